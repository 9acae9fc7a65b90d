/*
 * Internal frame that lets the user pick a lower and an upper bound on the x axis of one graph
 * window. Two sliders do this, and their 0 to 200 positions map linearly onto that axis's current
 * range. Every slider move recomputes both bounds, shows them with two decimals and pushes them to
 * the graph window so it can redraw them. Valider hands the same bounds to that window's modelling
 * tab and closes the docking View, while Quitter only closes it. Callers must call
 * setFichierEnCours before setnroFenetre, and set the View and graph window before the buttons are
 * used.
 */
package ATNT;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.infonode.docking.View;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;

public class FrameBornesModelisation extends JInternalFrame {
	private static final long serialVersionUID = 10070509L;
    public JPanel jPanel3 = new JPanel();
    public VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    public JPanel jPanel1 = new JPanel();
    public JLabel jLabelmin = new JLabel();
    public JPanel jPanel2 = new JPanel();
    public JLabel jLabelMax = new JLabel();
    public JButton jBtnOK = new JButton();
    public JButton jBQuit = new JButton();
    public JTextField jTextMin = new JTextField();
    public JTextField jTextMax = new JTextField();
    public PaneLayout paneLayout1 = new PaneLayout();
    public PaneLayout paneLayout2 = new PaneLayout();
    private int nroFenetre;
    private int nroPlot;
    public JSlider jSliderMin = new JSlider();
    public JSlider jSliderMax = new JSlider();
    /**
     * The bounds shown and sent are derived from PenteX and bX, which initEchelleX captures once,
     * so later changes to the axis range do not move the slider mapping.
     */
    private ValueAxis EchelleX;
    private double PenteX;
    private double bX;
    private double ValeurMin;
    private double ValeurMax;
    private JFreeChart GrapheActuel;
    DecimalFormat fp = new DecimalFormat();
    private IconResourceBundle Res = new IconResourceBundle();
    private ImageIcon imgValider = new ImageIcon();
    private ImageIcon imgQuitter = new ImageIcon();
    private View Vue;
    private ClassFenetreFichier FichierEnCours;
    private FrameGraphique fenetreGraphiqueEnCours;

    
    /**
     * Any exception from building the layout is printed, and the frame stays only partly built.
     */
    public FrameBornesModelisation() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(verticalFlowLayout1);
        // Bounds are displayed with at most two decimals, so 3.14159 shows as 3.14, while
        // ValeurMin and ValeurMax keep full precision.
        fp.setMaximumFractionDigits(2);        
        imgValider = (ImageIcon) Res.handleGetObject("Validerx24");
        imgQuitter = (ImageIcon) Res.handleGetObject("Quitterx24");
        // The fields only display values; the sliders are the only way to change them.
        jTextMin.setEditable(false);
        jTextMax.setEditable(false);
        jBQuit.addActionListener(new FrameBornesModelisation_jBQuit_actionAdapter(this));
        jBQuit.setIcon(imgQuitter);
        jPanel1.setLayout(paneLayout1);
        jPanel2.setLayout(paneLayout2);
        jLabelmin.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelMax.setHorizontalAlignment(SwingConstants.CENTER);
        jBtnOK.addActionListener(new FrameBornesModelisation_jBtnOK_actionAdapter(this));
        jBtnOK.setIcon(imgValider);
        this.getContentPane().add(jPanel1);
        jLabelmin.setText("Min:");
        jLabelMax.setText("Max:");
        jBtnOK.setText("Valider");
        jBQuit.setText("Quitter");
        this.getContentPane().add(jPanel2);
        this.getContentPane().add(jPanel3);
        
        // The listeners are attached at the end of jbInit, after these setValue calls, so setting
        // the start positions does not run ModificationCurseur before a graph window is known.
        jSliderMin.setMinimum(0);
        jSliderMin.setMaximum(200);
        jSliderMin.setValue(0);
        jSliderMax.setMinimum(0);
        jSliderMax.setMaximum(200);
        jSliderMax.setValue(200);

        jPanel3.add(jBtnOK);
        jPanel3.add(jBQuit);
        jPanel1.add(jLabelmin, new PaneConstraints("jLabelmin", "jLabelmin", "Root", 0.5F));
        jPanel1.add(jTextMin, new PaneConstraints("jTextMin", "jLabelmin", "Right", 0.2897436F));
        jPanel1.add(jSliderMin, new PaneConstraints("jSlider1", "jLabelmin", "Left", 0.77978337F));
        jPanel2.add(jLabelMax, new PaneConstraints("jLabelMax", "jLabelMax", "Root", 0.5F));
        jPanel2.add(jTextMax, new PaneConstraints("jTextMax", "jLabelMax", "Right", 0.2897436F));
        jPanel2.add(jSliderMax, new PaneConstraints("jSlider1", "jLabelMax", "Left", 0.7818182F));

