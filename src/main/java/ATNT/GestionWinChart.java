/*
 * Holds one ParaWinChart per chart window; the list index is the window's number, so a removal
 * moves every later window down one.
 */
package ATNT;

import java.util.ArrayList;

/**
 * The chart windows of one file, in window number order.
 */
public class GestionWinChart {
    private ArrayList<ParaWinChart> ListeWinChart = new ArrayList<ParaWinChart>();

    public ArrayList<ParaWinChart> getListeWinChart() {
        return ListeWinChart;
    }

    public ParaWinChart getElementWinChart(int index) {
        return ListeWinChart.get(index);
    }

    public void addElementWinChart(ParaWinChart parametres) {
        ListeWinChart.add(parametres);
    }

    public void removeElementWinChart(int index) {
        ListeWinChart.remove(index);
    }
}
