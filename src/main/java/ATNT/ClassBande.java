package ATNT;

import java.awt.Color;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.Marker;

/**
 * A horizontal or vertical band of sub-plot nroPlot. The marker is made once, so SousPlot can
 * remove the very object it added.
 */
public class ClassBande {
    private int nroPlot;
    private boolean horizontale;
    private double debut;
    private double fin;
    private IntervalMarker marker;

    public ClassBande(int nroPlot, boolean horizontale, double debut, double fin, Color couleur) {
        this.nroPlot = nroPlot;
        this.horizontale = horizontale;
        this.debut = Math.min(debut, fin);
        this.fin = Math.max(debut, fin);
        marker = new IntervalMarker(this.debut, this.fin, couleur);
        marker.setAlpha(0.4f);
    }

    public int getnroPlot() {
        return nroPlot;
    }

    public boolean isHorizontale() {
        return horizontale;
    }

    public Marker getMarker() {
        return marker;
    }

    public String toString() {
        return "Graphe n°" + (nroPlot + 1) + " : " + (horizontale ? "horizontale " : "verticale ") + debut + " - " + fin;
    }
}
