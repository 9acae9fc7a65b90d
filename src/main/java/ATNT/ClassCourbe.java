/*
 * Holds everything about one plotted curve: the names of its abscissa and ordinate variables, the
 * page it reads, how it is drawn, and the JFreeChart datasets built from it. The data methods read
 * variables through FichierEnCours, so setFichierEnCours and the two axis names must be set before
 * initialisationValeursCourbe, initCourbeLissage, initFiltre, getXY or the speed and acceleration
 * switches are used. initialisationValeursCourbe fills the main series, and getXY puts it in a
 * collection with the smoothing and filter series when those are on. setVitesse and
 * setacceleration rebuild the arrow collection. Tangent lines are kept as ClassDroite objects in a
 * list.
 */
package ATNT;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import org.jfree.data.xy.VectorSeries;
import org.jfree.data.xy.VectorSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class ClassCourbe {

    /**
     * Field initializers run before this body, so stroke and stroke_dash already exist here;
     * adding them in this order makes StyleTrait 0 solid and 1 dashed. The main series is built
     * with autoSort false, so points keep the order they are added in.
     */
    public ClassCourbe() {
        TabStroke = new ArrayList<Stroke>();
        TabStroke.add(stroke);
        TabStroke.add(stroke_dash);
        NomCourbe = new String();
        Serie = new XYSeries("", false);
        XY = new XYSeriesCollection();
        serieVecteur = new VectorSeriesCollection();
        listeDroite=new ArrayList<ClassDroite>();

    }

    public void setTitre(String texteTitre) {
        TitreGraphe = texteTitre;
    }

    String getTitre() {
        return TitreGraphe;
    }

    void setNom(String nom) {
        NomCourbe = nom;
    }

    public void setnroPlot(int numeroPlot) {
        nroPlot = numeroPlot;
    }

    /**
     * Rebuilds the name from the current axis texts on every call and stores it in NomCourbe,
     * which replaces anything given to setNom. Example: ordinate "y", abscissa "t" and a model
     * curve give "Modèle:y =f(t)".
     */
    String getNomCourbe() {
        StringBuffer StrNom = new StringBuffer();
        if (Modele) {
            StrNom.append("Modèle:");
        }
        StrNom.append(TexteOrdonnee + " =f(");
        StrNom.append(TexteAbscisse + ")");
        NomCourbe = StrNom.toString();
        return NomCourbe;
    }

    public int getnroPlot() {
        return nroPlot;
    }

    void setTexteAbscisse(String nomAbscisse) {
        TexteAbscisse = nomAbscisse;
    }

    public String getTexteAbscisse() {
        return TexteAbscisse;
    }

    void setTexteOrdonnee(String nomOrdonnee) {
        TexteOrdonnee = nomOrdonnee;
    }

    String getTexteOrdonnee() {
        return TexteOrdonnee;
    }

    void AjouterElementSerie(double valX, double valY) {
        Serie.add(valX, valY);
    }

    void EffacerTousElementsSerie() {
        Serie.clear();
    }

    void setXYSeries(XYSeries xyseries) {
        Serie = xyseries;
    }

    XYSeries getXYSeries() {
        // The key is reset on each call so the series label follows any change of axis text or
        // model flag.
        Serie.setKey(getNomCourbe());
        return Serie;
    }

    void setPage(int nPage) {
        nroPage = nPage;
    }

    int getPage() {
        return nroPage;
    }

    void setCouleurCourbe(Color couleur) {
        CouleurCourbe = couleur;
    }

    Color getCouleurCourbe() {
        return CouleurCourbe;
    }

    void setSymbole(int index) {
        Symbole = index;
    }

    int getSymbole() {
        return Symbole;
    }

    void setAvecPoints(boolean avecPoints) {
        Points = avecPoints;
    }

    boolean getAvecPoints() {
        return Points;
    }

    void setAvecLigne(boolean avecLigne) {
        Line = avecLigne;
    }

    boolean getAvecLigne() {
        return Line;
    }

    /**
     * Every shape is centred on the origin in an 8 by 8 box. Symbole 2 gives a rounded square, 3 a
     * circle, 4 a flat bar 8 wide and 1 high, and 5 an upright bar 1 wide and 8 high; any other
     * value, including the default 0, keeps the plain square.
     */
    Shape getDessinPoints() {
        Shape GraphiquePoints = new Rectangle2D.Double(-4, -4, 8, 8);
        if (Symbole == 2) {
            GraphiquePoints = new RoundRectangle2D.Double(-4, -4, 8, 8, 5, 5);
        }
        if (Symbole == 3) {
            GraphiquePoints = new Ellipse2D.Double(-4, -4, 8, 8);
        }
        if (Symbole == 4) {
            GraphiquePoints = new Rectangle2D.Double(-4, -4, 8, 1);
        }
        if (Symbole == 5) {
            GraphiquePoints = new Rectangle2D.Double(-4, -4, 1, 8);
        }
        return GraphiquePoints;

    }

    void setStyleTrait(int valeurStyle) {
        StyleTrait = valeurStyle;
    }

    int getStyleTrait() {
        return StyleTrait;
    }

    /**
     * StyleTrait is used directly as an index into the two strokes, so only 0 and 1 are valid; any
     * other value makes ArrayList.get throw IndexOutOfBoundsException. Both strokes keep the width
     * 1 they were built with, and setEpaisseurTrait changes only the value returned by
     * getEpaisseurTrait.
     */
    Stroke getStroke() {
        return TabStroke.get(StyleTrait);
    }

    void setEpaisseurTrait(float taille) {
        EpaisseurTrait = taille;
    }

    float getEpaisseurTrait() {
        return EpaisseurTrait;
    }

    public void setAvecLissage(boolean avecLissage) {
        // Each switch to true starts a new empty smoothing series, which initCourbeLissage must
        // fill. Switching to false keeps the old series, but getXY then leaves it out.
        Lissage = avecLissage;
        if (Lissage) {
            CourbeLissage = new XYSeries("lissage");
        }
    }

    /**
     * Checks the variables of the vectors, "v" or "a" before the curve's names, with both sides
     * evaluated.
     */
    private boolean verificationVar(String prefixe) {
        return FichierEnCours.getInterfaceVariable().isVariableExiste(prefixe + TexteAbscisse) & FichierEnCours.getInterfaceVariable().isVariableExiste(prefixe + TexteOrdonnee);
    }

    /**
     * Scales the arrows so the largest speed spans 1/20 of the data range. Example: x from 0 to 10
     * with max |vx| 5 gives sx 0.1; y from 0 to 4 with max |vy| 2 gives sy 0.1. The larger scale is
     * applied to both components so the arrow direction is kept; a component that is 0 in every
     * row gives no scale.
     */
    public void initVitesse() {
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ClassVariable varX = InterVariable.getElementNomVariable(TexteAbscisse);
        ClassVariable varY = InterVariable.getElementNomVariable(TexteOrdonnee);
        ClassVariable varVX = InterVariable.getElementNomVariable("v" + TexteAbscisse);
        ClassVariable varVY = InterVariable.getElementNomVariable("v" + TexteOrdonnee);
        VectorSeries serieEnCours = new VectorSeries("vitesse");
        ClassStat stat = new ClassStat();
        //calcul de la différence axe x
        double xmax = stat.getMaximum(varX.getListeValeurs(nroPage));
        double xmin = stat.getMinimum(varX.getListeValeurs(nroPage));
        // This takes the largest magnitude on either side of zero. Example: speeds from -7 to 3
        // give 7.
        double VXmax = Math.max(stat.getMaximum(varVX.getListeValeurs(nroPage)), -stat.getMinimum(varVX.getListeValeurs(nroPage)));
        double dx = (xmax - xmin) / 20;
        double sx = VXmax == 0 ? 0 : dx / VXmax;
        //calcul de la différence axe y
        double ymax = stat.getMaximum(varY.getListeValeurs(nroPage));
        double ymin = stat.getMinimum(varY.getListeValeurs(nroPage));
        double VYmax = Math.max(stat.getMaximum(varVY.getListeValeurs(nroPage)), -stat.getMinimum(varVY.getListeValeurs(nroPage)));
        double dy = (ymax - ymin) / 20;
        double sy = VYmax == 0 ? 0 : dy / VYmax;
        sx = Math.max(sx, sy);
        for (int i = 0; i < varVX.getNbreValeur(nroPage); i++) {
            // Only the horizontal speed column decides whether a row gets an arrow. Each arrow
            // starts at the point (x, y) and its two components are scaled by the same factor.
            if (varVX.getValeurNotNull(nroPage, i)) {
                double x = varX.getValeur(nroPage, i);
                double y = varY.getValeur(nroPage, i);
                double delta_x = varVX.getValeur(nroPage, i) * sx;
                double delta_y = varVY.getValeur(nroPage, i) * sx;
                serieEnCours.add(x, y, delta_x, delta_y);
            }
        }
        serieVecteur.addSeries(serieEnCours);
    }

    /**
     * Works like initVitesse with the "a" variables, but uses 1/40 of the range, so arrows are
     * half as long. Example: x from 0 to 10 with a largest |ax| of 5 gives a scale of 0.05.
     */
    public void initacceleration() {
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ClassVariable varX = InterVariable.getElementNomVariable(TexteAbscisse);
        ClassVariable varY = InterVariable.getElementNomVariable(TexteOrdonnee);
        ClassVariable varAX = InterVariable.getElementNomVariable("a" + TexteAbscisse);
        ClassVariable varAY = InterVariable.getElementNomVariable("a" + TexteOrdonnee);
        VectorSeries serieEnCours = new VectorSeries("acceleration");
        ClassStat stat = new ClassStat();
        //calcul de la différence axe x
        double xmax = stat.getMaximum(varX.getListeValeurs(nroPage));
        double xmin = stat.getMinimum(varX.getListeValeurs(nroPage));
        double AXmax = Math.max(stat.getMaximum(varAX.getListeValeurs(nroPage)), -stat.getMinimum(varAX.getListeValeurs(nroPage)));
        double dx = (xmax - xmin) / 40;
        double sx = AXmax == 0 ? 0 : dx / AXmax;
        //calcul de la différence axe y
        double ymax = stat.getMaximum(varY.getListeValeurs(nroPage));
        double ymin = stat.getMinimum(varY.getListeValeurs(nroPage));
        double AYmax = Math.max(stat.getMaximum(varAY.getListeValeurs(nroPage)), -stat.getMinimum(varAY.getListeValeurs(nroPage)));
        double dy = (ymax - ymin) / 40;
        double sy = AYmax == 0 ? 0 : dy / AYmax;
        sx = Math.max(sx, sy);
        for (int i = 0; i < varAX.getNbreValeur(nroPage); i++) {
            if (varAX.getValeurNotNull(nroPage, i)) {
                double x = varX.getValeur(nroPage, i);
                double y = varY.getValeur(nroPage, i);
                double delta_x = varAX.getValeur(nroPage, i) * sx;
                double delta_y = varAY.getValeur(nroPage, i) * sx;
                serieEnCours.add(x, y, delta_x, delta_y);
            }
        }
        serieVecteur.addSeries(serieEnCours);
    }

    public boolean isVitesse() {
        return vitesse;
    }

    public void setVitesse(boolean Vitesse) {
        // The flag is applied at once. This rebuild reaches FichierEnCours through
        // verificationVar, so the file window and axis names must already be set.
        vitesse = Vitesse;
        initialisationVecteur();
    }

    public boolean isacceleration() {
        return acceleration;
    }

    private void initialisationVecteur() {
        // All arrow series are cleared first, so switching either flag off removes its arrows.
        // Each kind is drawn only when its flag is on and both of its prefixed variables exist.
        // When both are drawn, speed is series 0 and acceleration series 1.
        serieVecteur.removeAllSeries();
        if (vitesse & verificationVar("v")) {
            initVitesse();
        }
        if (acceleration & verificationVar("a")) {
            initacceleration();
        }
    }

    public void setacceleration(boolean Acceleration) {
        acceleration = Acceleration;
        initialisationVecteur();
    }

    /**
     * CourbeLissage exists only after setAvecLissage(true), so that call must come first. Unlike
     * the other data methods, this one resolves the variables through
     * FrameMDI.DeterminationVariable rather than by name. It runs the Lissage steps in this order
     * and then copies point k from getValeurX and getValeurY for each k below the size of getY().
     */
    public void initCourbeLissage() {
        CourbeLissage.clear();
        Lissage Li = new Lissage();
        Li.setDegrePolynome(getDegreLissage());
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ClassVariable VarEnX = InterVariable.getElementVariable(FrameMDI.DeterminationVariable(TexteAbscisse, FichierEnCours));
        Li.setXi(VarEnX.getValeurs(nroPage));
        Li.setNomX(VarEnX.getNomVariable());
        ClassVariable VarEnY = InterVariable.getElementVariable(FrameMDI.DeterminationVariable(TexteOrdonnee, FichierEnCours));
        Li.setYi(VarEnY.getValeurs(nroPage));
        Li.setNomY(VarEnY.getNomVariable());
        Li.SuppressionLigneVierge();
        Li.CalculParametre();
        Li.CalculVarianceYi();
        Li.CalculResidus();
        for (int k = 0; k < Li.getY().size(); k++) {
            CourbeLissage.add(Li.getValeurX(k), Li.getValeurY(k));
        }
    }

    public XYSeries getCourbeLissage() {
        return CourbeLissage;
    }

    public boolean getAvecLissage() {
        return Lissage;
    }

    void setDegreLissage(int degre) {
        DegreLissage = degre;
    }

    int getDegreLissage() {
        return DegreLissage;
    }

    void setModeleCourbe(boolean modeleCourbe) {
        Modele = modeleCourbe;
    }

    boolean isModeleCourbe() {
        return Modele;
    }

    public int getEmplacementAxeX() {
        return EmplacementAxeX;
    }

    public int getEmplacementAxeY() {
        return EmplacementAxeY;
    }

    public void setEmplacementAxeX(int emplacement) {
        EmplacementAxeX = emplacement;
    }

    public void setEmplacementAxeY(int emplacement) {
        EmplacementAxeY = emplacement;
    }

    public boolean getAxeXSupplementaire() {
        return AxeXSupplementaire;
    }

    public boolean getAxeYSupplementaire() {
        return AxeYSupplementaire;
    }

    public void setRenderer(int nroRenderer) {
        Renderer = nroRenderer;
    }

    public int getRenderer() {
        return Renderer;
    }

    public void setAxeXSupplementaire(boolean axesupplementaire) {
        AxeXSupplementaire = axesupplementaire;
    }

    public void setAxeYSupplementaire(boolean axesupplementaire) {
        AxeYSupplementaire = axesupplementaire;
    }

    /**
     * The loop stops at the shorter of the two columns on the current page. There are three cases.
     * If the ordinate has no values, each x is plotted at y 0. If the ordinate's genre is 5, row 0
     * is added on every pass, so four rows give four copies of (x0, y0). Otherwise a row is added
     * only when both values are present.
     */
    public void initialisationValeursCourbe() {
        Serie.clear();
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ClassVariable VarX = InterVariable.getElementNomVariable(TexteAbscisse);
        ClassVariable VarY = InterVariable.getElementNomVariable(TexteOrdonnee);
        Serie.setKey(getNomCourbe());
        for (int k = 0; k < VarX.getNbreValeur(nroPage) && k < VarY.getNbreValeur(nroPage); k++) {
            if (VarY.getValeurs(nroPage).isEmpty()) {
                Serie.add(VarX.getValeur(nroPage, k), 0.0);
            } else {
                if (VarY.getgenreVariable() == 5) {
                    Serie.add(VarX.getValeur(nroPage, 0), VarY.getValeur(nroPage, 0));
                } else {
                    if (VarY.getValeurNotNull(nroPage, k) && (VarX.getValeurNotNull(nroPage, k))) {
                        Serie.add(VarX.getValeur(nroPage, k), VarY.getValeur(nroPage, k));
                    }
                }
            }
        }
    }

    public void setFichierEnCours(ClassFenetreFichier fichier) {
        FichierEnCours = fichier;
    }

    /**
     * The collection is emptied and refilled on every call. The main series is always series 0,
     * the smoothing series comes next when it is on, and the filter series come last. Example:
     * with both on there are four series, in the order curve, smoothing, constante, filtre.
     * initFiltre runs again here, but the smoothing series is not recomputed.
     */
    public XYSeriesCollection getXY() {
        XY.removeAllSeries();
        XY.addSeries(Serie);
        if (Lissage) {
            XY.addSeries(CourbeLissage);
        }
        if (filtre) {
            initFiltre();
            XY.addSeries(CourbeFiltreConstante);
            XY.addSeries(CourbeFiltreOrigine);
        }
        return XY;
    }

    /**
     * The two filter series exist only after setFiltre(true). For genres 2 and 5 the horizontal
     * line is not drawn. Genre 2 matches no case, so both series stay empty. The starting value -1
     * matches no case either, so it draws only the horizontal line.
     */
    public void initFiltre() {
        CourbeFiltreConstante.clear();
        CourbeFiltreOrigine.clear();
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        ClassVariable varX = InterVariable.getElementNomVariable(TexteAbscisse);
        //ligne constante
        if ((genreFiltre != 2) & (genreFiltre != 5)) {
            // The horizontal line runs at constFiltre from the first stored x to the last. These
            // are the ends of the plot only when x is stored in increasing order.
            CourbeFiltreConstante.add(varX.getValeur(nroPage, 0), constFiltre);
            CourbeFiltreConstante.add(varX.getValeur(nroPage, varX.getNbreValeur(nroPage) - 1), constFiltre);
        }
        int index = 0;
        double X = 0;
        double Y = 0;

        int nbreValeur = varX.getNbreValeur(nroPage);
        switch (genreFiltre) {
            // Walks back from the last x and adds every point of pente / x until it reaches
            // constFiltre or the first x. Example: pente 100, constFiltre 10 gives Y 2 at x 50, and the walk
            // stops once x is 10 or less.
            case 0:
                index = nbreValeur - 1;
                X = varX.getValeur(nroPage, index);
                Y = penteFiltre / X;
                CourbeFiltreOrigine.add(X, Y);
                index--;
                while ((Y < constFiltre) & (index >= 0)) {
                    X = varX.getValeur(nroPage, index);
                    Y = penteFiltre / X;
                    CourbeFiltreOrigine.add(X, Y);
                    index--;
                }
                break;
            // Starts with the point (0,0) and scans forward without adding. Only the first x where
            // pente * x reaches constFiltre becomes the second point, else the last x. Example:
            // pente 2, constFiltre 10 ends at the first x of at least 5.
            case 1:
                CourbeFiltreOrigine.add(X, Y);
                while ((Y < constFiltre) & (index < nbreValeur)) {
                    X = varX.getValeur(nroPage, index);
                    Y = penteFiltre * X;
                    index++;
                }
                CourbeFiltreOrigine.add(X, Y);
                break;
            // The slope is 2 * pente per decade. Example: constFiltre 0, pente 20, f0 100 gives
            // -40 at x 1000. The walk goes down from the last x until Y reaches constFiltre or the
            // first x, and only the start and end points are kept.
            case 3:
                index = nbreValeur - 1;
                X = varX.getValeur(nroPage, index);
                Y = constFiltre - 2 * penteFiltre * Math.log10(X / f0);
                CourbeFiltreOrigine.add(X, Y);
                while ((Y < constFiltre) & (index > 0)) {
                    index--;
                    X = varX.getValeur(nroPage, index);
                    Y = constFiltre - 2 * penteFiltre * Math.log10(X / f0);
                }
                CourbeFiltreOrigine.add(X, Y);
                break;
            // This mirrors case 3 but walks up from the first x using log10(f0 / X), and keeps
            // only the start and end points. Example: constFiltre 0, pente 20, f0 1000 gives -80
            // at x 10. With a positive pente the walk stops at the first x of at least f0, or at
            // the last x.
            case 4:
                index = 0;
                X = varX.getValeur(nroPage, index);
                Y = constFiltre - 2 * penteFiltre * Math.log10(f0 / X);
                CourbeFiltreOrigine.add(X, Y);
                while ((Y < constFiltre) & (index < nbreValeur - 1)) {
                    index++;
                    X = varX.getValeur(nroPage, index);
                    Y = constFiltre - 2 * penteFiltre * Math.log10(f0 / X);
                }
                CourbeFiltreOrigine.add(X, Y);
                break;
            // The slope here is pente per decade, not twice pente. The "constante" series runs
            // from the first x to (f0, constFiltre), and the "filtre" series runs from there to
            // the last x. Example: constFiltre 0, pente 20, f0 100 gives -20 at x 10 and -20 at x
            // 1000.
            case 5:
                index = 0;
                X = varX.getValeur(nroPage, index);
                Y = constFiltre - penteFiltre * Math.log10(f0 / X);
                CourbeFiltreConstante.add(X, Y);
                X = f0;
                Y = constFiltre - penteFiltre * Math.log10(f0 / X);
                CourbeFiltreConstante.add(X, Y);
                CourbeFiltreOrigine.add(X, Y);
                index = nbreValeur - 1;
                X = varX.getValeur(nroPage, index);
                Y = constFiltre - penteFiltre * Math.log10(X / f0);
                CourbeFiltreOrigine.add(X, Y);
                break;
            default:
                break;
        }
    }

    public VectorSeriesCollection getSerieVitesse() {
        return serieVecteur;
    }

    public Color getCouleurVitesse() {
        return couleurVitesse;
    }

    public void setCouleurVitesse(Color couleurvitesse) {
        couleurVitesse = couleurvitesse;
    }

    public Color getCouleurAcceleration() {
        return couleurAcceleration;
    }

    public void setCouleurAcceleration(Color couleuracceleration) {
        couleurAcceleration = couleuracceleration;
    }

    /**
     * The flag and the indicator number are stored together. setSansIndicateurColore clears only
     * the flag and keeps the number.
     */
    public void setIndicateurColore(boolean avecIndicateurColore, int nroIndicateur) {
        indicateurColore = avecIndicateurColore;
        nroIndicateurColore = nroIndicateur;
    }

    public boolean isIndicateurColore() {
        return indicateurColore;
    }

    public void setSansIndicateurColore() {
        indicateurColore = false;
    }

    public int getnroIndicateurColore() {
        return nroIndicateurColore;
    }

    public void setFiltre(boolean Filtre) {
        // Each switch to true starts two new empty series, which are filled on the next getXY.
        // Switching to false keeps them, but getXY then leaves them out.
        filtre = Filtre;
        if (filtre) {
            CourbeFiltreConstante = new XYSeries("constante");
            CourbeFiltreOrigine = new XYSeries("filtre");
        }
    }

    public boolean isFiltre() {
        return filtre;
    }

    public void setConstFiltre(double ConstFiltre) {
        constFiltre = ConstFiltre;
    }

    public void setPenteFiltre(double pente) {
        penteFiltre = pente;
    }

    public void setGenreFiltre(int genre) {
        genreFiltre = genre;
    }

    public void setF0(double frequenceCoupure) {
        f0 = frequenceCoupure;
    }

    public boolean islabelItem() {
        return labelItem;
    }

    public void setlabelItem(boolean LabelItem) {
        labelItem = LabelItem;
    }

    public boolean isRendu() {
        return rendu;
    }

    public void setRendu(boolean avecRendu) {
        rendu = avecRendu;
    }

    public boolean isTangente() {
        return tangente;
    }

    public void setTangente(boolean Tangente) {
        // Switching tangents off drops every stored line. Switching them on keeps the list as it
        // is.
        tangente=Tangente;
        if (!Tangente)
            listeDroite.clear();
    }

    public void addDroite(ClassDroite droite){
        listeDroite.add(droite);
    }

    public int getNbreDroite(){
        return listeDroite.size();
    }

    public ClassDroite getDroite(int index){
        return listeDroite.get(index);
    }

    public void removeListeDroite(){
        listeDroite.clear();
    }

    public boolean isEmptyListeDroite(){
        return listeDroite.isEmpty();
    }

    /**
     * The variable is looked up by the current abscissa name on every call, so it follows any
     * later setTexteAbscisse; getVarY does the same for the ordinate.
     */
    public ClassVariable getVarX() {
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        return InterVariable.getElementNomVariable(TexteAbscisse);
    }

    public ClassVariable getVarY() {
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        return InterVariable.getElementNomVariable(TexteOrdonnee);
    }

    /**
     * When true, getNomCourbe puts "Modèle:" in front of the curve name.
     */
    private boolean Modele = false;
    /**
     * This is the page index passed to every variable read in this class.
     */
    private int nroPage = 0;
    private String TitreGraphe;
    private String NomCourbe;
    private String TexteAbscisse;
    private String TexteOrdonnee;
    private XYSeries Serie;
    private Color CouleurCourbe;
    private int Symbole = 0;
    private boolean Points = true;
    private boolean Line = false;
    private int StyleTrait = 0;
    private ArrayList<Stroke> TabStroke;
    private float EpaisseurTrait = 1;
    /**
     * EpaisseurTrait is declared above, so it already holds 1 when this stroke is built. If the
     * declarations were swapped, both strokes would get width 0.
     */
    private BasicStroke stroke = new BasicStroke(EpaisseurTrait);
    /**
     * The dash pattern draws 10 units and leaves a gap of 5.
     */
    private float dash[] = {10.0f, 5.0f};
    private final BasicStroke stroke_dash = new BasicStroke(EpaisseurTrait,
            BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER,
            10.0f,
            dash,
            0.0f);
    private boolean Lissage = false;
    private int nroPlot = 0;
    private int DegreLissage;
    private int EmplacementAxeY = 0;
    private boolean AxeYSupplementaire;
    private boolean AxeXSupplementaire;
    private int EmplacementAxeX = 0;
    private int Renderer = 0;
    /**
     * Every data method dereferences this window, so it has to be set through setFichierEnCours
     * before any of them is called.
     */
    private ClassFenetreFichier FichierEnCours;
    private XYSeries CourbeLissage;
    private XYSeriesCollection XY;
    private VectorSeriesCollection serieVecteur;
    //Vitesse
    private boolean vitesse = false;
    //Acceleration
    private boolean acceleration = false;
    //couleur vitesse
    private Color couleurVitesse = Color.BLUE;
    //couleur acceleration
    private Color couleurAcceleration = Color.RED;
    private int nroIndicateurColore = 0;
    private boolean indicateurColore = false;
    //filtre
    private boolean filtre = false;
    private double constFiltre = 0;
    private double penteFiltre = 0;
    /**
     * Selects the case in initFiltre. Cases 0, 1, 3, 4 and 5 draw a filter line; any other value
     * draws only the horizontal line, and 2 draws nothing.
     */
    private int genreFiltre = -1;
    /**
     * This is the reference frequency that genres 3, 4 and 5 divide by, or divide into, inside
     * log10.
     */
    private double f0;
    private XYSeries CourbeFiltreConstante;
    private XYSeries CourbeFiltreOrigine;
    private boolean labelItem = false;
    // rendu
    private boolean rendu = false;
    //Droite
    private boolean tangente = false;
    private ArrayList<ClassDroite> listeDroite;
}
