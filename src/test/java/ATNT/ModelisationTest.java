/*
 * Fits a line to a curve between bounds chosen in the modelling bounds window, then checks the
 * fitted equation, the model curve and the bound markers. ouvrirBornes builds data with three
 * outliers, opens the modelling tab and its bounds window, and reaches that window object through
 * its OK button's listener. The fields keep the chart window and the modelling panel for the tests
 * to use.
 */
package ATNT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.Layer;
import org.junit.Test;

public class ModelisationTest {
    /**
     * fenetre and panel are set by ouvrirBornes and can be read only after it has run.
     */
    private FrameGraphique fenetre;
    private PanelModelisation panel;

    /**
     * y = 2x + 1 pour x de 2 à 9 ; x = 0, 1 et 10 sont loin de la droite.
     */
    private FrameBornesModelisation ouvrirBornes() throws Exception {
        StringBuilder contenu = new StringBuilder("x(m)\ty(m)\n");
        for (int x = 0; x <= 10; x++) {
            // The outliers are 50, 40 and −50 at x = 0, 1 and 10; the other points lie on 2x + 1,
            // for example 19 at x = 9.
            contenu.append(x).append('\t').append(x == 0 || x == 1 || x == 10 ? 50 - 10 * x : 2 * x + 1).append('\n');
        }
        ClassFenetreFichier fichier = Outils.ouvrir(contenu.toString());
        fenetre = Outils.nouvelleFenetre();
        Outils.ajouterCourbe(fenetre, "x", "y", 0);
        Outils.edt(() -> fenetre.jBtnModelisation_actionPerformed(null));
        panel = fenetre.getOngletModelisation();
        Outils.edt(panel.jBtnBornes::doClick);
        // The bounds window is found by its view title, which carries the chart window's number.
        Container vue = (Container) fichier.getListeVue().getViewAtIndex(fichier.getIndexVue("Bornes modélisation - Fenêtre graphique n°1")).getComponent();
        // The first button of that view leads, through its listener's "adaptee" field, to the
        // FrameBornesModelisation itself.
        Object valider = Outils.chercher(vue, JButton.class).getActionListeners()[0];
        Field adaptee = valider.getClass().getDeclaredField("adaptee");
        adaptee.setAccessible(true);
        return (FrameBornesModelisation) adaptee.get(valider);
    }

    @Test
    public void modeleEntreBornes() throws Exception {
        FrameBornesModelisation bornes = ouvrirBornes();
        Outils.edt(() -> {
            // Sliders at 30 and 180 keep only x from 2 to 9 within the bounds, so the fit sees no
            // outlier and gives a = 2 and b = 1.
            bornes.jSliderMin.setValue(30);
            bornes.jSliderMax.setValue(180);
            bornes.jBtnOK.doClick();
            panel.jComboCourbe.setSelectedIndex(0);
            panel.jBtnModeliser.doClick();
        });
        String[] equation = panel.jTextEquation.getText().split("\n");
        assertEquals("y = a*x + b", equation[0]);
        // Each parameter line has a four-character prefix before its value.
        assertEquals(2, Double.parseDouble(equation[1].substring(4)), 1e-9);
        assertEquals(1, Double.parseDouble(equation[2].substring(4)), 1e-9);
        assertTrue(fenetre.getListePlot(0).getListeSerie(1).isModeleCourbe());
        XYDataset modele = fenetre.getListePlot(0).getXYPlot().getDataset(1);
        // The model curve is drawn over the 8 points between the bounds.
        assertEquals(8, modele.getItemCount(0));
        for (int i = 0; i < 8; i++) {
            assertEquals(2 * modele.getXValue(0, i) + 1, modele.getYValue(0, i), 1e-9);
        }
        assertEquals(panel.jTextEquation.getText(), fenetre.getParametreGraphique().getListeModele().get(0));
    }

    @Test
    public void curseursSurAxe() throws Exception {
        FrameBornesModelisation bornes = ouvrirBornes();
        ValueAxis axe = fenetre.Graphe.getXYPlot().getDomainAxis();
        double min = axe.getLowerBound();
        double max = axe.getUpperBound();
        // OK without moving a slider keeps the whole axis as the bounds.
        Outils.edt(bornes.jBtnOK::doClick);
        assertEquals(min, panel.BorneMin, 0);
        assertEquals(max, panel.BorneMax, 0);
        Outils.edt(() -> {
            panel.jBtnBornes.doClick();
            // Slider value 50 puts the lower bound a quarter of the way along the axis, and the
            // text shows it with at most two decimals.
            bornes.jSliderMin.setValue(50);
        });
        DecimalFormat fp = new DecimalFormat();
        fp.setMaximumFractionDigits(2);
        assertEquals(fp.format(min + (max - min) / 4), bornes.jTextMin.getText());
        List<Double> marqueurs = new ArrayList<>();
        // The bounds also show as two foreground markers on plot 0: the new lower bound and the
        // axis maximum.
        for (Object marqueur : fenetre.getListePlot(0).getXYPlot().getDomainMarkers(Layer.FOREGROUND)) {
            marqueurs.add(((ValueMarker) marqueur).getValue());
        }
        assertEquals(2, marqueurs.size());
        assertEquals(min + (max - min) / 4, marqueurs.get(0), 1e-9);
        assertEquals(max, marqueurs.get(1), 1e-9);
    }
}
