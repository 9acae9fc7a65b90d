/*
 * Tests the side panels of a graph window (bands, scales, title and legend) and its PDF export and
 * print. Each test starts the application, opens a new window and adds curves. It then opens a
 * panel through its button handler, taken as component 0 of jPanelEst, fills its widgets and
 * presses its button. Finally it checks the JFreeChart objects or the PDF written. Tests with a
 * second chart aim the panel at graph index 1, so they also check that plot 0 is left as it was.
 */
package ATNT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jfree.chart.axis.LogAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.Marker;
import org.jfree.ui.Layer;
import org.junit.Test;

import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import net.infonode.docking.View;

public class PanneauxTest {

    /**
     * True only when the marker is among that plot's background range markers; JFreeChart can give
     * null rather than an empty collection for a layer with no markers, hence the null check.
     */
    private static boolean bande(FrameGraphique fenetre, int nroPlot, Marker marqueur) {
        Collection<?> marqueurs = fenetre.getListePlot(nroPlot).getXYPlot().getRangeMarkers(Layer.BACKGROUND);
        return marqueurs != null && marqueurs.contains(marqueur);
    }

    @Test
    public void bandeSurSecondGraphe() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        Outils.ajouterCourbe(fenetre, "t", "x", 0);
        Outils.edt(() -> fenetre.jBtnAddChart_actionPerformed(null));
        Outils.ajouterCourbe(fenetre, "t", "y", 1);
        Outils.edt(() -> fenetre.jBtnBande_actionPerformed(null));
        PanelBande panneau = (PanelBande) fenetre.jPanelEst.getComponent(0);
        Outils.edt(() -> {
            panneau.jComboGraphe.setSelectedIndex(1);
            panneau.jComboSens.setSelectedIndex(0);
            // The minimum is typed with a decimal comma and the maximum with a dot; the start
            // value 0.1 expected below means the comma is read as a decimal point.
            panneau.jTextMin.setText("0,1");
            panneau.jTextMax.setText("0.3");
            panneau.jBtnAjouter.doClick();
            fenetre.Refresh();
        });
        Marker marqueur = panneau.modeleBande.get(0).getMarker();
        assertTrue(bande(fenetre, 1, marqueur));
        assertFalse(bande(fenetre, 0, marqueur));
        assertEquals(0.1, ((IntervalMarker) marqueur).getStartValue(), 0);
        Outils.edt(() -> {
            panneau.jListBande.setSelectedIndex(0);
            panneau.jBtnSupprimer.doClick();
        });
        // Removing the selected band drops the marker at once, and the Refresh that follows must
        // not bring it back; the window's band list is empty too.
        assertFalse(bande(fenetre, 1, marqueur));
        Outils.edt(fenetre::Refresh);
        assertFalse(bande(fenetre, 1, marqueur));
        assertTrue(fenetre.getListeBande().isEmpty());
    }

    @Test
    public void echelleLogarithmique() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        Outils.ajouterCourbe(fenetre, "t", "x", 0);
        Outils.edt(() -> fenetre.jBtnAddChart_actionPerformed(null));
        Outils.ajouterCourbe(fenetre, "t", "y", 1);
        Outils.edt(() -> fenetre.jBtnScale_actionPerformed(null));
        PanelEchelle panneau = (PanelEchelle) fenetre.jPanelEst.getComponent(0);
        Outils.edt(() -> {
            panneau.jComboGraphe.setSelectedIndex(1);
            // Index 1 of both scale combos gives a LogAxis, and with automatic Y off its bounds
            // are the typed 0.1 and 10.
            panneau.jComboEchelleX.setSelectedIndex(1);
            panneau.jComboEchelleY.setSelectedIndex(1);
            panneau.jCheckAutoY.setSelected(false);
            panneau.jTextMinY.setText("0.1");
            panneau.jTextMaxY.setText("10");
            panneau.jBtnAppliquer.doClick();
        });
        ValueAxis axe = fenetre.getListePlot(1).getXYPlot().getRangeAxis();
        assertTrue(axe instanceof LogAxis);
        assertEquals(0.1, axe.getLowerBound(), 1e-12);
        assertEquals(10, axe.getUpperBound(), 1e-12);
        // Only graph 1's range axis turns logarithmic, but the domain axis read from the whole
        // chart turns logarithmic too.
        assertFalse(fenetre.getListePlot(0).getXYPlot().getRangeAxis() instanceof LogAxis);
        assertTrue(fenetre.Graphe.getXYPlot().getDomainAxis() instanceof LogAxis);
    }

    @Test
    public void titreEtLegende() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        Outils.ajouterCourbe(fenetre, "t", "x", 0);
        Outils.edt(() -> fenetre.jBtnProprietes_actionPerformed(null));
        PanelProprietes panneau = (PanelProprietes) fenetre.jPanelEst.getComponent(0);
        Outils.edt(() -> {
            panneau.jTextTitre.setText("Lancer");
            panneau.jCheckLegende.setSelected(true);
            panneau.jBtnAppliquer.doClick();
        });
        assertEquals("Lancer", fenetre.Graphe.getTitle().getText());
        // The legend setting is checked both on the chart and in the window's graph settings.
        assertNotNull(fenetre.Graphe.getLegend());
        assertTrue(fenetre.getParametreGraphique().isAvecLegend());
    }

    @Test
    public void enregistrementPDF() throws Exception {
        ClassFenetreFichier fichier = Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        Outils.ajouterCourbe(fenetre, "t", "x", 0);
        // A model equation added to the settings must show up as text on page 1 of the PDF.
        fenetre.getParametreGraphique().getListeModele().add("y = 2*x + 1");
        Outils.edt(() -> fenetre.jBtnPDF_actionPerformed(null));
        // The export opens a view titled "Graphique en PDF (1)". The dialog sought is the
        // DialogChartPDF whose content pane is that view's component, and the last one found wins
        // if several match.
        View vue = fichier.getListeVue().getViewAtIndex(fichier.getIndexVue("Graphique en PDF (1)"));
        DialogChartPDF dialogue = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof DialogChartPDF && ((DialogChartPDF) w).getContentPane() == vue.getComponent()) {
                dialogue = (DialogChartPDF) w;
            }
        }
        File pdf = File.createTempFile("graphe", ".pdf");
        pdf.deleteOnExit();
        // Copied into a variable assigned once, because the lambda below cannot use dialogue,
        // which the loop reassigns.
        DialogChartPDF dlg = dialogue;
        Outils.edt(() -> {
            dlg.jTextAuteur.setText("Alice");
            dlg.jTextTitre.setText("Lancer");
            dlg.jTextSujet.setText("Chute");
            dlg.EnregistrementPDF(pdf);
        });
        // Author, title and subject typed in the dialog must end up in the PDF's info dictionary.
        PdfReader lecteur = new PdfReader(pdf.getPath());
        assertEquals("Alice", lecteur.getInfo().get("Author"));
        assertEquals("Lancer", lecteur.getInfo().get("Title"));
        assertEquals("Chute", lecteur.getInfo().get("Subject"));
        String texte = new PdfTextExtractor(lecteur).getTextFromPage(1);
        assertTrue(texte, texte.contains("y = 2*x + 1"));
        assertTrue(texte, texte.contains("page n°1"));
    }

    @Test
    public void impressionPDF() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        Outils.ajouterCourbe(fenetre, "t", "x", 0);
        File dossier = new File(System.getProperty("java.io.tmpdir"));
        // Files already in the temp folder are listed first, so only new PDFs whose names start
        // with "nom" are read.
        List<File> avant = Arrays.asList(dossier.listFiles());
        Outils.edt(() -> fenetre.jBtnPrintPDF_actionPerformed(null));
        String texte = "";
        // Polls every 100 ms, at most 100 times (about 10 s), until some new file yields text.
        for (int essai = 0; essai < 100 && texte.isEmpty(); essai++) {
            Thread.sleep(100);
            for (File f : dossier.listFiles((d, nom) -> nom.startsWith("nom") && nom.endsWith(".pdf") && !avant.contains(new File(d, nom)))) {
                try {
                    // Reads the first XObject of page 1's resources and decodes its stream bytes
                    // as ISO-8859-1, one character per byte, so PDF operators such as "(x
                    // \(m\))Tj" can be searched as text.
                    PdfDictionary formes = new PdfReader(f.getPath()).getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
                    texte = new String(PdfReader.getStreamBytes((PRStream) PdfReader.getPdfObject(formes.get((PdfName) formes.getKeys().iterator().next()))), "ISO-8859-1");
                } catch (IOException ex) {
                    // pas encore écrit
                }
            }
        }
        // le graphe est dessiné dans une forme, avec le titre de son axe
        assertTrue(texte, texte.contains("(x \\(m\\))Tj"));
    }
}