        jSliderMin.addChangeListener(new FrameBornesModelisation_jSliderMin_changeAdapter(this));
        jSliderMax.addChangeListener(new FrameBornesModelisation_jSliderMax_changeAdapter(this));

    }

    public void setVue(View vue){
        Vue = vue;
    }
    /**
     * This reads the axis at once, going through FichierEnCours, so setFichierEnCours must already
     * have been called.
     */
    public void setnroFenetre(int Numero){
        nroFenetre = Numero;
        this.initEchelleX();
    }
    public void setFichierEnCours(ClassFenetreFichier  fichierEnCours) {
        FichierEnCours = fichierEnCours;
    }
    public void setFenetreGraphique(FrameGraphique fenetreGraphique){
        fenetreGraphiqueEnCours = fenetreGraphique;
    }
    public void setnroPlot( int NumeroPlot ){
        nroPlot = NumeroPlot;
    }
    /**
     * Splits the axis range into 200 slider steps and takes its lower bound as the offset, so
     * slider value s maps to lower + s × range / 200. Example: an axis from 0 to 20 gives PenteX =
     * 0.1, so slider 50 means 5.0 and slider 200 means 20. The stored bounds start at the axis
     * ends, matching the sliders' initial positions 0 and 200.
     */
    public void initEchelleX(){
        GrapheActuel = FichierEnCours.getGestionnaireFenetreGraphique().getElementWinChart(nroFenetre).getFenetreGraphique().Graphe;
        EchelleX = GrapheActuel.getXYPlot().getDomainAxis();
        double longueurX = EchelleX.getUpperBound()-EchelleX.getLowerBound();
        PenteX = longueurX/200;
        bX = EchelleX.getLowerBound();
        ValeurMin = EchelleX.getLowerBound();
        ValeurMax = EchelleX.getUpperBound();
        jTextMin.setText(fp.format(EchelleX.getLowerBound()));
        jTextMax.setText(fp.format(EchelleX.getUpperBound()));
    }

    public void jBQuit_actionPerformed(ActionEvent actionEvent) {
        Vue.close();
    }
    /**
     * Both bounds are recomputed whichever slider moved. The two sliders are not tied to each
     * other, so the minimum can be placed above the maximum.
     */
    public void ModificationCurseur(){
        
        int ValeurCurseurMin = jSliderMin.getValue();
        ValeurMin = PenteX*ValeurCurseurMin+bX;
        jTextMin.setText(fp.format(ValeurMin));

        int ValeurCurseurMax = jSliderMax.getValue();
        ValeurMax = PenteX*ValeurCurseurMax+bX;
        jTextMax.setText(fp.format(ValeurMax));

        // The graph window is looked up by the same window number, but in the file of the tab
        // currently selected in FrameMDI rather than through FichierEnCours.
        int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
        FrameMDI.GestionBureaux.elementAt(Index).getGestionnaireFenetreGraphique().getElementWinChart(nroFenetre).getFenetreGraphique().refreshBornesModelisation(ValeurMin, ValeurMax);
        
    }
    public void jSliderMin_stateChanged(ChangeEvent changeEvent) {
        ModificationCurseur();        
    }
    public void jSliderMax_stateChanged(ChangeEvent changeEvent) {
        ModificationCurseur();
    }

    /**
     * Sends the last bounds computed by ModificationCurseur, or the axis ends if no slider has
     * moved since setnroFenetre.
     */
    public void jBtnOK_actionPerformed(ActionEvent actionEvent) {
        fenetreGraphiqueEnCours.getOngletModelisation().ValeursBornes(ValeurMin, ValeurMax);
        Vue.close();
    }


}

/**
 * Forwards Quitter clicks to the frame; the three adapters below do the same for Valider and for
 * each slider's changes.
 */
class FrameBornesModelisation_jBQuit_actionAdapter implements ActionListener {
    private FrameBornesModelisation adaptee;

    FrameBornesModelisation_jBQuit_actionAdapter(FrameBornesModelisation adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.jBQuit_actionPerformed(actionEvent);
    }
}


class FrameBornesModelisation_jBtnOK_actionAdapter implements ActionListener {
    private FrameBornesModelisation adaptee;

    FrameBornesModelisation_jBtnOK_actionAdapter(FrameBornesModelisation adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.jBtnOK_actionPerformed(actionEvent);
    }
}


class FrameBornesModelisation_jSliderMin_changeAdapter implements ChangeListener {
    private FrameBornesModelisation adaptee;

    FrameBornesModelisation_jSliderMin_changeAdapter(FrameBornesModelisation adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        adaptee.jSliderMin_stateChanged(changeEvent);
    }
}


class FrameBornesModelisation_jSliderMax_changeAdapter implements ChangeListener {
    private FrameBornesModelisation adaptee;

    FrameBornesModelisation_jSliderMax_changeAdapter(FrameBornesModelisation adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        adaptee.jSliderMax_stateChanged(changeEvent);
    }
}
