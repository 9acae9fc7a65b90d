/*
 * Fits a polynomial to one curve of the current chart window and draws the result as a new curve.
 * initialisation fills the combo box with every curve that is not itself a model, and keeps two
 * lists (the curve and its sub-plot index) whose positions match the combo entries. ValeursBornes
 * stores x bounds; once they are set, only points inside them are fitted. The model button feeds
 * the kept points to Lissage, adds a red, line-only model curve to the same sub-plot, refreshes
 * the window and records the equation text both in the text area and in the window's model list.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;

import net.infonode.docking.View;

import org.jfree.data.xy.XYSeries;

public class PanelModelisation extends JPanel {
    JComboBox<String> jComboCourbe = new JComboBox<String>();
    /**
     * Integer degree from 1 to 6, cast to Integer when passed to Lissage.
     */
    JSpinner jSpinDegre = new JSpinner(new SpinnerNumberModel(1, 1, 6, 1));
    JButton jBtnBornes = new JButton();
    JButton jBtnModeliser = new JButton();
    JLabel jLabelBornes = new JLabel();
    JTextArea jTextEquation = new JTextArea(6, 20);
    JPanel jPanelHaut = new JPanel();
    double BorneMin;
    double BorneMax;
    /**
     * False until ValeursBornes is first called. Nothing in this class sets it back, so the bounds
     * apply to every later fit.
     */
    boolean avecBornes = false;
    private int nroGraphique;
    private ClassFenetreFichier FichierEnCours;
    private FrameGraphique fenetreGraphiqueEnCours;
    private ArrayList<ClassCourbe> listeCourbe = new ArrayList<ClassCourbe>();
    /**
     * Same index as listeCourbe and as the combo entries.
     */
    private ArrayList<Integer> listeNroPlot = new ArrayList<Integer>();
    /**
     * Set to three decimals in jbInit; for example, 2.34567 shows as 2.346, with the separator of
     * the default locale.
     */
    private DecimalFormat fp = new DecimalFormat();

    public PanelModelisation() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        fp.setMaximumFractionDigits(3);
        jPanelHaut.setLayout(new GridLayout(0, 1, 2, 2));
        jBtnBornes.setText("Bornes");
        jBtnModeliser.setText("Modéliser");
        jLabelBornes.setText("Bornes : toutes les valeurs");
        jTextEquation.setEditable(false);
        jBtnBornes.addActionListener(new PanelModelisation_jBtnBornes_actionAdapter(this));
        jBtnModeliser.addActionListener(new PanelModelisation_jBtnModeliser_actionAdapter(this));
        jPanelHaut.add(new JLabel("Courbe :"));
        jPanelHaut.add(jComboCourbe);
        jPanelHaut.add(new JLabel("Degré du polynôme :"));
        jPanelHaut.add(jSpinDegre);
        jPanelHaut.add(jBtnBornes);
        jPanelHaut.add(jLabelBornes);
        jPanelHaut.add(jBtnModeliser);
        this.add(jPanelHaut, BorderLayout.NORTH);
        this.add(new JScrollPane(jTextEquation), BorderLayout.CENTER);
    }

    public void setnroGraphique(int nro) {
        nroGraphique = nro;
    }

    public void setFichierEnCours(ClassFenetreFichier fichier) {
        FichierEnCours = fichier;
    }

    public void setFenetreGraphiqueEnCours(FrameGraphique fenetre) {
        fenetreGraphiqueEnCours = fenetre;
    }

    /**
     * Needs setFenetreGraphiqueEnCours first. The lists are cleared so that repeated calls do not
     * duplicate entries.
     */
    public void initialisation() {
        jComboCourbe.removeAllItems();
        listeCourbe.clear();
        listeNroPlot.clear();
        for (int i = 0; i < fenetreGraphiqueEnCours.getListePlot().size(); i++) {
            for (ClassCourbe courbe : fenetreGraphiqueEnCours.getListePlot(i).getListeSerie()) {
                // Model curves are skipped, so a fit is never offered as a source for another fit.
                if (!courbe.isModeleCourbe()) {
                    listeCourbe.add(courbe);
                    listeNroPlot.add(i);
                    // Sub-plots are numbered from 1 for display; index 0 shows as "Graphe n°1".
                    jComboCourbe.addItem("Graphe n°" + (i + 1) + " : " + courbe.getNomCourbe());
                }
            }
        }
    }

    public void ValeursBornes(double min, double max) {
        BorneMin = min;
        BorneMax = max;
        avecBornes = true;
        jLabelBornes.setText("Bornes : " + fp.format(min) + " à " + fp.format(max));
    }

    void jBtnBornes_actionPerformed(ActionEvent e) {
        String titre = "Bornes modélisation - Fenêtre graphique n°" + (nroGraphique + 1);
        // If a bounds window with this title is already open in the selected file tab, it is
        // restored instead of opening a second one.
        if (FrameMDI.VerificationExistenceFenetre(titre, FrameMDI.jTabFichier.getSelectedTab().getIndex())) {
            FichierEnCours.restoreVue(titre);
        } else {
            FrameBornesModelisation frame = new FrameBornesModelisation();
            frame.setFichierEnCours(FichierEnCours);
            frame.setFenetreGraphique(fenetreGraphiqueEnCours);
            // The bounds window always starts on the first sub-plot.
            frame.setnroPlot(0);
            frame.setnroFenetre(nroGraphique);
            View vue = FichierEnCours.addVueFlottante(titre, frame.getContentPane(), new Dimension(350, 180));
            frame.setVue(vue);
        }
    }

    private void ajouterPoint(ArrayList<Double> xi, ArrayList<Double> yi, double x, double y) {
        // Inclusive test; with bounds 1 to 3, x values 1, 2.5 and 3 are kept and 3.1 is dropped.
        if (!avecBornes || (x >= BorneMin && x <= BorneMax)) {
            xi.add(x);
            yi.add(y);
        }
    }

    void jBtnModeliser_actionPerformed(ActionEvent e) {
        int index = jComboCourbe.getSelectedIndex();
        // The index is -1 when the combo box is empty or nothing is selected.
        if (index < 0) {
            return;
        }
        ClassCourbe source = listeCourbe.get(index);
        int nroPlot = listeNroPlot.get(index);
        ArrayList<Double> xi = new ArrayList<Double>();
        ArrayList<Double> yi = new ArrayList<Double>();
        XYSeries serie = source.getXYSeries();
        for (int k = 0; k < serie.getItemCount(); k++) {
            ajouterPoint(xi, yi, serie.getX(k).doubleValue(), serie.getY(k).doubleValue());
        }
        Lissage li = new Lissage();
        li.setDegrePolynome((Integer) jSpinDegre.getValue());
        li.setXi(xi);
        li.setYi(yi);
        li.setNomX(source.getTexteAbscisse());
        li.setNomY(source.getTexteOrdonnee());
        li.SuppressionLigneVierge();
        li.CalculParametre();
        li.CalculVarianceYi();
        li.CalculResidus();

        // Flagged as a model, so initialisation will not list it as a fit source. Drawn in red,
        // with a line and no points.
        ClassCourbe modele = new ClassCourbe();
        modele.setFichierEnCours(FichierEnCours);
        modele.setTexteAbscisse(source.getTexteAbscisse());
        modele.setTexteOrdonnee(source.getTexteOrdonnee());
        modele.setModeleCourbe(true);
        modele.setAvecPoints(false);
        modele.setAvecLigne(true);
        modele.setCouleurCourbe(Color.RED);
        modele.setnroPlot(nroPlot);
        // The fitted points are read back from Lissage, one per entry of its y list.
        for (int k = 0; k < li.getY().size(); k++) {
            modele.AjouterElementSerie(li.getValeurX(k), li.getValeurY(k));
        }
        // Added to the source curve's own sub-plot, then Refresh redraws the window with it.
        fenetreGraphiqueEnCours.getListePlot(nroPlot).getListeSerie().add(modele);
        fenetreGraphiqueEnCours.Refresh();

        String texte = li.getEquation();
        jTextEquation.setText(texte);
        // Each click appends a new entry, even for the same curve.
        fenetreGraphiqueEnCours.getParametreGraphique().getListeModele().add(texte);
    }
}

class PanelModelisation_jBtnBornes_actionAdapter implements ActionListener {
    private PanelModelisation adaptee;

    PanelModelisation_jBtnBornes_actionAdapter(PanelModelisation adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnBornes_actionPerformed(e);
    }
}

class PanelModelisation_jBtnModeliser_actionAdapter implements ActionListener {
    private PanelModelisation adaptee;

    PanelModelisation_jBtnModeliser_actionAdapter(PanelModelisation adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnModeliser_actionPerformed(e);
    }
}
