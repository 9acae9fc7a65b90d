/*
 * Holds a sub-plot's curves and everything drawn over them, and builds the JFreeChart XYPlot that
 * shows them. initXYPlot must run before any method that uses Plot. It builds fresh axes from
 * ParametreGrille and the first curve's variables, then adds back the stored text annotations,
 * arrows, bands and saved marker pairs, and the cursor when it is shown. Items added later go both
 * into their list and onto the live plot, so a rebuild keeps them. The temporary annotation and
 * the modelling bound markers sit only on the current plot and are not added back by initXYPlot.
 */
package ATNT;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.LogAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.VectorRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * One sub-plot of a chart window: its curves and what is kept on it (texts, arrows, bands,
 * cursor markers), redrawn by initXYPlot.
 */
public class SousPlot {
    private ArrayList<ClassCourbe> ListeSerie = new ArrayList<ClassCourbe>();
    private ClassFenetreFichier FichierEnCours;
    private ParametreGrille ParametreGrille = new ParametreGrille();
    private XYPlot Plot;
    private ValueAxis AxeX;
    private ArrayList<Annotation> ListeAnnotation = new ArrayList<Annotation>();
    private ArrayList<XYPointerAnnotation> ListeFleche = new ArrayList<XYPointerAnnotation>();
    private ArrayList<ClassBande> ListeBande = new ArrayList<ClassBande>();
    /**
     * Each entry is a pair: index 0 is the vertical (domain) marker and index 1 the horizontal
     * (range) marker, as built by MarquerPositionCurseur.
     */
    private ArrayList<ArrayList<ValueMarker>> ListeMarker = new ArrayList<ArrayList<ValueMarker>>();
    /**
     * At most one at a time: the next temporary annotation replaces it, and every permanent
     * addition clears it.
     */
    private XYAnnotation AnnotationTemporaire;
    /**
     * Empty arrays, so the loops and the length check do nothing before the first use.
     */
    private ValueMarker[] Bornes = new ValueMarker[0];
    private ValueMarker[] Curseur = new ValueMarker[0];
    /**
     * Tells initXYPlot whether to redraw the cursor after a rebuild.
     */
    private boolean CurseurVisible = false;
    private double ValeurCurseurX, ValeurCurseurY;
    private Point2D PositionCurseur;
    /**
     * Up to three decimals with none forced; for example, 2.5 gives "2.5", 3.14159 gives "3.142"
     * and 4.0 gives "4".
     */
    private DecimalFormat Format = new DecimalFormat("0.###");

    public ArrayList<ClassCourbe> getListeSerie() {
        return ListeSerie;
    }

    public ClassCourbe getListeSerie(int index) {
        return ListeSerie.get(index);
    }

    public int getNbreSeries() {
        return ListeSerie.size();
    }

    public void setFichierEnCours(ClassFenetreFichier fichier) {
        FichierEnCours = fichier;
    }

    public ParametreGrille getParametreGrille() {
        return ParametreGrille;
    }

    public XYPlot getXYPlot() {
        return Plot;
    }

    public ValueAxis getAxeX() {
        return AxeX;
    }

    private String getTitreAxe(ClassVariable variable) {
        // For example, a variable named "t" with the unit "s" gives "t (s)".
        return variable.getNomVariable() + " (" + variable.getUniteVariable() + ")";
    }

    private ValueAxis creationAxe(boolean axeX) {
        String titre = "";
        // The axis title comes from the first curve only, and is empty when there is no curve.
        if (!ListeSerie.isEmpty()) {
            ClassCourbe courbe = ListeSerie.get(0);
            titre = getTitreAxe(axeX ? courbe.getVarX() : courbe.getVarY());
        }
        int scale = axeX ? ParametreGrille.getScaleX() : ParametreGrille.getScaleY();
        // Scale code 1 gives a logarithmic axis; any other value gives a linear one.
        ValueAxis axe = scale == 1 ? new LogAxis(titre) : new NumberAxis(titre);
        if (axe instanceof NumberAxis) {
            ((NumberAxis) axe).setAutoRangeIncludesZero(false);
        }
        // The axis gets a fixed range only when its auto flag is off.
        if (axeX && !ParametreGrille.isAutoX()) {
            axe.setRange(ParametreGrille.getMinX(), ParametreGrille.getMaxX());
        }
        if (!axeX && !ParametreGrille.isAutoY()) {
            axe.setRange(ParametreGrille.getMinY(), ParametreGrille.getMaxY());
        }
        return axe;
    }

