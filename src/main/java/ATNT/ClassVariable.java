/*
 * Pages are created with addPage and filled with addValues or through the list getValeurs returns.
 * Every accessor takes a page index, then an index within that page, so a page must exist before
 * it is read or filled. getValeur turns a blank into NaN, and getValeurNotNull is the way to tell
 * a blank from a stored NaN.
 */
package ATNT;

import java.util.ArrayList;

/**
 * One column of a data file: its name, unit, precision and genre, and one list of values per
 * page, a blank being null.
 */
public class ClassVariable {
    private String NomVariable = "";
    private String UniteVariable = "";
    private int PrecisionVariable = 2;
    private int GenreVariable = 0;
    /**
     * Pages are indexed from 0 in the order addPage created them.
     */
    private ArrayList<ArrayList<Double>> ListePages = new ArrayList<ArrayList<Double>>();

    public String getNomVariable() {
        return NomVariable;
    }

    public void setNomVariable(String nom) {
        NomVariable = nom;
    }

    public String getUniteVariable() {
        return UniteVariable;
    }

    public void setUniteVariable(String unite) {
        UniteVariable = unite;
    }

    public int getPrecisionVariable() {
        return PrecisionVariable;
    }

    public void setPrecisionVariable(int precision) {
        PrecisionVariable = precision;
    }

    public int getgenreVariable() {
        return GenreVariable;
    }

    public void setGenreVariable(int genre) {
        GenreVariable = genre;
    }

    public void addPage() {
        ListePages.add(new ArrayList<Double>());
    }

    /**
     * Appends to the page; a page index past the last page throws IndexOutOfBoundsException.
     */
    public void addValues(ArrayList<Double> liste, int nroPage) {
        ListePages.get(nroPage).addAll(liste);
    }

    public int getNbreValeur(int nroPage) {
        return ListePages.get(nroPage).size();
    }

    public double getValeur(int nroPage, int index) {
        Double valeur = ListePages.get(nroPage).get(index);
        // A blank gives NaN instead of a NullPointerException from unboxing null.
        return valeur == null ? Double.NaN : valeur;
    }

    public boolean getValeurNotNull(int nroPage, int index) {
        return ListePages.get(nroPage).get(index) != null;
    }

    public ArrayList<Double> getValeurs(int nroPage) {
        // Returns the live list, not a copy, so the file reader fills page 0 by adding to it
        // directly.
        return ListePages.get(nroPage);
    }

    /**
     * Blanks become NaN: a page holding [1.5, null] gives {1.5, NaN}.
     */
    public double[] getListeValeurs(int nroPage) {
        double[] valeurs = new double[getNbreValeur(nroPage)];
        for (int i = 0; i < valeurs.length; i++) {
            valeurs[i] = getValeur(nroPage, i);
        }
        return valeurs;
    }
}
