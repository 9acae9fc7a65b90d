/*
 * Builds chart windows on the throw data of Outils.lancer and drives them as a user would, through
 * buttons, the curve dialog, clicks on the chart and answers to confirmation dialogs. Each test
 * checks the JFreeChart datasets, axes and listeners that result: curves and their vectors,
 * smoothing, filter templates, tangents, sub-plots, PNG export, closing and renumbering of
 * windows, and zoom reset. Calls that open a modal dialog go through Outils.async so that the test
 * thread can answer with Outils.repondre. An empty Outils.edt afterwards waits for the interrupted
 * call to finish.
 */
package ATNT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.data.Range;
import org.jfree.data.xy.VectorSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

public class GraphiqueTest {

    @Test
    public void ajoutSuppressionCourbe() throws Exception {
        // Window n°1 is the first chart window of this file, and its view also gets a thumbnail in
        // the main window's panel.
        ClassFenetreFichier fichier = Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        assertEquals("Fenêtre graphique n°1", fenetre.getTitle());
        assertTrue(FrameMDI.Panelmini.ListeMiniatures.containsKey(fenetre.getVueGraphique()));
        JDialogCourbe dialogue = Outils.ajouterCourbe(fenetre, "x", "y", 0);
        XYDataset points = fenetre.getListePlot(0).getXYPlot().getDataset(0);
        // Point 6 is t = 0.6: x = 2 × 0.6 = 1.2 and y = 3 × 0.6 − 4.9 × 0.36 = 0.036.
        assertEquals(11, points.getItemCount(0));
        assertEquals(1.2, points.getXValue(0, 6), 0);
        assertEquals(0.036, points.getYValue(0, 6), 0);
        // The lowest y is at t = 1, 3 − 4.9 = −1.9, so the range axis must start below it.
        assertTrue(fenetre.getListePlot(0).getXYPlot().getRangeAxis().getLowerBound() < -1.9);
        // Each list plot's XYPlot is a sub-plot of the combined plot; the shared domain axis takes
        // its label from the x variable and its unit.
        assertSame(fenetre.getListePlot(0).getXYPlot(), ((CombinedDomainXYPlot) fenetre.Graphe.getXYPlot()).getSubplots().get(0));
        assertEquals("x (m)", fenetre.Graphe.getXYPlot().getDomainAxis().getLabel());
        // Pressing the button again brings back the same dialog rather than a new one.
        Outils.edt(() -> fenetre.jBtnAjouterCourbe_actionPerformed(null));
        assertSame(dialogue, fenetre.getDlgCourbe());
        // Deleting the only curve leaves the plot with no series and dataset 0 removed.
        Outils.edt(dialogue.jBtnSupprimer::doClick);
        assertEquals(0, fenetre.getListePlot(0).getNbreSeries());
        assertNull(fenetre.getListePlot(0).getXYPlot().getDataset(0));
    }

