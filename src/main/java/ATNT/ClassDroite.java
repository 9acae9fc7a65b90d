/*
 * Describes one straight line y = a·x + b with a colour and an x range for sampling. getDroite
 * turns the line into a dataset of evenly spaced points, and getRendu gives a renderer that draws
 * series 0 as a dashed line in that colour with no point shapes. ClassCourbe keeps these objects
 * as a curve's tangent lines.
 */
package ATNT;

import java.awt.BasicStroke;
import java.awt.Color;

import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.function.LineFunction2D;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.XYDataset;

public class ClassDroite {
    private double a;//pente
    private double b;//ordonnée
    private Color couleur;
    private double xmin;
    private double xmax;
    private int nbrePoints;

    /**
     * This leaves the numbers at 0 and the colour null, so the setters must be called before
     * getDroite or getRendu are used.
     */
    public ClassDroite(){
    }

    public ClassDroite(double pente,double ordonnee,Color Couleur,double xmin,double xmax,int nbrePoints ){
        a=pente;
        b=ordonnee;
        couleur=Couleur;
        this.xmin=xmin;
        this.xmax=xmax;
        this.nbrePoints=nbrePoints;
    }

    public double getPente(){
        return a;
    }

    public String getStrPente(){
        return Double.toString(a);
    }

    public void setPente(double pente){
         a=pente;
    }

    public double getOrdonnee(){
        return b;
    }

    public String getStrOrdonnee(){
        return Double.toString(b);
    }

    public void setOrdonnee(double ordonnee){
         b=ordonnee;
    }

    public Color getCouleur(){
        return couleur;
    }

    public void setCouleur(Color Couleur){
         couleur=Couleur;
    }

    public double getXmin(){
        return xmin;
    }

    public String getStrXmin(){
        return Double.toString(xmin);
    }

    public void setXmin(double Xmin){
         xmin=Xmin;
    }

    public double getXmax(){
        return xmax;
    }

    public String getStrXmax(){
        return Double.toString(xmax);
    }

    public void setXmax(double Xmax){
         xmax=Xmax;
    }

    public int getNbrePoints(){
        return nbrePoints;
    }

    public String getStrNbrePoints(){
        return Integer.toString(nbrePoints);
    }

    public void setNbrePoints(int NbrePoints){
         nbrePoints=NbrePoints;
    }

    public XYDataset getDroite(){
        // LineFunction2D takes the intercept first and the slope second, which is why b comes
        // before a. Sampling includes both ends. Example: a 2, b 1, xmin 0, xmax 4 and 5 points
        // give y values 1, 3, 5, 7 and 9, in a series whose key is empty.
        LineFunction2D dte=new LineFunction2D(b,a);
        return DatasetUtilities.sampleFunction2D(dte, xmin, xmax, nbrePoints, "");
    }

    public XYLineAndShapeRenderer getRendu(){
        // The first argument turns lines on and the second turns shapes off, so only the segment
        // is drawn.
        XYLineAndShapeRenderer rendu= new XYLineAndShapeRenderer( true, false );
        rendu.setSeriesPaint( 0 , couleur);
        float EpaisseurTrait = 1;
        float dash[] = {10.0f, 5.0f};
        // The width and dash pattern match the dashed stroke in ClassCourbe, so tangents look like
        // dashed curves.
        final BasicStroke stroke_dash = new BasicStroke(EpaisseurTrait,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER,
                10.0f,
                dash,
                0.0f);
        rendu.setSeriesStroke(0,stroke_dash);
        return rendu;
    }
}
