/*
 * Holds the text, position, font, colour and rotation of one chart label, set one by one through
 * setters, and turns them into a JFreeChart XYTextAnnotation when asked.
 */
package ATNT;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.annotations.XYTextAnnotation;

public class Annotation {
    private String texte = "";
    private Font font = new Font("SansSerif", Font.PLAIN, 12);
    private double x;
    private double y;
    private Color color = Color.BLACK;
    private boolean avecFleche;
    private double rotationTexte;

    public void AddText(String t) {
        texte = t;
    }


    public void setFont(Font f) {
        font = f;
    }


    public void setX(double valeur) {
        x = valeur;
    }


    public void setY(double valeur) {
        y = valeur;
    }


    public void setColor(Color c) {
        color = c;
    }


    public void setAvecFleche(boolean fleche) {
        avecFleche = fleche;
    }

    public void setRotationTexte(double angle) {
        rotationTexte = angle;
    }

    public XYTextAnnotation getXYAnnotation() {
        // Each call builds a new annotation from the current fields, so later setter calls don't
        // change annotations already handed out; x and y are data coordinates and the rotation is
        // in radians, as JFreeChart expects.
        XYTextAnnotation annotation = new XYTextAnnotation(texte, x, y);
        annotation.setFont(font);
        annotation.setPaint(color);
        annotation.setRotationAngle(rotationTexte);
        return annotation;
    }
}
