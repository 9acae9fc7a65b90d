/*
 * Checks the text, arrow and cursor tools of a graph window. Each test runs ouvrir to get a fresh
 * window with the x/y curve on plot 0, and starts a tool through its button handler. It then sends
 * clicks and moves through Outils and reads back the annotations, markers and panel models left on
 * that plot. Positions are compared in pixels with memePixel, because a click lands on a whole
 * pixel and so a tool keeps a slightly different data value.
 */
package ATNT;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.Layer;
import org.junit.Test;

public class OutilsGraphiqueTest {
    /**
     * Set only by ouvrir; a test that skips it makes plot() fail on null.
     */
    private FrameGraphique fenetre;

    private void ouvrir() throws Exception {
        Outils.ouvrir(Outils.lancer());
        fenetre = Outils.nouvelleFenetre();
        Outils.ajouterCourbe(fenetre, "x", "y", 0);
    }

    private XYPlot plot() {
        return fenetre.getListePlot(0).getXYPlot();
    }

    /**
     * Keeps the annotations of the given type, cast and in plot order; the list is empty when the
     * tool drew none.
     */
    private <T> List<T> annotations(Class<T> type) {
        List<T> liste = new ArrayList<>();
        for (Object annotation : plot().getAnnotations()) {
            if (type.isInstance(annotation)) {
                liste.add(type.cast(annotation));
            }
        }
        return liste;
    }

    /**
     * (x, y) et la position retenue tombent à un pixel près au même endroit du graphe.
     */
    private void memePixel(double x, double y, double xRetenu, double yRetenu) throws Exception {
        // Both points become screen positions on plot 0, so the 1.5 tolerance below is in pixels.
        Point2D clic = Outils.point(fenetre, 0, x, y);
        Point2D retenu = Outils.point(fenetre, 0, xRetenu, yRetenu);
        assertEquals(clic.getX(), retenu.getX(), 1.5);
        assertEquals(clic.getY(), retenu.getY(), 1.5);
    }

    @Test
    public void texte() throws Exception {
        ouvrir();
        Outils.edt(() -> fenetre.jBtnAddTexte_actionPerformed(null));
        PanelTexte panel = (PanelTexte) fenetre.jPanelEst.getComponent(0);
        Outils.edt(() -> {
            panel.jTextTexte.setText("sommet");
            panel.couleur = Color.RED;
            panel.jComboPolice.setSelectedItem("Serif");
            panel.jSpinTaille.setValue(20);
        });
        // Two clicks are sent, yet exactly one text is expected, at the second position (1.2,
        // -0.8).
        Outils.cliquer(fenetre, 0.5, 0, MouseEvent.BUTTON1);
        Outils.cliquer(fenetre, 1.2, -0.8, MouseEvent.BUTTON1);
        List<XYTextAnnotation> textes = annotations(XYTextAnnotation.class);
        assertEquals(1, textes.size());
        XYTextAnnotation texte = textes.get(0);
        memePixel(1.2, -0.8, texte.getX(), texte.getY());
        assertEquals("sommet", texte.getText());
        assertEquals(Color.RED, texte.getPaint());
        assertEquals(new Font("Serif", Font.PLAIN, 20), texte.getFont());
        // The panel lists the text as "Graphe n°1 : sommet" and empties its input field.
        assertEquals(1, panel.modeleListe.size());
        assertEquals("Graphe n°1 : sommet", panel.modeleListe.get(0));
        assertEquals("", panel.jTextTexte.getText());
    }

    @Test
    public void fleche() throws Exception {
        ouvrir();
        Outils.edt(() -> fenetre.jBtnArrowActionPerformed(null));
        Outils.cliquer(fenetre, 0.5, -1, MouseEvent.BUTTON1);
        Outils.bouger(fenetre, 1, -0.5);
        // While the mouse is dragging, the arrow being drawn already counts as an annotation.
        assertEquals(1, annotations(XYPointerAnnotation.class).size());
        Outils.cliquer(fenetre, 1.5, 0, MouseEvent.BUTTON1);
        Outils.edt(fenetre::Refresh);
        List<XYPointerAnnotation> fleches = annotations(XYPointerAnnotation.class);
        assertEquals(1, fleches.size());
        // After the closing click and Refresh, one arrow remains, and its point is the first
        // click.
        memePixel(0.5, -1, fleches.get(0).getX(), fleches.get(0).getY());
        Outils.cliquer(fenetre, 0.5, 0, MouseEvent.BUTTON1);
        Outils.bouger(fenetre, 1, -1);
        assertEquals(2, annotations(XYPointerAnnotation.class).size());
        // A middle-button click takes the count from two back to one.
        Outils.cliquer(fenetre, 1, -1, MouseEvent.BUTTON2);
        assertEquals(1, annotations(XYPointerAnnotation.class).size());
    }

    @Test
    public void curseur() throws Exception {
        ouvrir();
        // async rather than edt, because the handler first shows a help pane that blocks its
        // caller until the test closes it.
        Outils.async(() -> fenetre.jBtnCurseur_actionPerformed(null));
        // l'aide fermée par sa case
        Window aide = SwingUtilities.getWindowAncestor(Outils.attendre(JOptionPane.class));
        Outils.edt(() -> aide.dispatchEvent(new WindowEvent(aide, WindowEvent.WINDOW_CLOSING)));
        // The empty task only makes the test wait behind the closing event sent above.
        Outils.edt(() -> {
        });
        Outils.bouger(fenetre, 1, -0.5);
        assertEquals(1, plot().getDomainMarkers(Layer.FOREGROUND).size());
        assertEquals(1, plot().getRangeMarkers(Layer.FOREGROUND).size());
        Outils.cliquer(fenetre, 1, -0.5, MouseEvent.BUTTON1);
        SousPlot sousPlot = fenetre.getListePlot(0);
        assertEquals(1, sousPlot.getNbreMarkers());
        String x = sousPlot.getMarker(0).get(0).getLabel();
        String y = sousPlot.getMarker(0).get(1).getLabel();
        assertEquals("x = ", x.substring(0, 4));
        assertEquals("y = ", y.substring(0, 4));
        // The 4-character prefix is dropped and the rest is parsed with 0.### in the default
        // locale, so "x = 1.002" gives 1.002 where the separator is a dot.
        DecimalFormat format = new DecimalFormat("0.###");
        memePixel(1, -0.5, format.parse(x.substring(4)).doubleValue(), format.parse(y.substring(4)).doubleValue());
        PanelCursor panel = (PanelCursor) fenetre.jPanelEst.getComponent(0);
        assertEquals(1, panel.modeleTableau.getRowCount());
        assertEquals(x, panel.modeleTableau.getValueAt(0, 1));
        assertEquals(y, panel.modeleTableau.getValueAt(0, 2));
        // Turning the tool off leaves only the fixed domain marker, still labelled x.
        Outils.edt(() -> fenetre.jBtnCurseur_actionPerformed(null));
        assertEquals(1, plot().getDomainMarkers(Layer.FOREGROUND).size());
        assertEquals(x, ((ValueMarker) plot().getDomainMarkers(Layer.FOREGROUND).iterator().next()).getLabel());
    }
}
