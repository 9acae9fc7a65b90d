// Stand-in written for this project from its callers (the real library is not served by any registry).
package flanagan.analysis;

import java.util.ArrayList;

import org.apache.commons.math3.stat.StatUtils;
import org.apache.commons.math3.stat.descriptive.moment.Mean;
import org.apache.commons.math3.stat.descriptive.rank.Median;

public class Stat {
    private double[] valeurs;
    private double[] poids;

    public Stat(double[] valeurs) {
        this.valeurs = valeurs;
    }

    public Stat(ArrayList<Double> liste) {
        this(tableau(liste));
    }

    private static double[] tableau(ArrayList<Double> liste) {
        double[] t = new double[liste.size()];
        for (int i = 0; i < t.length; i++) {
            t[i] = liste.get(i);
        }
        return t;
    }

    public void setWeights(ArrayList<Double> liste) {
        poids = tableau(liste);
    }

    public void convertBigWtoLittleW() {
        for (int i = 0; i < poids.length; i++) {
            poids[i] = 1.0 / (poids[i] * poids[i]);
        }
    }

    private double sommePonderee(double[] t) {
        double s = 0;
        for (int i = 0; i < t.length; i++) {
            s += poids[i] * t[i];
        }
        return s / StatUtils.sum(poids);
    }

    public double maximum() {
        return StatUtils.max(valeurs);
    }

    public double minimum() {
        return StatUtils.min(valeurs);
    }

    public double variance() {
        return StatUtils.variance(valeurs);
    }

    public double weightedVariance() {
        double moyenne = weightedMean();
        double[] ecarts = new double[valeurs.length];
        for (int i = 0; i < ecarts.length; i++) {
            ecarts[i] = (valeurs[i] - moyenne) * (valeurs[i] - moyenne);
        }
        return sommePonderee(ecarts) * valeurs.length / (valeurs.length - 1);
    }

    public double standardDeviation() {
        return Math.sqrt(variance());
    }

    public double weightedStandardDeviation() {
        return Math.sqrt(weightedVariance());
    }

    public double rms() {
        return Math.sqrt(StatUtils.sumSq(valeurs) / valeurs.length);
    }

    public double weightedRms() {
        double[] carres = new double[valeurs.length];
        for (int i = 0; i < carres.length; i++) {
            carres[i] = valeurs[i] * valeurs[i];
        }
        return Math.sqrt(sommePonderee(carres));
    }

    public double harmonicMean() {
        double s = 0;
        for (double v : valeurs) {
            s += 1.0 / v;
        }
        return valeurs.length / s;
    }

    public double weightedHarmonicMean() {
        double[] inverses = new double[valeurs.length];
        for (int i = 0; i < inverses.length; i++) {
            inverses[i] = 1.0 / valeurs[i];
        }
        return 1.0 / sommePonderee(inverses);
    }

    public double mean() {
        return StatUtils.mean(valeurs);
    }

    public double weightedMean() {
        return new Mean().evaluate(valeurs, poids);
    }

    public static double mean(double[] t) {
        return StatUtils.mean(t);
    }

    public double geometricMean() {
        return StatUtils.geometricMean(valeurs);
    }

    public static double geometricMean(double[] t) {
        return StatUtils.geometricMean(t);
    }

    public double weightedGeometricMean() {
        double[] logs = new double[valeurs.length];
        for (int i = 0; i < logs.length; i++) {
            logs[i] = Math.log(valeurs[i]);
        }
        return Math.exp(sommePonderee(logs));
    }

    public double median() {
        return new Median().evaluate(valeurs);
    }

    public double coefficientOfVariation() {
        return 100 * standardDeviation() / mean();
    }

    public double weightedCoefficientOfVariation() {
        return 100 * weightedStandardDeviation() / weightedMean();
    }
}
