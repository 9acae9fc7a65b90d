/*
 * Plain holder that the sub-plot reads when it builds its axes. Each axis keeps a scale code and
 * an auto flag, with a min and a max that matter only when the flag is false. setBornesX and
 * setBornesY set the flag and both bounds together.
 */
package ATNT;

/**
 * Scale of the axes of one sub-plot: 0 linear, 1 logarithmic, with automatic or given bounds.
 */
public class ParametreGrille {
    private int ScaleX = 0;
    private int ScaleY = 0;
    private boolean AutoX = true;
    private boolean AutoY = true;
    /**
     * These stay at 0.0 until set; SousPlot reads them only when the matching auto flag is false.
     */
    private double MinX, MaxX, MinY, MaxY;

    public int getScaleX() {
        return ScaleX;
    }

    public void setScaleX(int scale) {
        ScaleX = scale;
    }

    public int getScaleY() {
        return ScaleY;
    }

    public void setScaleY(int scale) {
        ScaleY = scale;
    }

    public void setBornesX(boolean auto, double min, double max) {
        AutoX = auto;
        MinX = min;
        MaxX = max;
    }

    public void setBornesY(boolean auto, double min, double max) {
        AutoY = auto;
        MinY = min;
        MaxY = max;
    }

    public boolean isAutoX() {
        return AutoX;
    }

    public boolean isAutoY() {
        return AutoY;
    }

    public double getMinX() {
        return MinX;
    }

    public double getMaxX() {
        return MaxX;
    }

    public double getMinY() {
        return MinY;
    }

    public double getMaxY() {
        return MaxY;
    }
}
