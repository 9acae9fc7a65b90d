/*
 * Wraps a flanagan Stat object over one series of values, optionally weighted, and reads plain and
 * weighted statistics from it. A few helpers instead work on any array passed in, through
 * ArrayMaths or Stat's static methods. setListeValeurs builds the Stat from the whole series;
 * setListePoids then rebuilds it from only the value-weight pairs whose weight is not zero, so the
 * values must be set first. The no-argument getters all read that shared Stat, so one of the two
 * setters must run before any of them.
 */
package ATNT;

import flanagan.analysis.Stat;
import flanagan.math.ArrayMaths;

import java.util.ArrayList;

public class ClassStat {
    private double[] listeValeurs;
    private double[] listePoids;
    private Stat stat;

    /**
     * Pairs are matched by index and the loop runs over the weights, so listeValeurs must be at
     * least as long. Example: values {1, 2, 3} with weights {0, 5, 2} keep values {2, 3} with
     * weights {5, 2}. The unweighted mean then becomes 2.5, not 2, because the dropped value is
     * gone from every later statistic too.
     */
    public void setListePoids(double[] ListePoids){
        listePoids = ListePoids;

        ArrayList listeCorrigePoids = new ArrayList();
        ArrayList listeCorrigeValeurs = new ArrayList();
        for (int i = 0; i < listePoids.length; i++) {
            if (listePoids[i] != 0){
                listeCorrigePoids.add(new Double(listePoids[i]));
                listeCorrigeValeurs.add(new Double(listeValeurs[i]));
            }
        }

        stat = new Stat(listeCorrigeValeurs);
        stat.setWeights(listeCorrigePoids);
        stat.convertBigWtoLittleW();

    }
    /**
     * Replaces the Stat with an unweighted one built from the full series, so any weighting set
     * before is lost.
     */
    public void setListeValeurs(double[] valeurs){
        listeValeurs = valeurs;
        stat = new Stat(listeValeurs);
    }

    /**
     * Like the other array-taking helpers below, this reads only its argument and ignores the
     * stored series.
     */
    public int getIndexMaximum(double[] valeurs){
        ArrayMaths am = new ArrayMaths(valeurs);
        return am.getMaximumIndex();
    }
    public double getMaximum (double[] valeurs){
        ArrayMaths am = new ArrayMaths(valeurs);
        return am.getMaximum();
    }
    public int getMaximum (int[] valeurs){
        ArrayMaths am = new ArrayMaths(valeurs);
        return am.getMaximum_as_int();
    }
    public double getMinimum(double[] valeurs){
        ArrayMaths am = new ArrayMaths(valeurs);
        return am.getMinimum();
    }
    public int getMinimum(int[] valeurs){
        ArrayMaths am = new ArrayMaths(valeurs);
        return am.getMinimum_as_int();
    }

    public double getMaximum(){
        return stat.maximum();
    }
    public double getMinimum(){
        return stat.minimum();
    }

    public double getVariance(){
        return stat.variance();
    }
    public double getVariancePonderee(){
        return stat.weightedVariance();
    }
    public double getEcartType(){
        return stat.standardDeviation();
    }
    public double getEcartTypePondere(){
        return stat.weightedStandardDeviation();
    }

    public double getEfficace(){
        return stat.rms();
    }
    public double getEfficacePonderee(){
        return stat.weightedRms();
    }


    public double getMeanHarmonique(){
        return stat.harmonicMean();
    }
    public double getMeanHarmoniquePonderee(){
        return stat.weightedHarmonicMean();
    }
    public double getMeanArithmetic(){
        return stat.mean();
    }
    public double getMeanArithmeticPonderee(){
        return stat.weightedMean();
    }
    public double getMeanArithmetic(double[] valeurs){
        return Stat.mean(valeurs);
    }

    public double getMeanGeometric(){
        return stat.geometricMean();
    }
    public double getMeanGeometric(double[] valeurs){
        return Stat.geometricMean(valeurs);
    }
    public double getMeanGeometricPonderee(){
        return stat.weightedGeometricMean();
    }

    public double getMediane(){
        return stat.median();
    }

    public double getCoefficientVariation(){
        return stat.coefficientOfVariation();
    }
    public double getCoefficientVariationPondere(){
        return stat.weightedCoefficientOfVariation();
    }

}
