/*
 * Keeps a list of variables as columns and a table model that reads them on each call, so the
 * table shows their current values without copying them. AjouterColonne signals a structure change
 * so the headers and column count are rebuilt, while ActualisationColonne signals changed data for
 * every cell. The page shown stays at 0.
 */
package ATNT;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Data table of one file: a column per variable of page 0, headed "name (unit)", values shown
 * with the variable's precision and blanks left empty.
 */
public class FrameTableau extends JInternalFrame {
    private static final long serialVersionUID = 1L;
    /**
     * The same objects as the file's variables, so changes to them appear after a refresh.
     */
    private ArrayList<ClassVariable> ListeColonnes = new ArrayList<ClassVariable>();
    private int nroPage = 0;
    ModeleTableau Modele = new ModeleTableau();
    JTable jTableau = new JTable(Modele);
    JScrollPane jScrollTableau = new JScrollPane();

    public FrameTableau() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout(new BorderLayout());
        // With auto-resize off, each column keeps its width and the scroll pane scrolls sideways.
        jTableau.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollTableau.getViewport().add(jTableau);
        getContentPane().add(jScrollTableau, BorderLayout.CENTER);
    }

    public void AjouterColonne(ClassVariable variable) {
        ListeColonnes.add(variable);
        Modele.fireTableStructureChanged();
    }

    public void ActualisationColonne(ClassVariable variable) {
        Modele.fireTableDataChanged();
    }

    class ModeleTableau extends AbstractTableModel {
        private static final long serialVersionUID = 1L;

        public int getColumnCount() {
            return ListeColonnes.size();
        }

        /**
         * The row count is the longest column, so shorter columns show empty cells below their
         * last value: lengths 5 and 3 give 5 rows.
         */
        public int getRowCount() {
            int nbreLignes = 0;
            for (ClassVariable variable : ListeColonnes) {
                nbreLignes = Math.max(nbreLignes, variable.getNbreValeur(nroPage));
            }
            return nbreLignes;
        }

        public String getColumnName(int colonne) {
            ClassVariable variable = ListeColonnes.get(colonne);
            return variable.getNomVariable() + " (" + variable.getUniteVariable() + ")";
        }

        public Object getValueAt(int ligne, int colonne) {
            ClassVariable variable = ListeColonnes.get(colonne);
            if (ligne >= variable.getNbreValeur(nroPage) || !variable.getValeurNotNull(nroPage, ligne)) {
                return null;
            }
            // Precision 2 builds "%.2f", so 3.14159 shows as 3.14; the default locale picks the
            // decimal mark.
            return String.format("%." + variable.getPrecisionVariable() + "f", variable.getValeur(nroPage, ligne));
        }
    }
}
