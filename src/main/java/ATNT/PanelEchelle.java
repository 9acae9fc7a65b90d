/*
 * Edits the scale type and the bounds of the axes of one chart window's sub-plots. Choosing a
 * sub-plot in the combo loads its settings into the fields. Appliquer parses the four bound
 * fields, writes the X settings into the first sub-plot's grid settings and the Y settings into
 * the chosen sub-plot's, then redraws the window. setFenetreGraphique must be called before
 * initialisation, which fills the combo.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.jfree.chart.axis.ValueAxis;

/**
 * Scale of the sub-plots' axes: the X axis, shared, is the first sub-plot's; each sub-plot has its
 * own Y axis.
 */
public class PanelEchelle extends JPanel {
    JPanel jPanelSaisie = new JPanel();
    JComboBox<String> jComboGraphe = new JComboBox<String>();
    /**
     * Index 0 is linear and 1 logarithmic; the index itself is the stored scale value, both when
     * reading and when writing.
     */
    JComboBox<String> jComboEchelleX = new JComboBox<String>(new String[] {"Linéaire", "Logarithmique"});
    JComboBox<String> jComboEchelleY = new JComboBox<String>(new String[] {"Linéaire", "Logarithmique"});
    JCheckBox jCheckAutoX = new JCheckBox("Automatique");
    JCheckBox jCheckAutoY = new JCheckBox("Automatique");
    JTextField jTextMinX = new JTextField();
    JTextField jTextMaxX = new JTextField();
    JTextField jTextMinY = new JTextField();
    JTextField jTextMaxY = new JTextField();
    JButton jBtnAppliquer = new JButton();
    private ClassFenetreFichier FichierEnCours;
    private FrameGraphique fenetre;

    public PanelEchelle() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        jPanelSaisie.setLayout(new GridLayout(0, 2, 4, 4));
        jBtnAppliquer.setText("Appliquer");
        jBtnAppliquer.addActionListener(new PanelEchelle_jBtnAppliquer_actionAdapter(this));
        jComboGraphe.addActionListener(new PanelEchelle_jComboGraphe_actionAdapter(this));
        jPanelSaisie.add(new JLabel("Graphe"));
        jPanelSaisie.add(jComboGraphe);
        jPanelSaisie.add(new JLabel("Axe X"));
        jPanelSaisie.add(jComboEchelleX);
        jPanelSaisie.add(new JLabel("Bornes X"));
        jPanelSaisie.add(jCheckAutoX);
        jPanelSaisie.add(new JLabel("Min X"));
        jPanelSaisie.add(jTextMinX);
        jPanelSaisie.add(new JLabel("Max X"));
        jPanelSaisie.add(jTextMaxX);
        jPanelSaisie.add(new JLabel("Axe Y"));
        jPanelSaisie.add(jComboEchelleY);
        jPanelSaisie.add(new JLabel("Bornes Y"));
        jPanelSaisie.add(jCheckAutoY);
        jPanelSaisie.add(new JLabel("Min Y"));
        jPanelSaisie.add(jTextMinY);
        jPanelSaisie.add(new JLabel("Max Y"));
        jPanelSaisie.add(jTextMaxY);
        jPanelSaisie.add(new JLabel());
        jPanelSaisie.add(jBtnAppliquer);
        this.add(jPanelSaisie, BorderLayout.NORTH);
    }

    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        FichierEnCours = fichierEnCours;
    }

    public void setFenetreGraphique(FrameGraphique fenetreGraphique) {
        fenetre = fenetreGraphique;
    }

    public void initialisation() {
        // Emptying the combo fires its action with no selection, which the handler ignores; adding
        // the first item selects it, which loads graph 1's settings into the fields.
        jComboGraphe.removeAllItems();
        for (int i = 0; i < fenetre.getListePlot().size(); i++) {
            jComboGraphe.addItem("Graphe " + (i + 1));
        }
    }

    void jComboGraphe_actionPerformed(ActionEvent e) {
        // -1 while the combo is empty.
        if (jComboGraphe.getSelectedIndex() < 0) {
            return;
        }
        SousPlot plot = fenetre.getListePlot(jComboGraphe.getSelectedIndex());
        ParametreGrille grille = plot.getParametreGrille();
        // The X settings are always those of the first sub-plot, whichever sub-plot is chosen.
        ParametreGrille grilleX = fenetre.getListePlot(0).getParametreGrille();
        ValueAxis axeX = plot.getXYPlot().getDomainAxis();
        ValueAxis axeY = plot.getXYPlot().getRangeAxis();
        jComboEchelleX.setSelectedIndex(grilleX.getScaleX());
        jComboEchelleY.setSelectedIndex(grille.getScaleY());
        jCheckAutoX.setSelected(grilleX.isAutoX());
        jCheckAutoY.setSelected(grille.isAutoY());
        // with automatic bounds the fields show the bounds drawn now
        jTextMinX.setText(Double.toString(grilleX.isAutoX() ? axeX.getLowerBound() : grilleX.getMinX()));
        jTextMaxX.setText(Double.toString(grilleX.isAutoX() ? axeX.getUpperBound() : grilleX.getMaxX()));
        jTextMinY.setText(Double.toString(grille.isAutoY() ? axeY.getLowerBound() : grille.getMinY()));
        jTextMaxY.setText(Double.toString(grille.isAutoY() ? axeY.getUpperBound() : grille.getMaxY()));
    }

    private double valeur(JTextField champ) {
        // Accepts a comma as decimal separator, so "2,5" reads as 2.5; a value that still does not
        // parse throws NumberFormatException to the caller.
        return Double.parseDouble(champ.getText().replace(',', '.'));
    }

    void jBtnAppliquer_actionPerformed(ActionEvent e) {
        double minX, maxX, minY, maxY;
        try {
            minX = valeur(jTextMinX);
            maxX = valeur(jTextMaxX);
            minY = valeur(jTextMinY);
            // If any of the four fields fails, a message is shown and no setting is changed.
            maxY = valeur(jTextMaxY);
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Valeur incorrecte");
            return;
        }
        // The Y settings go to the chosen sub-plot, the X settings to the first one, just as they
        // were read.
        ParametreGrille grille = fenetre.getListePlot(jComboGraphe.getSelectedIndex()).getParametreGrille();
        ParametreGrille grilleX = fenetre.getListePlot(0).getParametreGrille();
        grilleX.setScaleX(jComboEchelleX.getSelectedIndex());
        grille.setScaleY(jComboEchelleY.getSelectedIndex());
        // The typed bounds are stored along with the automatic flag, whether or not the flag is
        // set.
        grilleX.setBornesX(jCheckAutoX.isSelected(), minX, maxX);
        grille.setBornesY(jCheckAutoY.isSelected(), minY, maxY);
        // Redraws the window so the new scales and bounds show.
        fenetre.Refresh();
    }
}

/**
 * Forwards combo selections to the panel; the next adapter does the same for the Appliquer button.
 */
class PanelEchelle_jComboGraphe_actionAdapter implements ActionListener {
    private PanelEchelle adaptee;

    PanelEchelle_jComboGraphe_actionAdapter(PanelEchelle adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jComboGraphe_actionPerformed(e);
    }
}

class PanelEchelle_jBtnAppliquer_actionAdapter implements ActionListener {
    private PanelEchelle adaptee;

    PanelEchelle_jBtnAppliquer_actionAdapter(PanelEchelle adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnAppliquer_actionPerformed(e);
    }
}
