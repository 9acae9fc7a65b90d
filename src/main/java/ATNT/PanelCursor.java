/*
 * Lists the cursors of one sub-plot of a chart window in a read-only table: the spinner picks the
 * sub-plot, 1-based, and each change reloads the table from that sub-plot's markers. setMaxGraphe
 * and addGraphe move the spinner's upper bound as sub-plots come and go, and setActif shows
 * whether the cursor is on.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

public class PanelCursor extends JPanel {
    DefaultTableModel modeleTableau = new DefaultTableModel(new Object[] {"Graphe", "X", "Y"}, 0);
    JTable jTableCurseur = new JTable(modeleTableau);
    /**
     * Value, minimum and maximum all start at 1.
     */
    SpinnerNumberModel modeleGraphe = new SpinnerNumberModel(1, 1, 1, 1);
    JSpinner jSpinGraphe = new JSpinner(modeleGraphe);
    JLabel jLabelActif = new JLabel("Curseur inactif");
    JPanel jPanelHaut = new JPanel();
    private ClassFenetreFichier FichierEnCours;
    private FrameGraphique fenetreGraphique;

    public PanelCursor() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        jPanelHaut.setLayout(new GridLayout(0, 1, 2, 2));
        // Disabled, the table takes no edits and no selection.
        jTableCurseur.setEnabled(false);
        jSpinGraphe.addChangeListener(new PanelCursor_jSpinGraphe_changeAdapter(this));
        jPanelHaut.add(jLabelActif);
        jPanelHaut.add(new JLabel("Curseurs du graphe n° :"));
        jPanelHaut.add(jSpinGraphe);
        this.add(jPanelHaut, BorderLayout.NORTH);
        this.add(new JScrollPane(jTableCurseur), BorderLayout.CENTER);
    }

    public void setFichierEnCours(ClassFenetreFichier fichier) {
        FichierEnCours = fichier;
    }

    public void setFenetreGraphique(FrameGraphique fenetre) {
        fenetreGraphique = fenetre;
    }

    public void setMaxGraphe(int max) {
        // The value is lowered first so it never exceeds the new maximum: value 3 with a new max
        // of 2 becomes 2.
        if ((Integer) modeleGraphe.getValue() > max) {
            modeleGraphe.setValue(max);
        }
        modeleGraphe.setMaximum(max);
    }

    public void addGraphe() {
        modeleGraphe.setMaximum((Integer) modeleGraphe.getMaximum() + 1);
    }

    public void clearTableau() {
        modeleTableau.setRowCount(0);
    }

    public void addCurseur(String labelX, String labelY, int nroPlot) {
        // nroPlot is 0-based; the table shows it 1-based.
        modeleTableau.addRow(new Object[] {nroPlot + 1, labelX, labelY});
    }

    public void setActif(boolean actif) {
        jLabelActif.setText(actif ? "Curseur actif" : "Curseur inactif");
    }

    void jSpinGraphe_stateChanged(ChangeEvent e) {
        // The spinner counts from 1, the sub-plot list from 0.
        int nroPlot = (Integer) jSpinGraphe.getValue() - 1;
        SousPlot plot = fenetreGraphique.getListePlot(nroPlot);
        clearTableau();
        for (int i = 0; i < plot.getNbreMarkers(); i++) {
            // Each marker is a list whose first element gives the X label and second element the Y
            // label.
            addCurseur(plot.getMarker(i).get(0).getLabel(), plot.getMarker(i).get(1).getLabel(), nroPlot);
        }
    }
}

class PanelCursor_jSpinGraphe_changeAdapter implements ChangeListener {
    private PanelCursor adaptee;

    PanelCursor_jSpinGraphe_changeAdapter(PanelCursor adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e) {
        adaptee.jSpinGraphe_stateChanged(e);
    }
}