    /**
     * A plot of the curves alone: for each one its series, its vectors and its tangents. Given a
     * plot already built, it shows that plot's series, which getXY would clear and refill.
     */
    private XYPlot creationPlot(ValueAxis axeX, XYPlot plotConstruit) {
        // No dataset or renderer yet; the loop fills them slot by slot.
        XYPlot plot = new XYPlot(null, axeX, creationAxe(false), null);
        plot.setBackgroundPaint(Color.WHITE);
        plot.setDomainGridlinePaint(Color.LIGHT_GRAY);
        plot.setRangeGridlinePaint(Color.LIGHT_GRAY);
        // n is one dataset and renderer slot counter shared by all curves. Each curve takes one
        // slot, plus one for its vectors and one per tangent line. For example, with two curves,
        // the first having vectors and two tangents: slot 0 holds curve 1, slot 1 its vectors,
        // slots 2 and 3 its tangents, and slot 4 curve 2.
        int n = 0;
        for (ClassCourbe courbe : ListeSerie) {
            XYLineAndShapeRenderer rendu = new XYLineAndShapeRenderer(courbe.getAvecLigne(), courbe.getAvecPoints());
            // Only series 0 of each curve appears in the legend.
            rendu.setBaseSeriesVisibleInLegend(false);
            rendu.setSeriesVisibleInLegend(0, true);
            rendu.setSeriesShape(0, courbe.getDessinPoints());
            rendu.setSeriesStroke(0, courbe.getStroke());
            // Series 0 follows the line and point flags given to the constructor; series 1 to 3
            // share the curve's colour and are drawn as lines without shapes.
            for (int i = 0; i < 4; i++) {
                rendu.setSeriesPaint(i, courbe.getCouleurCourbe());
                if (i > 0) {
                    rendu.setSeriesLinesVisible(i, true);
                    rendu.setSeriesShapesVisible(i, false);
                }
            }
            // With a built plot, slot n is taken from it, which assumes the curve list and its
            // slot layout have not changed since that plot was built.
            plot.setDataset(n, plotConstruit == null ? courbe.getXY() : plotConstruit.getDataset(n));
            plot.setRenderer(n++, rendu);
            if (courbe.getSerieVitesse().getSeriesCount() > 0) {
                VectorRenderer renduVecteur = new VectorRenderer();
                for (int i = 0; i < courbe.getSerieVitesse().getSeriesCount(); i++) {
                    // The series keyed "vitesse" gets the velocity colour; any other key gets the
                    // acceleration colour.
                    renduVecteur.setSeriesPaint(i, "vitesse".equals(courbe.getSerieVitesse().getSeriesKey(i)) ? courbe.getCouleurVitesse() : courbe.getCouleurAcceleration());
                }
                plot.setDataset(n, courbe.getSerieVitesse());
                plot.setRenderer(n++, renduVecteur);
            }
            if (courbe.isTangente()) {
                for (int i = 0; i < courbe.getNbreDroite(); i++) {
                    plot.setDataset(n, courbe.getDroite(i).getDroite());
                    plot.setRenderer(n++, courbe.getDroite(i).getRendu());
                }
            }
        }
        return plot;
    }

    /**
     * Rebuilds the plot, then puts back what is kept on it.
     */
    public void initXYPlot() {
        AxeX = creationAxe(true);
        Plot = creationPlot(AxeX, null);
        for (Annotation annotation : ListeAnnotation) {
            Plot.addAnnotation(annotation.getXYAnnotation());
        }
        for (XYPointerAnnotation fleche : ListeFleche) {
            Plot.addAnnotation(fleche);
        }
        for (ClassBande bande : ListeBande) {
            dessinBande(bande);
        }
        for (ArrayList<ValueMarker> marqueurs : ListeMarker) {
            // Index 0 goes to the domain and index 1 to the range, matching how each pair was
            // stored.
            Plot.addDomainMarker(marqueurs.get(0));
            Plot.addRangeMarker(marqueurs.get(1));
        }
        if (CurseurVisible) {
            // Redraws the cursor from its stored values on the new plot.
            ChangedPositionCurseur();
        }
    }

    public XYPlot getXYPlotNu() {
        // A new plot with fresh axes that reuses the datasets of Plot, without its annotations or
        // markers. Plot must already be built.
        return creationPlot(creationAxe(true), Plot);
    }

    public void BornesModelisation(double min, double max) {
        // The previous pair is removed first, so only one pair of bounds is on the plot at a time.
        for (ValueMarker borne : Bornes) {
            Plot.removeDomainMarker(borne);
        }
        Bornes = new ValueMarker[]{new ValueMarker(min, Color.MAGENTA, new BasicStroke(1.5f)), new ValueMarker(max, Color.MAGENTA, new BasicStroke(1.5f))};
        for (ValueMarker borne : Bornes) {
            Plot.addDomainMarker(borne);
        }
    }

    public void addAnnotationTemporaire(XYAnnotation annotation) {
        // Any temporary annotation is removed before the new one replaces it.
        initAnnotation();
        AnnotationTemporaire = annotation;
        Plot.addAnnotation(annotation);
    }

