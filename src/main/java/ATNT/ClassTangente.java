/*
 * Builds the derivative of the pH variable with respect to the volume variable on one page,
 * publishes it as a new variable column, then uses it to place tangent lines. calculTangente must
 * run first because it creates dpH. determination2ndPtTangente then finds the row of largest
 * derivative and takes a first line's slope p1 and intercept b1. From these it finds a later point
 * where the slope falls back to p1, then the intercept of the line through that point and of the
 * line midway between the two. The getters return the results of that last call.
 */
package ATNT;

import flanagan.interpolation.CubicSpline;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

public class ClassTangente{
    private ClassVariable vol;
    private ClassVariable pH;
    private ClassVariable dpH;
    private int nroPage;
    private ClassFenetreFichier FichierEnCours;
    private int indexMax;
    private double v2,b2,b3;
    private Color couleur;
    private double pente, ord1, ord2, ord3;


    public ClassTangente() {
    }
    /**
     * The no-argument constructor leaves vol, pH and the page unset; only this one prepares the
     * object for calculTangente.
     */
    public ClassTangente(ClassVariable varV, ClassVariable varPH, int nroPage){
        vol = varV;
        pH = varPH;
        this.nroPage = nroPage;
    }
    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        FichierEnCours = fichierEnCours;
    }
    public void setCouleur(Color Couleur) {
        couleur = Couleur;
    }
    public void setPente(double Pente){
        pente = Pente;
    }
    public void setOrd1(double Ordonnee1){
        ord1 = Ordonnee1;
    }
    public void setOrd2(double Ordonnee2){
        ord2 = Ordonnee2;
    }
    public void setOrd3(double Ordonnee3){
        ord3 = Ordonnee3;
    }
    public void calculTangente(){
        int nbreValeurMin;

        // Only rows present in both columns are read. A row is kept when both of its cells are
        // non-null, and both checks always run.
        nbreValeurMin = Math.min(pH.getNbreValeur(nroPage), vol.getNbreValeur(nroPage));
        ArrayList<Double> listeVarV = new ArrayList<Double>();
        ArrayList<Double> listeVarPH = new ArrayList<Double>();
        for(int i=0; i<nbreValeurMin; i++){
            if (vol.getValeurNotNull(nroPage, i)&pH.getValeurNotNull(nroPage, i)){
                listeVarV.add(vol.getValeur(nroPage, i));
                listeVarPH.add(pH.getValeur(nroPage, i));
            }
        }

        ClassDerivee derivation = new ClassDerivee(listeVarV, listeVarPH, vol.getNomVariable());
        derivation.calcul();
        // a row left out has no derivative, so the later ones stay on their own rows
        ArrayList<Double> listeDerivee = derivation.getdy();
        // Nulls are inserted in ascending row order, so each insertion index already counts the
        // nulls placed before it. If getdy holds one value per kept row and row 1 is skipped, the
        // value for row 2 moves from position 1 to position 2.
        for(int i=0; i<nbreValeurMin; i++){
            if (!(vol.getValeurNotNull(nroPage, i)&pH.getValeurNotNull(nroPage, i))){
                listeDerivee.add(i, null);
            }
        }

        // With pH named pH and vol named V, the new variable is named dpH/dV, and its unit is the
        // two units joined by a slash.
        dpH = new ClassVariable();
        dpH.setNomVariable("d"+pH.getNomVariable()+"/d"+vol.getNomVariable());
        dpH.setUniteVariable(pH.getUniteVariable()+"/"+vol.getUniteVariable());
        dpH.setPrecisionVariable(5);
        dpH.setGenreVariable(2);
        dpH.addPage();
        dpH.addValues(listeDerivee, nroPage);
        FichierEnCours.getInterfaceVariable().addElementTabVariable(dpH);
        FichierEnCours.getFrameTableau().AjouterColonne(dpH);
        FichierEnCours.getFrameTableau().ActualisationColonne(dpH);

    }
    private void determinationIndex(){
        ClassStat stat = new ClassStat();
        // indexMax is the row of the largest derivative value, read through ClassStat's ArrayMaths
        // helper; getVe reports the volume at this row.
        indexMax = stat.getIndexMaximum(dpH.getListeValeurs(nroPage));
    }
    public void determination2ndPtTangente(double p1, double b1){
        determinationIndex();

        // Takes the rows from indexMax onward that have a derivative, leaving out the last row.
        int nbreValeurs = vol.getNbreValeur(nroPage)-indexMax-1;
        double[] TabVol = new double[nbreValeurs];
        double[] TabpH = new double[nbreValeurs];
        double[] TabdpH = new double[nbreValeurs];
        int k=0;
        for(int i=0; i<nbreValeurs; i++){
            if (dpH.getValeurNotNull(nroPage, i+indexMax)){
                TabVol[k] = vol.getValeur(nroPage, i+indexMax);
                TabpH[k] = pH.getValeur(nroPage, i+indexMax);
                TabdpH[k] = dpH.getValeur(nroPage, i+indexMax);
                k++;
            }
        }
        // The arrays are trimmed to the k rows actually filled, so the splines below see no
        // trailing zero entries.
        TabVol = Arrays.copyOf(TabVol, k);
        TabpH = Arrays.copyOf(TabpH, k);
        TabdpH = Arrays.copyOf(TabdpH, k);

        CubicSpline csdpH = new CubicSpline(TabVol, TabdpH);
        double p2=0;
        v2= TabVol[0];
        // Steps forward in increments of 0.1 volume units until the interpolated slope falls to p1
        // or below, or the last volume is reached.
        do{
            // The do-while always steps at least once, and Math.min clamps v2 to the last volume,
            // which also ends the loop. With volumes from 10 to 10.25 the steps are 10.1, 10.2 and
            // 10.25.
            v2 = Math.min(v2 + 0.1, TabVol[k-1]);
            p2 = csdpH.interpolate(v2);
        }
        while((p2 > p1) & (v2 < TabVol[k-1]));
        CubicSpline cspH = new CubicSpline(TabVol, TabpH);
        double pH2 = cspH.interpolate(v2);

        // b2 is the intercept of the line of slope p1 through (v2, pH2), so that line is parallel
        // to the first one, and b3 places a third parallel line midway. Example: p1 = 0.5, v2 = 12
        // and pH2 = 9 give b2 = 3, and with b1 = 1, b3 = 2.
        b2=pH2-p1*v2;
        b3 = (b1+b2)/2;
    }
    public double getb2(){
        return b2;
    }
    public double getb3(){
        return b3;
    }
    public double getV2(){
        return v2;
    }
    public double getVe(){
        return vol.getValeur(nroPage, indexMax);
    }
}
