package ATNT;

import java.util.ArrayList;

/**
 * What one chart window holds: its frame, its sub-plots, the text of each model made in it and
 * its legend flag.
 */
public class ParaWinChart {
    private FrameGraphique FenetreGraphique;
    private ArrayList<SousPlot> ListePlot = new ArrayList<SousPlot>();
    private ArrayList<String> ListeModele = new ArrayList<String>();
    private boolean AvecLegend = false;

    public FrameGraphique getFenetreGraphique() {
        return FenetreGraphique;
    }

    public void setFenetreGraphique(FrameGraphique fenetre) {
        FenetreGraphique = fenetre;
    }

    public ArrayList<SousPlot> getListePlot() {
        return ListePlot;
    }

    public ArrayList<String> getListeModele() {
        return ListeModele;
    }

    public void setAvecLegend(boolean avecLegend) {
        AvecLegend = avecLegend;
    }

    public boolean isAvecLegend() {
        return AvecLegend;
    }
}
