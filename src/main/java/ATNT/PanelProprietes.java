/*
 * Small form to edit a chart window's title and legend flag. The caller gives the current title
 * and flag through the setters, and initialisation copies them into the fields. The apply button
 * pushes the field values to the FrameGraphique given by setFenetreGraphique and to its parameter
 * object, then refreshes that window.
 */
package ATNT;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.jfree.chart.title.TextTitle;

public class PanelProprietes extends JPanel {
    JPanel jPanelSaisie = new JPanel();
    JTextField jTextTitre = new JTextField(15);
    JCheckBox jCheckLegende = new JCheckBox("Légende");
    JButton jBtnAppliquer = new JButton();
    private FrameGraphique fenetre;
    private TextTitle titreGraphe;
    private boolean avecLegende;

    public PanelProprietes() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        jPanelSaisie.setLayout(new GridLayout(0, 1, 4, 4));
        jBtnAppliquer.setText("Appliquer");
        jBtnAppliquer.addActionListener(new PanelProprietes_jBtnAppliquer_actionAdapter(this));
        jPanelSaisie.add(new JLabel("Titre du graphe"));
        jPanelSaisie.add(jTextTitre);
        jPanelSaisie.add(jCheckLegende);
        jPanelSaisie.add(jBtnAppliquer);
        this.add(jPanelSaisie);
    }

    public void setFenetreGraphique(FrameGraphique fenetreGraphique) {
        fenetre = fenetreGraphique;
    }

    public void setTitreGraphe(TextTitle titre) {
        titreGraphe = titre;
    }

    public void setAvecLegende(boolean legende) {
        avecLegende = legende;
    }

    public void initialisation() {
        // Needs setTitreGraphe first, since the title's text is read here.
        jTextTitre.setText(titreGraphe.getText());
        jCheckLegende.setSelected(avecLegende);
    }

    void jBtnAppliquer_actionPerformed(ActionEvent e) {
        avecLegende = jCheckLegende.isSelected();
        // A new title is built from the text alone, so the old title's font and style are not
        // carried over.
        fenetre.setTitre(new TextTitle(jTextTitre.getText()));
        fenetre.setAvecLegende(avecLegende);
        // The flag is stored in both the frame and its parameter object.
        fenetre.getParametreGraphique().setAvecLegend(avecLegende);
        fenetre.Refresh();
    }
}

class PanelProprietes_jBtnAppliquer_actionAdapter implements ActionListener {
    private PanelProprietes adaptee;

    PanelProprietes_jBtnAppliquer_actionAdapter(PanelProprietes adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnAppliquer_actionPerformed(e);
    }
}