    public void initAnnotation() {
        if (AnnotationTemporaire != null) {
            Plot.removeAnnotation(AnnotationTemporaire);
            AnnotationTemporaire = null;
        }
    }

    public void addArrow(XYPointerAnnotation fleche) {
        initAnnotation();
        ListeFleche.add(fleche);
        Plot.addAnnotation(fleche);
    }

    public void removeArrows() {
        for (XYPointerAnnotation fleche : ListeFleche) {
            Plot.removeAnnotation(fleche);
        }
        ListeFleche.clear();
    }

    public void addAnnotation(Annotation annotation) {
        initAnnotation();
        ListeAnnotation.add(annotation);
        Plot.addAnnotation(annotation.getXYAnnotation());
    }

    public void addBande(ClassBande bande) {
        ListeBande.add(bande);
        dessinBande(bande);
    }

    public void removeBande(ClassBande bande) {
        // Only when the band was in the list. It is removed from both the domain and range
        // background layers, since dessinBande put it on only one of them.
        if (ListeBande.remove(bande)) {
            Plot.removeDomainMarker(0, bande.getMarker(), Layer.BACKGROUND, true);
            Plot.removeRangeMarker(0, bande.getMarker(), Layer.BACKGROUND, true);
        }
    }

    private void dessinBande(ClassBande bande) {
        // A horizontal band marks a y range (range marker); otherwise it marks an x range (domain
        // marker).
        if (bande.isHorizontale()) {
            Plot.addRangeMarker(0, bande.getMarker(), Layer.BACKGROUND);
        } else {
            Plot.addDomainMarker(0, bande.getMarker(), Layer.BACKGROUND);
        }
    }

    /**
     * Only stored here; shown at the next ChangedPositionCurseur or MarquerPositionCurseur.
     */
    public void setValeurCurseurXY(double x, double y) {
        ValeurCurseurX = x;
        ValeurCurseurY = y;
    }

    public void setCurseur(Point2D position) {
        PositionCurseur = position;
    }

    private String getNomAxe(boolean axeX) {
        if (ListeSerie.isEmpty()) {
            // Fallback names when there is no curve to name the axes.
            return axeX ? "x" : "y";
        }
        return axeX ? ListeSerie.get(0).getTexteAbscisse() : ListeSerie.get(0).getTexteOrdonnee();
    }

    /**
     * A vertical then a horizontal marker at the cursor's values, each labelled with its value.
     */
    private ValueMarker[] creationMarqueurs(Color couleur) {
        ValueMarker[] marqueurs = {new ValueMarker(ValeurCurseurX, couleur, new BasicStroke(1f)), new ValueMarker(ValeurCurseurY, couleur, new BasicStroke(1f))};
        marqueurs[0].setLabel(getNomAxe(true) + " = " + Format.format(ValeurCurseurX));
        marqueurs[0].setLabelAnchor(RectangleAnchor.TOP_RIGHT);
        marqueurs[0].setLabelTextAnchor(TextAnchor.TOP_LEFT);
        marqueurs[1].setLabel(getNomAxe(false) + " = " + Format.format(ValeurCurseurY));
        marqueurs[1].setLabelAnchor(RectangleAnchor.TOP_LEFT);
        marqueurs[1].setLabelTextAnchor(TextAnchor.BOTTOM_LEFT);
        return marqueurs;
    }

    public void ChangedPositionCurseur() {
        // The old cursor pair is removed first, so at most one blue pair is shown.
        visibleCurseur(false);
        Curseur = creationMarqueurs(Color.BLUE);
        Plot.addDomainMarker(Curseur[0]);
        Plot.addRangeMarker(Curseur[1]);
        CurseurVisible = true;
    }

    public void visibleCurseur(boolean visible) {
        CurseurVisible = visible;
        // The length check skips removal before any cursor has been created.
        if (!visible && Curseur.length > 0) {
            Plot.removeDomainMarker(Curseur[0]);
            Plot.removeRangeMarker(Curseur[1]);
        }
    }

    public void MarquerPositionCurseur() {
        // A red pair that stays; it is kept in ListeMarker so initXYPlot draws it again after a
        // rebuild.
        ValueMarker[] marqueurs = creationMarqueurs(Color.RED);
        ArrayList<ValueMarker> paire = new ArrayList<ValueMarker>();
        paire.add(marqueurs[0]);
        paire.add(marqueurs[1]);
        ListeMarker.add(paire);
        Plot.addDomainMarker(marqueurs[0]);
        Plot.addRangeMarker(marqueurs[1]);
    }

    public int getNbreMarkers() {
        return ListeMarker.size();
    }

    public ArrayList<ValueMarker> getMarker(int index) {
        return ListeMarker.get(index);
    }
}
