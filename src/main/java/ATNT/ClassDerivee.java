/*
 * Holds the caller's X and Y lists and fills the slope list only when calcul runs, so getdy
 * returns null before that.
 */
package ATNT;

import java.util.ArrayList;

/**
 * dy/dx at every row: central difference inside, one-sided at both ends.
 */
public class ClassDerivee {
    private ArrayList<Double> X;
    private ArrayList<Double> Y;
    private ArrayList<Double> dy;

    public ClassDerivee(ArrayList<Double> x, ArrayList<Double> y, String nomX) {
        X = x;
        Y = y;
    }

    public void calcul() {
        int n = X.size();
        dy = new ArrayList<Double>();
        for (int i = 0; i < n; i++) {
            int avant = Math.max(i - 1, 0);
            int apres = Math.min(i + 1, n - 1);
            // For i = 0 and n = 3, avant = 0 and apres = 1; for n = 1 both are 0 and the result is
            // 0/0 = NaN.
            dy.add((Y.get(apres) - Y.get(avant)) / (X.get(apres) - X.get(avant)));
        }
    }

    public ArrayList<Double> getdy() {
        return dy;
    }
}
