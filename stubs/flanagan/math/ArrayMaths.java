// Stand-in written for this project from its callers (the real library is not served by any registry).
package flanagan.math;

import org.apache.commons.math3.stat.StatUtils;

public class ArrayMaths {
    private double[] valeurs;

    public ArrayMaths(double[] valeurs) {
        this.valeurs = valeurs;
    }

    public ArrayMaths(int[] entiers) {
        valeurs = new double[entiers.length];
        for (int i = 0; i < entiers.length; i++) {
            valeurs[i] = entiers[i];
        }
    }

    public double getMaximum() {
        return StatUtils.max(valeurs);
    }

    public double getMinimum() {
        return StatUtils.min(valeurs);
    }

    public int getMaximum_as_int() {
        return (int) getMaximum();
    }

    public int getMinimum_as_int() {
        return (int) getMinimum();
    }

    public int getMaximumIndex() {
        double max = getMaximum();
        int i = 0;
        while (valeurs[i] != max) {
            i++;
        }
        return i;
    }
}
