/*
 * Settings panel for text labels placed on a chart: text, colour, font family, size and rotation,
 * plus a list of the texts already placed. The getters build their values when called:
 * getFontTexte makes a plain Font from the chosen family and size, and getRotation turns the
 * spinner's degrees into radians. addTexte appends an entry to the list, and clearTexte empties
 * only the input field. Each call to initialisation appends every font family again, because the
 * combo box is not cleared first.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class PanelTexte extends JPanel {
    JTextField jTextTexte = new JTextField();
    JButton jBtnCouleur = new JButton();
    JComboBox<String> jComboPolice = new JComboBox<String>();
    /**
     * Integer size from 4 to 72, starting at 12.
     */
    JSpinner jSpinTaille = new JSpinner(new SpinnerNumberModel(12, 4, 72, 1));
    /**
     * Integer degrees from -180 to 180, in steps of 5.
     */
    JSpinner jSpinRotation = new JSpinner(new SpinnerNumberModel(0, -180, 180, 5));
    DefaultListModel<String> modeleListe = new DefaultListModel<String>();
    JList<String> jListeTexte = new JList<String>(modeleListe);
    JPanel jPanelHaut = new JPanel();
    Color couleur = Color.BLACK;
    private FrameGraphique fenetreGraphique;

    public PanelTexte() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        jPanelHaut.setLayout(new GridLayout(0, 1, 2, 2));
        jBtnCouleur.setText("Couleur");
        jBtnCouleur.setForeground(couleur);
        jBtnCouleur.addActionListener(new PanelTexte_jBtnCouleur_actionAdapter(this));
        jPanelHaut.add(new JLabel("Texte (cliquer sur le graphe pour le placer) :"));
        jPanelHaut.add(jTextTexte);
        jPanelHaut.add(jBtnCouleur);
        jPanelHaut.add(new JLabel("Police :"));
        jPanelHaut.add(jComboPolice);
        jPanelHaut.add(new JLabel("Taille :"));
        jPanelHaut.add(jSpinTaille);
        jPanelHaut.add(new JLabel("Rotation (degrés) :"));
        jPanelHaut.add(jSpinRotation);
        jPanelHaut.add(new JLabel("Textes placés :"));
        this.add(jPanelHaut, BorderLayout.NORTH);
        this.add(new JScrollPane(jListeTexte), BorderLayout.CENTER);
    }

    public void setFenetreGraphique(FrameGraphique fenetre) {
        fenetreGraphique = fenetre;
    }

    public void initialisation() {
        for (String nom : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            jComboPolice.addItem(nom);
        }
        // Preselects the logical SansSerif family.
        jComboPolice.setSelectedItem("SansSerif");
    }

    public String getTexte() {
        return jTextTexte.getText();
    }

    public Color getCouleur() {
        return couleur;
    }

    public Font getFontTexte() {
        // For example, family "Serif" with size 14 gives new Font("Serif", Font.PLAIN, 14).
        return new Font((String) jComboPolice.getSelectedItem(), Font.PLAIN, (Integer) jSpinTaille.getValue());
    }

    public double getRotation() {
        // For example, 90 degrees returns about 1.5708 (π/2).
        return Math.toRadians((Integer) jSpinRotation.getValue());
    }

    public void addTexte(int nroPlot, String texte) {
        // For example, nroPlot 0 with the text "A" adds "Graphe n°1 : A".
        modeleListe.addElement("Graphe n°" + (nroPlot + 1) + " : " + texte);
    }

    public void clearTexte() {
        jTextTexte.setText("");
    }

    void jBtnCouleur_actionPerformed(ActionEvent e) {
        // The dialog returns null when it is cancelled, so the colour is kept.
        Color choix = JColorChooser.showDialog(this, "Couleur du texte", couleur);
        if (choix != null) {
            couleur = choix;
            jBtnCouleur.setForeground(couleur);
        }
    }
}

class PanelTexte_jBtnCouleur_actionAdapter implements ActionListener {
    private PanelTexte adaptee;

    PanelTexte_jBtnCouleur_actionAdapter(PanelTexte adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnCouleur_actionPerformed(e);
    }
}
