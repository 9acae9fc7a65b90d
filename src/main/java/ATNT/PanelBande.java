/*
 * Lets the user add and delete bands of one chart window; each band has a sub-plot, a direction, a
 * min, a max and a colour. A new band goes into the window's band list and into its sub-plot, and
 * the same object is shown in the list model, so deletion finds it in all three places by
 * reference. setFenetreGraphique must come before initialisation, which rebuilds the sub-plot
 * combo and reloads the list from the window.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PanelBande extends JPanel {
    JPanel jPanelSaisie = new JPanel();
    JComboBox<String> jComboGraphe = new JComboBox<String>();
    JComboBox<String> jComboSens = new JComboBox<String>(new String[] {"Horizontale", "Verticale"});
    JTextField jTextMin = new JTextField();
    JTextField jTextMax = new JTextField();
    JButton jBtnCouleur = new JButton();
    JButton jBtnAjouter = new JButton();
    JButton jBtnSupprimer = new JButton();
    /**
     * Holds the ClassBande objects themselves; the list shows what their toString returns.
     */
    DefaultListModel<ClassBande> modeleBande = new DefaultListModel<ClassBande>();
    JList<ClassBande> jListBande = new JList<ClassBande>(modeleBande);
    /**
     * Colour for the next band, shown as the background of jBtnCouleur.
     */
    Color couleur = Color.YELLOW;
    private ClassFenetreFichier FichierEnCours;
    private FrameGraphique fenetre;

    public PanelBande() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        jPanelSaisie.setLayout(new GridLayout(0, 2, 4, 4));
        jBtnCouleur.setText("Couleur");
        jBtnCouleur.setBackground(couleur);
        jBtnCouleur.addActionListener(new PanelBande_jBtnCouleur_actionAdapter(this));
        jBtnAjouter.setText("Ajouter");
        jBtnAjouter.addActionListener(new PanelBande_jBtnAjouter_actionAdapter(this));
        jBtnSupprimer.setText("Supprimer");
        jBtnSupprimer.addActionListener(new PanelBande_jBtnSupprimer_actionAdapter(this));
        jPanelSaisie.add(new JLabel("Graphe"));
        jPanelSaisie.add(jComboGraphe);
        jPanelSaisie.add(new JLabel("Bande"));
        jPanelSaisie.add(jComboSens);
        jPanelSaisie.add(new JLabel("Min"));
        jPanelSaisie.add(jTextMin);
        jPanelSaisie.add(new JLabel("Max"));
        jPanelSaisie.add(jTextMax);
        jPanelSaisie.add(new JLabel("Couleur"));
        jPanelSaisie.add(jBtnCouleur);
        jPanelSaisie.add(jBtnAjouter);
        jPanelSaisie.add(jBtnSupprimer);
        this.add(jPanelSaisie, BorderLayout.NORTH);
        this.add(new JScrollPane(jListBande), BorderLayout.CENTER);
    }

    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        FichierEnCours = fichierEnCours;
    }

    public void setFenetreGraphique(FrameGraphique fenetreGraphique) {
        fenetre = fenetreGraphique;
    }

    public void initialisation() {
        modificationGraphe();
        // Cleared first so that calling initialisation again does not list a band twice.
        modeleBande.clear();
        for (ClassBande bande : fenetre.getListeBande()) {
            modeleBande.addElement(bande);
        }
    }

    public void modificationGraphe() {
        jComboGraphe.removeAllItems();
        // Item i reads "Graphe i+1" and its index is the sub-plot's position in getListePlot,
        // which jBtnAjouter passes on as the plot number.
        for (int i = 0; i < fenetre.getListePlot().size(); i++) {
            jComboGraphe.addItem("Graphe " + (i + 1));
        }
    }

    void jBtnCouleur_actionPerformed(ActionEvent e) {
        // A cancelled choice returns null and the colour stays.
        Color choix = JColorChooser.showDialog(this, "Couleur de la bande", couleur);
        if (choix != null) {
            couleur = choix;
            jBtnCouleur.setBackground(couleur);
        }
    }

    void jBtnAjouter_actionPerformed(ActionEvent e) {
        double min, max;
        try {
            // The comma is replaced so "1,5" reads as 1.5; if either field fails to parse, a
            // message is shown and nothing is added.
            min = Double.parseDouble(jTextMin.getText().replace(',', '.'));
            max = Double.parseDouble(jTextMax.getText().replace(',', '.'));
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Valeur incorrecte");
            return;
        }
        int nroPlot = jComboGraphe.getSelectedIndex();
        // Index 0 ("Horizontale") gives true, "Verticale" gives false.
        ClassBande bande = new ClassBande(nroPlot, jComboSens.getSelectedIndex() == 0, min, max, couleur);
        // The band goes to the window's list and to the chosen sub-plot; both have to stay in step
        // with the list model for deletion to work.
        fenetre.getListeBande().add(bande);
        fenetre.getListePlot(nroPlot).addBande(bande);
        modeleBande.addElement(bande);
    }

    void jBtnSupprimer_actionPerformed(ActionEvent e) {
        // null when no band is selected, and then nothing happens.
        ClassBande bande = jListBande.getSelectedValue();
        if (bande != null) {
            fenetre.getListeBande().remove(bande);
            // Removed from every sub-plot, not only the one it was added to, so removeBande is
            // also called on sub-plots that do not hold it.
            for (SousPlot plot : fenetre.getListePlot()) {
                plot.removeBande(bande);
            }
            modeleBande.removeElement(bande);
        }
    }
}

/**
 * Forwards clicks to the panel's handler; the other two adapters do the same for their own button.
 */
class PanelBande_jBtnCouleur_actionAdapter implements ActionListener {
    private PanelBande adaptee;

    PanelBande_jBtnCouleur_actionAdapter(PanelBande adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnCouleur_actionPerformed(e);
    }
}

class PanelBande_jBtnAjouter_actionAdapter implements ActionListener {
    private PanelBande adaptee;

    PanelBande_jBtnAjouter_actionAdapter(PanelBande adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnAjouter_actionPerformed(e);
    }
}

class PanelBande_jBtnSupprimer_actionAdapter implements ActionListener {
    private PanelBande adaptee;

    PanelBande_jBtnSupprimer_actionAdapter(PanelBande adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnSupprimer_actionPerformed(e);
    }
}