    @Test
    public void vecteursVitesseAcceleration() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        JDialogCourbe dialogue = Outils.ajouterCourbe(fenetre, "x", "y", 0);
        Outils.edt(dialogue.jCheckVitesse::doClick);
        Outils.edt(dialogue.jCheckAcceleration::doClick);
        // Vectors live in dataset 1, one series per ticked kind and one vector per point.
        VectorSeriesCollection vecteurs = (VectorSeriesCollection) fenetre.getListePlot(0).getXYPlot().getDataset(1);
        assertEquals(2, vecteurs.getSeriesCount());
        assertEquals(11, vecteurs.getItemCount(0));
        // x s'étend sur 2 m et vx vaut au plus 2 m/s : l'échelle 2 / 20 / 2 porte vx à 0,1
        assertEquals(0.1, vecteurs.getVectorXValue(0, 0), 1e-9);
        // vy is 3 m/s at t = 0 and gets the same factor 2 / 20 / 2 as vx: 3 × 0.05 = 0.15.
        assertEquals(0.15, vecteurs.getVectorYValue(0, 0), 1e-9);
        // chute libre : ax nul partout, ay = -9,8 porte 1/40 de l'étendue de y, vers le bas
        assertEquals(0, vecteurs.getVectorXValue(1, 0), 0);
        assertEquals(-(0.459 + 1.9) / 40, vecteurs.getVectorYValue(1, 0), 1e-9);
        // Unticking acceleration rebuilds dataset 1 with the speed series only.
        Outils.edt(dialogue.jCheckAcceleration::doClick);
        vecteurs = (VectorSeriesCollection) fenetre.getListePlot(0).getXYPlot().getDataset(1);
        assertEquals(1, vecteurs.getSeriesCount());
        assertEquals("vitesse", vecteurs.getSeriesKey(0));
    }

    @Test
    public void vecteursDansLeSensDuMouvement() throws Exception {
        // x falls from 0 to −2 at vx = −1: extent 2, divided by 20 and by the largest speed 1,
        // gives 0.1, and the sign of vx points the vector left.
        Outils.ouvrir("x\ty\tvx\tvy\n0\t0\t-1\t0\n-1\t0\t-1\t0\n-2\t0\t-1\t0\n");
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        JDialogCourbe dialogue = Outils.ajouterCourbe(fenetre, "x", "y", 0);
        Outils.edt(dialogue.jCheckVitesse::doClick);
        // ni ax ni ay : l'accélération ne trace rien
        Outils.edt(dialogue.jCheckAcceleration::doClick);
        VectorSeriesCollection vecteurs = (VectorSeriesCollection) fenetre.getListePlot(0).getXYPlot().getDataset(1);
        assertEquals(1, vecteurs.getSeriesCount());
        // At the last point the vector is −1 × 0.1, and vy = 0 gives no vertical part.
        assertEquals(-0.1, vecteurs.getVectorXValue(0, 2), 1e-9);
        assertEquals(0, vecteurs.getVectorYValue(0, 2), 0);
    }

    @Test
    public void lissageParabole() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        JDialogCourbe dialogue = Outils.ajouterCourbe(fenetre, "t", "y", 0);
        // The degree is set before the box is ticked, so the smoothing is computed with degree 2.
        Outils.edt(() -> {
            dialogue.jSpinDegre.setValue(2);
            dialogue.jCheckLissage.doClick();
        });
        XYSeriesCollection series = (XYSeriesCollection) fenetre.getListePlot(0).getXYPlot().getDataset(0);
        // The smoothed curve is added as a second series next to the data.
        assertEquals(2, series.getSeriesCount());
        for (int i = 0; i <= 10; i++) {
            double t = series.getXValue(1, i);
            // The data are y = 3t − 4.9t² rounded to 3 decimals, so a degree-2 fit meets the
            // formula within 1e-3 at each of the 11 t.
            assertEquals(3 * t - 4.9 * t * t, series.getYValue(1, i), 1e-3);
        }
    }

    @Test
    public void gabaritFiltre() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        JDialogCourbe dialogue = Outils.ajouterCourbe(fenetre, "t", "x", 0);
        Outils.edt(() -> {
            // Genre 1 with constant 1 and slope 2 draws a rising branch 2t that meets the level 1.
            dialogue.jComboGenreFiltre.setSelectedIndex(1);
            dialogue.jTextConstFiltre.setText("1");
            dialogue.jTextPenteFiltre.setText("2");
            dialogue.jCheckFiltre.doClick();
        });
        XYSeriesCollection series = (XYSeriesCollection) fenetre.getListePlot(0).getXYPlot().getDataset(0);
        // The data curve, "constante" and "filtre" make three series.
        assertEquals(3, series.getSeriesCount());
        // The constant ends at the last t, 1, at height 1.
        assertEquals(1.0, series.getSeries("constante").getY(1).doubleValue(), 0);
        assertEquals(1.0, series.getSeries("constante").getX(1).doubleValue(), 0);
        // The slope branch 2t reaches 1 at t = 0.5, so its second point is (0.5, 1).
        assertEquals(0.5, series.getSeries("filtre").getX(1).doubleValue(), 0);
        assertEquals(1.0, series.getSeries("filtre").getY(1).doubleValue(), 1e-9);
        // 2t n'atteint pas 10 : le gabarit s'arrête au dernier t
        Outils.edt(() -> {
            dialogue.jTextConstFiltre.setText("10");
            // postActionEvent fires the field's action as Enter would, so the new constant is
            // applied without clicking the box again.
            dialogue.jTextConstFiltre.postActionEvent();
        });
        series = (XYSeriesCollection) fenetre.getListePlot(0).getXYPlot().getDataset(0);
        assertEquals(1.0, series.getSeries("filtre").getX(1).doubleValue(), 0);
        // -2/t reste sous 10 : la descente s'arrête au premier t
        Outils.edt(() -> {
            dialogue.jTextPenteFiltre.setText("-2");
            dialogue.jComboGenreFiltre.setSelectedIndex(0);
        });
        series = (XYSeriesCollection) fenetre.getListePlot(0).getXYPlot().getDataset(0);
        // The descending template keeps one point per t, all 11 of them.
        assertEquals(11, series.getSeries("filtre").getItemCount());
    }

    @Test
    public void tangentes() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        JDialogCourbe dialogue = Outils.ajouterCourbe(fenetre, "t", "y", 0);
        // Ticking the tangent box makes clicks on the chart place tangents on the curve.
        Outils.edt(dialogue.jCheckTangente::doClick);
        // The click is at t = 0.27 on plot 0; its height plays no part in this first line.
        Outils.cliquer(fenetre, 0.27, 0, MouseEvent.BUTTON1);
        ClassCourbe courbe = fenetre.getListePlot(0).getListeSerie(0);
        assertEquals(1, courbe.getNbreDroite());
        // premier t après le clic, 0,3 : pente (0,416 - 0,404) / 0,2 et la droite passe par (0,3 ; 0,459)
        assertEquals(0.06, courbe.getDroite(0).getPente(), 1e-9);
        assertEquals(0.459 - 0.06 * 0.3, courbe.getDroite(0).getOrdonnee(), 1e-9);
        // A second click, at t = 0 and height 0.8, raises a modal question, so it runs through
        // async.
        Outils.async(() -> Outils.cliquer(fenetre, 0, 0.8, MouseEvent.BUTTON1));
        // After the no, the second line takes the first slope through the clicked point, and a
        // third line lies halfway between the two.
        assertEquals("Voulez-vous ajouter de nouvelles tangentes ?", Outils.repondre(JOptionPane.NO_OPTION));
        Outils.edt(() -> {
        });
        assertEquals(3, courbe.getNbreDroite());
        assertEquals(0.06, courbe.getDroite(1).getPente(), 1e-9);
        // The clicked height is read back from pixels, hence the 0.02 tolerance.
        assertEquals(0.8, courbe.getDroite(1).getOrdonnee(), 0.02);
        assertEquals((courbe.getDroite(0).getOrdonnee() + courbe.getDroite(1).getOrdonnee()) / 2, courbe.getDroite(2).getOrdonnee(), 1e-9);
        assertEquals(4, fenetre.getListePlot(0).getXYPlot().getDatasetCount());
    }

    @Test
    public void tangentesCocheesDecocheesRecochees() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        JDialogCourbe dialogue = Outils.ajouterCourbe(fenetre, "t", "y", 0);
        Outils.edt(dialogue.jCheckTangente::doClick);
        // à droite du dernier t : aucune tangente
        Outils.cliquer(fenetre, 1.03, 0, MouseEvent.BUTTON1);
        assertEquals(0, fenetre.getListePlot(0).getListeSerie(0).getNbreDroite());
        // Unticking removes the chart mouse listener, and ticking again adds exactly one back.
        Outils.edt(dialogue.jCheckTangente::doClick);
        assertEquals(0, fenetre.jLabelGraphe.getListeners(ChartMouseListener.class).length);
        Outils.edt(dialogue.jCheckTangente::doClick);
        assertEquals(1, fenetre.jLabelGraphe.getListeners(ChartMouseListener.class).length);
        Outils.cliquer(fenetre, 0.27, 0, MouseEvent.BUTTON1);
        assertEquals(1, fenetre.getListePlot(0).getListeSerie(0).getNbreDroite());
        // After a second curve is added through the same dialog, one more click on the box still
        // leaves a single listener.
        Outils.ajouterCourbe(fenetre, "t", "x", 0);
        Outils.edt(dialogue.jCheckTangente::doClick);
        assertEquals(1, fenetre.jLabelGraphe.getListeners(ChartMouseListener.class).length);
    }

    @Test
    public void ajoutSuppressionSousPlot() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        // Curve x goes in plot 0, a new plot receives curve y, and a third plot stays empty.
        Outils.ajouterCourbe(fenetre, "t", "x", 0);
        Outils.edt(() -> fenetre.jBtnAddChart_actionPerformed(null));
        Outils.ajouterCourbe(fenetre, "t", "y", 1);
        Outils.edt(() -> fenetre.jBtnAddChart_actionPerformed(null));
        assertEquals(3, ((CombinedDomainXYPlot) fenetre.Graphe.getXYPlot()).getSubplots().size());
        // The cursor is switched on, its confirmation answered, and its graph spinner set to the
        // third plot, which the deletions below take out of range.
        Outils.async(() -> fenetre.jBtnCurseur_actionPerformed(null));
        Outils.repondre(JOptionPane.OK_OPTION);
        Outils.edt(() -> ((PanelCursor) fenetre.jPanelEst.getComponent(0)).jSpinGraphe.setValue(3));
        // The plot-deletion mode asks for confirmation first; after that a click on a sub-plot
        // asks whether to delete the one under the mouse.
        Outils.async(() -> fenetre.jBtnListPlot_actionPerformed(null));
        Outils.repondre(JOptionPane.OK_OPTION);
        // Hovering over plot 1, the curve y plot, selects it; answering no keeps all three.
        Outils.souris(fenetre, MouseEvent.MOUSE_MOVED, Outils.point(fenetre, 1, 0.5, 0), MouseEvent.NOBUTTON);
        Outils.async(() -> Outils.cliquer(fenetre, 0.5, 0, MouseEvent.BUTTON1));
        Outils.repondre(JOptionPane.NO_OPTION);
        Outils.edt(() -> {
        });
        assertEquals(3, fenetre.getListePlotCount());
        // Hovering over plot 2, the empty one, and answering yes deletes it.
        Outils.souris(fenetre, MouseEvent.MOUSE_MOVED, Outils.point(fenetre, 2, 0.5, 0.5), MouseEvent.NOBUTTON);
        Outils.async(() -> Outils.cliquer(fenetre, 0.5, 0, MouseEvent.BUTTON1));
        Outils.repondre(JOptionPane.YES_OPTION);
        Outils.edt(() -> {
        });
        assertEquals(2, fenetre.getListePlotCount());
        // hors de tout graphe, le graphe supprimé n'est plus repris
        Outils.souris(fenetre, MouseEvent.MOUSE_MOVED, new Point2D.Double(1, 1), MouseEvent.NOBUTTON);
        // Back on plot 1, the curve y plot is deleted, leaving only plot 0 with curve x.
        Outils.souris(fenetre, MouseEvent.MOUSE_MOVED, Outils.point(fenetre, 1, 0.5, 0), MouseEvent.NOBUTTON);
        Outils.async(() -> Outils.cliquer(fenetre, 0.5, 0, MouseEvent.BUTTON1));
        assertEquals("Confirmez-vous la suppression du graphe sélectionné (zone grisée) ?", Outils.repondre(JOptionPane.YES_OPTION));
        Outils.edt(() -> {
        });
        assertEquals(1, fenetre.getListePlotCount());
        assertEquals("x", fenetre.getListePlot(0).getListeSerie(0).getTexteOrdonnee());
        // The dialog's curve list, its plot choice, the combined plot and the cursor's graph
        // spinner all shrink to one, and the spinner value 3 falls to 1.
        assertEquals(1, fenetre.getDlgCourbe().modeleListe.size());
        assertEquals(1, fenetre.getDlgCourbe().jComboPlot.getItemCount());
        assertEquals(1, ((CombinedDomainXYPlot) fenetre.Graphe.getXYPlot()).getSubplots().size());
        PanelCursor curseur = (PanelCursor) fenetre.jPanelEst.getComponent(0);
        assertEquals(1, curseur.modeleGraphe.getMaximum());
        assertEquals(1, curseur.modeleGraphe.getValue());
        // Toolbar item 7 is disabled once only one plot is left.
        assertFalse(fenetre.jToolBar2.getComponent(7).isEnabled());
        // A last move over the remaining plot must not throw, since edt rethrows any error of the
        // call.
        Outils.bouger(fenetre, 0.5, 1);
    }

    @Test
    public void enregistrementPNG() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        Outils.ajouterCourbe(fenetre, "t", "x", 0);
        // The chosen name has no extension, and the export writes the file with ".png" added.
        File image = File.createTempFile("graphe", "");
        image.deleteOnExit();
        Outils.async(() -> fenetre.jBtnPNG_actionPerformed(null));
        // The file chooser is modal, so it is found from the test thread while the button call
        // waits.
        JFileChooser choix = Outils.attendre(JFileChooser.class);
        Outils.edt(() -> {
            choix.setSelectedFile(image);
            choix.approveSelection();
        });
        Outils.edt(() -> {
        });
        File png = new File(image.getPath() + ".png");
        png.deleteOnExit();
        // The saved image is as wide as the chart panel.
        assertEquals(fenetre.jLabelGraphe.getWidth(), javax.imageio.ImageIO.read(png).getWidth());
    }

    @Test
    public void quitterRenumerote() throws Exception {
        ClassFenetreFichier fichier = Outils.ouvrir(Outils.lancer());
        FrameGraphique premiere = Outils.nouvelleFenetre();
        FrameGraphique seconde = Outils.nouvelleFenetre();
        FrameGraphique troisieme = Outils.nouvelleFenetre();
        Outils.ajouterCourbe(premiere, "t", "x", 0);
        JDialogCourbe dialogue = Outils.ajouterCourbe(seconde, "t", "y", 0);
        // The second window also opens its modelling tab and a PDF view, whose titles must follow
        // the renumbering.
        Outils.edt(() -> seconde.jBtnModelisation_actionPerformed(null));
        Outils.edt(() -> seconde.jBtnPDF_actionPerformed(null));
        int index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
        // Quitting the first window shifts the others down: the second becomes n°1 with number 0,
        // and n°3 no longer exists.
        Outils.edt(() -> premiere.jBtnQuitter_actionPerformed(null));
        assertFalse(FrameMDI.VerificationExistenceFenetre("Fenêtre graphique n°3", index));
        assertEquals("Fenêtre graphique n°1", seconde.getTitle());
        assertEquals(0, seconde.getNroFenetreGraphique());
        assertEquals("Fenêtre graphique n°1", seconde.getVueGraphique().getTitle());
        // The window manager and the file both keep two windows, and the quit window's thumbnail
        // is gone.
        assertEquals(2, fichier.getGestionnaireFenetreGraphique().getListeWinChart().size());
        assertEquals(2, fichier.getFenetreGraphique().size());
        assertFalse(FrameMDI.Panelmini.ListeMiniatures.containsKey(premiere.getVueGraphique()));
        // The renumbered window still finds its own dialog, which now lists two curves, while the
        // third window keeps a dialog of its own.
        Outils.ajouterCourbe(seconde, "t", "x", 0);
        assertSame(dialogue, seconde.getDlgCourbe());
        assertEquals(2, seconde.getListePlot(0).getNbreSeries());
        Outils.ajouterCourbe(troisieme, "t", "x", 0);
        assertEquals(1, troisieme.getListePlot(0).getNbreSeries());
        // The titles of dialogs and views carry the new numbers, and the PDF view is listed as
        // "(1)".
        for (String titre : new String[] {"Fenêtre graphique n°1", "Fenêtre graphique n°2", "Ajouter courbe - Fenêtre graphique n°1", "Ajouter courbe - Fenêtre graphique n°2", "Graphique en PDF (1)"}) {
            assertTrue(titre, FrameMDI.VerificationExistenceFenetre(titre, index));
        }
        // A view opened after renumbering takes the new number too.
        Outils.edt(seconde.getOngletModelisation().jBtnBornes::doClick);
        assertTrue(FrameMDI.VerificationExistenceFenetre("Bornes modélisation - Fenêtre graphique n°1", index));
        Outils.edt(() -> seconde.jBtnQuitter_actionPerformed(null));
        // Once the second window quits, only the third remains, and a curve dialog for window n°1
        // is still listed.
        assertTrue(FrameMDI.VerificationExistenceFenetre("Ajouter courbe - Fenêtre graphique n°1", index));
    }

    @Test
    public void fermetureParLaCaseEtMiniature() throws Exception {
        ClassFenetreFichier fichier = Outils.ouvrir(Outils.lancer());
        FrameGraphique premiere = Outils.nouvelleFenetre();
        FrameGraphique seconde = Outils.nouvelleFenetre();
        JDialogCourbe dialogue = Outils.ajouterCourbe(premiere, "t", "x", 0);
        int index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
        // Closing through the close box removes the curve dialog view from the docking root and
        // from the file's views, as well as the thumbnail.
        Outils.edt(premiere::doDefaultCloseAction);
        assertNull(dialogue.getVue().getRootWindow());
        assertEquals(-1, fichier.getIndexVue("Ajouter courbe - Fenêtre graphique n°1"));
        assertEquals(1, fichier.getFenetreGraphique().size());
        assertSame(seconde, fichier.getFenetreGraphique().get(0));
        assertFalse(FrameMDI.Panelmini.ListeMiniatures.containsKey(premiere.getVueGraphique()));
        // A second file selects another tab, and a click on the thumbnail of the first file's
        // window must bring that tab back.
        Outils.ouvrir("t\n0\n");
        JLabel miniature = FrameMDI.Panelmini.ListeMiniatures.get(seconde.getVueGraphique());
        // The click is sent straight to the label at (5, 5) with the left button.
        Outils.edt(() -> miniature.dispatchEvent(new MouseEvent(miniature, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        assertEquals(index, FrameMDI.jTabFichier.getSelectedTab().getIndex());
    }

    @Test
    public void actualisationApresZoom() throws Exception {
        Outils.ouvrir(Outils.lancer());
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        Outils.ajouterCourbe(fenetre, "t", "x", 0);
        // The full domain range before zooming is kept to compare after the refresh.
        Range plage = fenetre.Graphe.getXYPlot().getDomainAxis().getRange();
        Point2D p = Outils.point(fenetre, 0, 0.5, 1);
        // Zooming in on a point inside plot 0 narrows the shared domain axis, and the refresh
        // restores it.
        Outils.edt(() -> fenetre.jLabelGraphe.zoomInBoth(p.getX(), p.getY()));
        assertTrue(fenetre.Graphe.getXYPlot().getDomainAxis().getRange().getLength() < plage.getLength());
        Outils.edt(() -> fenetre.jBtnRefresh_actionPerformed(null));
        assertEquals(plage, fenetre.Graphe.getXYPlot().getDomainAxis().getRange());
    }

    @Test
    public void fichierSansVariable() throws Exception {
        // An empty file has no variables, so the add-curve menu only shows a message.
        Outils.ouvrir("");
        FrameGraphique fenetre = Outils.nouvelleFenetre();
        Outils.async(() -> fenetre.jMenuAjouter_actionPerformed(null));
        assertEquals("Aucune variable n'existe", Outils.repondre(JOptionPane.OK_OPTION));
    }
}
