/*
 * Checks computing parts away from the chart windows. These are the derivative and tangent method
 * on a pH(V) curve with a jump at 10 mL, the statistics of ClassStat with and without weights, the
 * control-variable table with unit prefixes, and the empty page that a new page adds to each
 * variable.
 */
package ATNT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

public class MoteurTest {

    @Test
    public void methodeDesTangentes() throws Exception {
        StringBuilder contenu = new StringBuilder("V(mL)\tpH\n");
        for (int i = 0; i <= 40; i++) {
            // V runs from 0 to 20 mL by 0.5, 41 rows; Locale.ROOT keeps a dot decimal mark.
            double v = i * 0.5;
            // pH manque à 15 mL
            contenu.append(v).append('\t').append(i == 30 ? "" : String.format(java.util.Locale.ROOT, "%.6f", 7 + 4 * Math.tanh(v - 10) + 0.1 * (v - 10))).append('\n');
        }
        ClassFenetreFichier fichier = Outils.ouvrir(contenu.toString());
        InterfaceVariable variables = fichier.getInterfaceVariable();
        ClassTangente tangente = new ClassTangente(variables.getElementNomVariable("V"), variables.getElementNomVariable("pH"), 0);
        tangente.setFichierEnCours(fichier);
        // calculTangente adds the derivative dpH/dV as a new variable and table column; pH has no
        // unit, so its unit is "/mL".
        Outils.edt(tangente::calculTangente);
        ClassVariable derivee = variables.getElementNomVariable("dpH/dV");
        assertEquals("/mL", derivee.getUniteVariable());
        // At V = 10 the difference between 9.5 and 10.5 gives (4 tanh 0.5 − 4 tanh(−0.5) + 0.1) /
        // 1 = 8 tanh 0.5 + 0.1.
        assertEquals(8 * Math.tanh(0.5) + 0.1, derivee.getValeur(0, 20), 1e-5);
        assertEquals("dpH/dV (/mL)", fichier.getFrameTableau().Modele.getColumnName(2));
        // The gap at 15 mL leaves the derivative empty there, yet it keeps all 41 slots.
        assertFalse(derivee.getValeurNotNull(0, 30));
        assertEquals(41, derivee.getNbreValeur(0));
        // la différence centrée sur 1 mL retombe à 0,2 vers V = 12,61, franchi par pas de 0,1 mL
        double b1 = 7 + 4 * Math.tanh(-2.61) - 0.261 - 0.2 * 7.39;
        tangente.determination2ndPtTangente(0.2, b1);
        // Ve is the steepest point, V = 10.
        assertEquals(10, tangente.getVe(), 0);
        assertEquals(12.7, tangente.getV2(), 1e-9);
        assertEquals(7 + 4 * Math.tanh(tangente.getV2() - 10) + 0.1 * (tangente.getV2() - 10) - 0.2 * tangente.getV2(), tangente.getb2(), 0.02);
        // b3 is the mean of the two tangent intercepts, the line halfway between them.
        assertEquals((b1 + tangente.getb2()) / 2, tangente.getb3(), 1e-9);
        // la pente ne retombe jamais à -1 : la recherche s'arrête au dernier volume lu
        tangente.determination2ndPtTangente(-1, b1);
        assertEquals(19.5, tangente.getV2(), 0);
    }

    @Test
    public void statistiques() {
        ClassStat stat = new ClassStat();
        stat.setListeValeurs(new double[]{1, 2, 3, 4});
        // For values 1 to 4 the mean is 2.5. The squared deviations 2.25 + 0.25 + 0.25 + 2.25 = 5
        // are divided by n − 1 = 3. The median lies between 2 and 3, and the geometric mean is
        // 24^(1/4).
        assertEquals(2.5, stat.getMeanArithmetic(), 1e-12);
        assertEquals(5.0 / 3, stat.getVariance(), 1e-12);
        assertEquals(2.5, stat.getMediane(), 1e-12);
        assertEquals(Math.pow(24, 0.25), stat.getMeanGeometric(), 1e-12);
        assertEquals(4, stat.getMaximum(), 0);
        // The NaN at index 1 does not win, and the first of the two 5s gives index 2.
        assertEquals(2, stat.getIndexMaximum(new double[]{1, Double.NaN, 5, 5}));
        assertEquals(1, stat.getMinimum(new double[]{3, Double.NaN, 1}), 0);
        // poids W = 1, 1, 0, 2 : la valeur 3 part avec son poids nul, w = 1/W² = 1, 1, 1/4
        stat.setListePoids(new double[]{1, 1, 0, 2});
        // The weighted mean is (1·1 + 1·2 + 4/4) / 2.25 = 4 / 2.25, and the weighted quadratic
        // mean is sqrt((1 + 4 + 16/4) / 2.25).
        assertEquals(4 / 2.25, stat.getMeanArithmeticPonderee(), 1e-12);
        assertEquals(Math.sqrt((1 + 4 + 4) / 2.25), stat.getEfficacePonderee(), 1e-12);
        // Setting weights leaves the plain maximum at 4.
        assertEquals(4, stat.getMaximum(), 0);
    }

    @Test
    public void tableauVariablesControle() throws Exception {
        ClassTabVarControle tableau = new ClassTabVarControle();
        JTable table = new JTable(tableau);
        JFrame cadre = new JFrame();
        Outils.edt(() -> {
            cadre.add(new JScrollPane(table));
            cadre.pack();
            // Two rows are added after packing; validating the frame shows whether the table grows
            // with them.
            tableau.addRow(0, 1, 10);
            tableau.addRow(0, 1, 20);
            cadre.validate();
        });
        cadre.dispose();
        // les lignes ajoutées s'affichent
        assertEquals(2 * table.getRowHeight(), table.getHeight());
        // The suffixes m, k and µ scale by 1e-3, 1e3 and 1e-6.
        tableau.setValueAt("5m", 0, 0);
        tableau.setValueAt("2k", 0, 1);
        tableau.setValueAt("3µ", 1, 0);
        tableau.setValueAt("7", 1, 2);
        // An empty text leaves the count at 7.
        tableau.setValueAt("", 1, 2);
        assertEquals(0.005, (Double) tableau.getValueAt(0, 0), 1e-15);
        assertEquals(2000.0, (Double) tableau.getValueAt(0, 1), 0);
        assertEquals(3e-6, (Double) tableau.getValueAt(1, 0), 1e-18);
        tableau.removeRow(0);
        assertEquals(1, tableau.getRowCount());
        // Removing row 0 moves the second row up, and its count is an Integer 7.
        assertEquals(7, tableau.getValueAt(0, 2));
        assertEquals("nombre points", tableau.getColumnName(2));
    }

    @Test
    public void nouvellePage() throws Exception {
        ClassFenetreFichier fichier = Outils.ouvrir("t\tx\n0\t1\n1\t2\n");
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        // Called here off the event thread, the new page gives x an empty page 1 while page 0
        // keeps its two values.
        fenetre.jMenuPageNouvelle_actionPerformed(null);
        ClassVariable x = fichier.getInterfaceVariable().getElementNomVariable("x");
        assertEquals(2, x.getNbreValeur(0));
        assertEquals(0, x.getNbreValeur(1));
        x.getValeurs(1).add(5.0);
        assertEquals(5, x.getValeur(1, 0), 0);
    }
}
