/*
 * Opens small data files in the one main window that Outils keeps and checks what the program
 * reads from them and shows: variables with units, gaps read as NaN, the table model and its
 * window. It also checks that a file which cannot be read leaves the tabs and desktops as they
 * were.
 */
package ATNT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;

import org.junit.Test;

public class FrameMDITest {

    @Test
    public void ouvertureFichier() throws Exception {
        // Semicolon columns with units in brackets; the first x uses a decimal comma and the
        // second row has no x at all.
        ClassFenetreFichier fichier = Outils.ouvrir("t(s);x(m)\n0;1,5\n1;\n2;3.25\n");
        InterfaceVariable variables = fichier.getInterfaceVariable();
        assertEquals(2, variables.getNbreVariable());
        ClassVariable x = variables.getElementNomVariable("x");
        assertEquals("m", x.getUniteVariable());
        assertEquals(3, x.getNbreValeur(0));
        assertFalse(x.getValeurNotNull(0, 1));
        // The empty cell of row 1 is kept as a NaN slot, so x still counts 3 values.
        assertTrue(Double.isNaN(x.getListeValeurs(0)[1]));
        assertEquals(3.25, x.getListeValeurs(0)[2], 0);
        assertEquals(1, FrameMDI.DeterminationVariable("x", fichier));
        FrameTableau.ModeleTableau tableau = fichier.getFrameTableau().Modele;
        assertEquals("x (m)", tableau.getColumnName(1));
        assertEquals(3, tableau.getRowCount());
        assertNull(tableau.getValueAt(1, 1));
        assertTrue(FrameMDI.VerificationExistenceFenetre("Tableau - " + fichier.getFichier().getName(), FrameMDI.jTabFichier.getSelectedTab().getIndex()));
    }

    @Test
    public void fichierIllisible() throws Exception {
        Outils.ouvrir("t\n0\n");
        int nbreOnglets = FrameMDI.jTabFichier.getTabCount();
        java.io.File f = Outils.fichier("t\tx\n0\tdix\n");
        // OuvrirFichier goes through async because it stops on a modal message; "dix" is not a
        // number, so once the message is answered it returns null.
        Outils.async(() -> assertNull(Outils.frame.OuvrirFichier(f)));
        Outils.repondre(JOptionPane.OK_OPTION);
        // The empty edt waits until the queued call has finished before the tab count is compared.
        Outils.edt(() -> {
        });
        assertEquals(nbreOnglets, FrameMDI.jTabFichier.getTabCount());
        assertEquals(nbreOnglets, FrameMDI.GestionBureaux.size());
    }
}
