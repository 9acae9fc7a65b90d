/*
 * Side panel with the settings for arrows drawn on a chart: colour, line thickness, head width and
 * head length, plus a button that clears the arrows. Other code reads the settings through the
 * getters, which read the spinners at the moment of each call, so every call sees the current
 * values. The clear button walks the sub-plot list given by setListePlot and asks each sub-plot to
 * remove its arrows, so that list must be set before the button is used. Two small listener
 * classes forward each button's click to its handler method.
 */
package ATNT;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class PanelFleche extends JPanel {
    JButton jBtnCouleur = new JButton();
    JButton jBtnEffacer = new JButton();
    /**
     * Built from doubles (start 1.0, range 0.5 to 10.0, step 0.5), so the spinner's value is a
     * Double, which is why the getters cast to Double.
     */
    JSpinner jSpinEpaisseur = new JSpinner(new SpinnerNumberModel(1.0, 0.5, 10.0, 0.5));
    JSpinner jSpinLargeur = new JSpinner(new SpinnerNumberModel(3.0, 1.0, 30.0, 1.0));
    JSpinner jSpinLongueur = new JSpinner(new SpinnerNumberModel(5.0, 1.0, 50.0, 1.0));
    JPanel jPanelHaut = new JPanel();
    /**
     * Starts black and changes only through the colour dialog.
     */
    Color couleur = Color.BLACK;
    private ArrayList<SousPlot> ListePlot;

    public PanelFleche() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        // Zero rows with one column stacks the components in a single column, one row per
        // component added.
        jPanelHaut.setLayout(new GridLayout(0, 1, 2, 2));
        jBtnCouleur.setText("Couleur");
        jBtnCouleur.setForeground(couleur);
        jBtnEffacer.setText("Effacer les flèches");
        jBtnCouleur.addActionListener(new PanelFleche_jBtnCouleur_actionAdapter(this));
        jBtnEffacer.addActionListener(new PanelFleche_jBtnEffacer_actionAdapter(this));
        jPanelHaut.add(new JLabel("Flèche (cliquer l'origine puis la pointe) :"));
        jPanelHaut.add(jBtnCouleur);
        jPanelHaut.add(new JLabel("Épaisseur du trait :"));
        jPanelHaut.add(jSpinEpaisseur);
        jPanelHaut.add(new JLabel("Largeur de la pointe :"));
        jPanelHaut.add(jSpinLargeur);
        jPanelHaut.add(new JLabel("Longueur de la pointe :"));
        jPanelHaut.add(jSpinLongueur);
        jPanelHaut.add(jBtnEffacer);
        this.add(jPanelHaut, BorderLayout.NORTH);
    }

    public void setListePlot(ArrayList<SousPlot> listePlot) {
        ListePlot = listePlot;
    }

    public Color getCouleur() {
        return couleur;
    }

    public Stroke getStroke() {
        // A new stroke on each call, with a width taken from the spinner; for example, 1.5 gives a
        // 1.5f line.
        return new BasicStroke(((Double) jSpinEpaisseur.getValue()).floatValue());
    }

    public double getArrowWidth() {
        return (Double) jSpinLargeur.getValue();
    }

    public double getArrowLengh() {
        return (Double) jSpinLongueur.getValue();
    }

    void jBtnCouleur_actionPerformed(ActionEvent e) {
        Color choix = JColorChooser.showDialog(this, "Couleur de la flèche", couleur);
        // The dialog returns null when it is cancelled, so the colour is kept.
        if (choix != null) {
            couleur = choix;
            // The button text shows the chosen colour.
            jBtnCouleur.setForeground(couleur);
        }
    }

    void jBtnEffacer_actionPerformed(ActionEvent e) {
        // Expects setListePlot to have been called; each sub-plot drops its arrows from both its
        // list and its live plot.
        for (SousPlot plot : ListePlot) {
            plot.removeArrows();
        }
    }
}

/**
 * Forwards the click to the panel's handler, so the handler can stay package-private.
 */
class PanelFleche_jBtnCouleur_actionAdapter implements ActionListener {
    private PanelFleche adaptee;

    PanelFleche_jBtnCouleur_actionAdapter(PanelFleche adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnCouleur_actionPerformed(e);
    }
}

class PanelFleche_jBtnEffacer_actionAdapter implements ActionListener {
    private PanelFleche adaptee;

    PanelFleche_jBtnEffacer_actionAdapter(PanelFleche adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnEffacer_actionPerformed(e);
    }
}
