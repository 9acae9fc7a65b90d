/*
 * Fits a polynomial of degree DegrePolynome to the points (Xi, Yi) and gives back the fitted
 * values, the residuals and a readable equation. The setters come first; SuppressionLigneVierge
 * may then drop incomplete pairs, and CalculParametre solves the fit and fills Y. CalculResidus,
 * getY and getValeurY need Y, so they must come after CalculParametre.
 */
package ATNT;

import java.util.ArrayList;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.QRDecomposition;
import org.apache.commons.math3.stat.StatUtils;

/**
 * Least-squares polynomial through (Xi, Yi); the coefficients go from the highest degree down.
 */
public class Lissage {
    private int DegrePolynome;
    private ArrayList<Double> Xi;
    private ArrayList<Double> Yi;
    private String NomX;
    private String NomY;
    private double[] Parametres;
    private ArrayList<Double> Y;
    double VarianceYi;
    ArrayList<Double> Residus;

    public void setDegrePolynome(int degre) {
        DegrePolynome = degre;
    }

    public void setXi(ArrayList<Double> xi) {
        Xi = xi;
    }

    public void setYi(ArrayList<Double> yi) {
        Yi = yi;
    }

    public void setNomX(String nomX) {
        NomX = nomX;
    }

    public void setNomY(String nomY) {
        NomY = nomY;
    }

    public void SuppressionLigneVierge() {
        ArrayList<Double> x = new ArrayList<Double>();
        ArrayList<Double> y = new ArrayList<Double>();
        // Pairs past the end of the shorter list are dropped, as is any pair with a null or NaN on
        // either side, so Xi and Yi stay aligned.
        for (int i = 0; i < Math.min(Xi.size(), Yi.size()); i++) {
            if (Xi.get(i) != null && Yi.get(i) != null && !Xi.get(i).isNaN() && !Yi.get(i).isNaN()) {
                x.add(Xi.get(i));
                y.add(Yi.get(i));
            }
        }
        Xi = x;
        Yi = y;
    }

    public void CalculParametre() {
        int n = Xi.size();
        // Each row holds the powers of one x, highest first: for degree 2 and x = 3 the row is [9,
        // 3, 1].
        double[][] a = new double[n][DegrePolynome + 1];
        double[] b = new double[n];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j <= DegrePolynome; j++) {
                a[i][j] = Math.pow(Xi.get(i), DegrePolynome - j);
            }
            b[i] = Yi.get(i);
        }
        // The QR solver gives the least-squares solution when there are more points than
        // coefficients.
        Parametres = new QRDecomposition(new Array2DRowRealMatrix(a, false)).getSolver()
                .solve(new ArrayRealVector(b, false)).toArray();
        Y = new ArrayList<Double>();
        for (int i = 0; i < n; i++) {
            double y = 0;
            // Horner's rule: with coefficients [2, 0, 1] and x = 3, (2·3 + 0)·3 + 1 = 19, which is
            // 2·3² + 1.
            for (double p : Parametres) {
                y = y * Xi.get(i) + p;
            }
            Y.add(y);
        }
    }

    public void CalculVarianceYi() {
        double[] y = new double[Yi.size()];
        for (int i = 0; i < y.length; i++) {
            y[i] = Yi.get(i);
        }
        // StatUtils.variance divides by n − 1.
        VarianceYi = StatUtils.variance(y);
    }

    public void CalculResidus() {
        Residus = new ArrayList<Double>();
        for (int i = 0; i < Yi.size(); i++) {
            Residus.add(Yi.get(i) - Y.get(i));
        }
    }

    public ArrayList<Double> getY() {
        return Y;
    }

    public double getValeurX(int k) {
        return Xi.get(k);
    }

    public double getValeurY(int k) {
        return Y.get(k);
    }

    public double[] getParametres() {
        return Parametres;
    }

    public String getEquation() {
        String equation = NomY + " =";
        String valeurs = "";
        for (int j = 0; j <= DegrePolynome; j++) {
            int puissance = DegrePolynome - j;
            // Coefficients are named a, b, c… from the highest power: with NomY "v", NomX "t" and
            // degree 2 the text is "v = a*t^2 + b*t + c", followed by one "name = value" line for
            // each coefficient.
            char nom = (char) ('a' + j);
            equation += (j == 0 ? " " : " + ") + nom
                    + (puissance > 1 ? "*" + NomX + "^" + puissance : puissance == 1 ? "*" + NomX : "");
            valeurs += "\n" + nom + " = " + Parametres[j];
        }
        return equation + valeurs;
    }
}
