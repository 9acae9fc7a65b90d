/*
 * Shows a stack of chart sub-plots that share one X axis inside a Swing internal frame, and lets
 * the user annotate and edit them from a toolbar. Each toggle button puts one tool panel in the
 * east region and registers a chart mouse listener on the chart panel. The listeners turn screen
 * points into data values through the panel's rendering info and record the sub-plot under the
 * mouse in nroPlotEnCours, which later calls in the same gesture reuse. Every redraw builds a
 * fresh combined plot and chart from the sub-plot list rather than editing the old one. The window
 * number links the frame to its dialogs, which are found by titles carrying it, and closing a
 * window renumbers the others; small adapter classes after the frame forward Swing events to its
 * handler methods.
 */
package ATNT;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.DefaultFontMapper;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import net.infonode.docking.FloatingWindow;
import net.infonode.docking.View;

import org.jdesktop.swingx.JXEditorPane;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.function.LineFunction2D;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;

/**
 * Most handlers index ListePlot without a size check: index 0 supplies the shared X axis on each
 * rebuild and is the fallback when the mouse lies over no sub-plot, so the list must hold at least
 * one sub-plot once the frame is in use.
 */
public class FrameGraphique extends JInternalFrame {
    private static final long serialVersionUID = 4;

    JPanel jPanel3 = new JPanel();
    /**
     * East region for the tool panels; each toggle handler empties it with removeAll before adding
     * its own panel, so at most one tool panel shows at a time.
     */
    JPanel jPanelEst = new JPanel();
    /**
     * Each tool panel field is null while its panel is closed; the toggle handlers use that null
     * test as their on/off state and set the field back to null on closing.
     */
    private PanelModelisation ongletModelisation;
    private PanelCursor ongletCurseur;
    private PanelBande ongletBande;
    private PanelEchelle ongletEchelle;
    private PanelFleche ongletFleche;
    private PanelTexte ongletTexte;
    private PanelProprietes ongletProprietes;
    /**
     * The same TextTitle object is set on each rebuilt chart and handed to the properties panel,
     * so the title carries over from one rebuild to the next.
     */
    private TextTitle titreGraphe = new TextTitle();
    /**
     * Created in initialisation; every chart mouse listener is registered on it, and its rendering
     * info is what converts mouse points to sub-plot indexes and data values.
     */
    ChartPanel jLabelGraphe;
    /**
     * Replaced by a new chart on every rebuild; the PNG export and the PDF print take whichever
     * chart is current at that moment.
     */
    JFreeChart Graphe;
    static BufferedImage imageGraphe;
    Color CouleurCourbe;
    //
    // Ressources pour les icones
    //
    IconResourceBundle Res = new IconResourceBundle();

    private ImageIcon imgQuitterx20 = new ImageIcon();
    private ImageIcon imgCourbeXYx20 = new ImageIcon();
    private ImageIcon imgCourbeXYx16 = new ImageIcon();
    private ImageIcon imgCourbeModelisex20 = new ImageIcon();
    private ImageIcon imgScalex20 = new ImageIcon();
    private ImageIcon imgNouveauPlotx20 = new ImageIcon();
    private ImageIcon imgListePlotx20 = new ImageIcon();
    private ImageIcon imgCurseurx20 = new ImageIcon();
    private ImageIcon imgAcrobatReaderx24 = new ImageIcon();
    private ImageIcon imgRefreshx24 = new ImageIcon();

    private ImageIcon imgSavePNG = new ImageIcon();
    private ImageIcon imgSaveSVG = new ImageIcon();
    private ImageIcon imgPrintPDF = new ImageIcon();
    private ImageIcon imgBande = new ImageIcon();
    private ImageIcon imgArrow = new ImageIcon();
    private ImageIcon imgAnnotation = new ImageIcon();
    private ImageIcon imgProprietes = new ImageIcon();

    JMenu jMenuCourbe = new JMenu();
    JMenuItem jMenuAjouter = new JMenuItem();
    JToolBar jToolBar2 = new JToolBar();
    PaneLayout paneLayout2 = new PaneLayout();
    PaneLayout paneLayout3 = new PaneLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    private JButton jBtnQuitter = new JButton();
    private JButton jBtnAjouterCourbe = new JButton();
    private JToggleButton jBtnModelisation = new JToggleButton();
    private JToggleButton jBtnAddTexte = new JToggleButton();
    private JButton jBtnAddChart = new JButton();
    private JToggleButton jBtnListPlot = new JToggleButton();
    private JToggleButton jBtnCurseur = new JToggleButton();
    private JToggleButton jBtnBande = new JToggleButton();
    private JToggleButton jBtnScale = new JToggleButton();
    private JToggleButton jBtnArrow = new JToggleButton();
    private JToggleButton jBtnProprietes = new JToggleButton();
    private JButton jBtnPDF = new JButton();
    private JButton jBtnRefresh = new JButton();
    private JButton jBtnPNG = new JButton();
    private JButton jBtnSVG = new JButton();
    private JButton jBtnPrintPDF = new JButton();
    /**
     * The group only keeps one toggle drawn as pressed; deselection by the group fires no action
     * event, so switching between toggles relies on each handler removing the listeners of other
     * modes itself.
     */
    private ButtonGroup btnGroupe = new ButtonGroup();

    ResourceBundle ResMenuGraphique;

    private JMenuItem jMenuSavePng = new JMenuItem();
    /**
     * Zero-based; the titles shown to the user carry this number plus one.
     */
    private int NroFenetreGraphique;
    /**
     * TracerGraphe, initialisationCourbe and createImageMini take their sub-plots from this
     * object's list, while refreshCurseur, refreshBornesModelisation and the mouse tools use
     * ListePlot.
     */
    private ParaWinChart ParametreLocalGraphique;
    private CombinedDomainXYPlot CombinaisonPlot;
    /**
     * Indexes that the chart's rendering info reports for a sub-plot are used directly as indexes
     * into this list, so its order must match the order in which sub-plots are added to the
     * combined plot.
     */
    private ArrayList<SousPlot> ListePlot;

    public String AuteurFichierPDF = "EXEMPLE";
    public String TitreFichierPDF = FrameMDI.NroVersion;
    public String SujetFichierPDF = "Graphe logiciel ATNT";
    /**
     * Passed to each JFreeChart constructor, so a change shows only after the next rebuild.
     */
    private boolean avecLegende = false;
    private JMenu jMenuOption = new JMenu();
    private JCheckBoxMenuItem jCheckBoxMenuLegend =
            new JCheckBoxMenuItem();
    /**
     * Used as the key when this window's thumbnail is added or removed, and closed when the frame
     * is closed.
     */
    private View VueGraphique;
    /**
     * Null until the add-curve dialog is first opened from this frame; handlers that change
     * sub-plots test it before notifying the dialog.
     */
    private JDialogCourbe DlgCourbe;
    private ClassFenetreFichier FichierEnCours;

   /**
    * Bands carry the number of the sub-plot they belong to; suppressionPlot drops those whose
    * number equals the deleted index.
    */
   private ArrayList<ClassBande> listeBande = new ArrayList();

    /**
     * Panel-pixel point of the first arrow click; non-null means an arrow is being drawn, so mouse
     * moves draw a preview and the next left click saves it.
     */
    private Point2D positionMouseInitiale = null;
    private Point2D positionMouseFinale = null;
    private ChartMouseListener listenerCurseur;
    /**
     * Built anew each time deletion mode is switched on in jBtnListPlot_actionPerformed, unlike
     * the other listeners, which are built once in jbInit.
     */
    private ChartMouseListener listenerDeletePlot;
    private ChartMouseListener listenerFleche;
    private ChartMouseListener listenerTexte;
    private ChartMouseListener listenerTangente;
    /**
     * Sub-plot index under the mouse, rewritten by each coordinate conversion; the -1 that
     * rendering info returns outside every sub-plot is replaced by 0, or by the previous index in
     * definePlotEnCours.
     */
    private int nroPlotEnCours = 0;
    private boolean curseurActif = false;
    private boolean deleteActif = false;
    private boolean texteActif = false;
    private ClassCourbe courbeTangente;
    /**
     * True when a tangent preview already sits in the last dataset slot of the current plot, so
     * the next preview overwrites that slot instead of appending one more.
     */
    private boolean f1Existe = false;
    /**
     * True when the two parallel preview lines occupy the last two dataset slots;
     * deplacementTangentes then steps back two slots to overwrite them.
     */
    private boolean f23Existe = false;
    /**
     * Clicks received in tangent mode: 0 while the first tangent follows the mouse, 1 once it is
     * fixed and the parallel lines follow, 2 when they are fixed.
     */
    private int nbreClicTangente = 0;
    /**
     * Slope and intercept of the fixed first tangent, written by fixeTangente1 and reused for both
     * parallel lines.
     */
    private double penteTangente;
    private double ordTangente;

    //Construct the frame
    public FrameGraphique() {
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // An exception from jbInit is only printed, so the constructor still returns a frame that
        // may lack its toolbar or chart.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Component initialization
    void jbInit() throws Exception {
        // Chargement des icones
        imgQuitterx20 = new ImageIcon(FrameGraphique.class.getResource("deletex20.png"));
        // Resource names resolve against the package of this class on the class path.
        imgCourbeXYx20 = new ImageIcon(FrameGraphique.class.getResource("AjoutCourbex20.png"));
        imgCourbeModelisex20 = new ImageIcon(FrameGraphique.class.getResource("CourbeModelisex20.png"));
        imgScalex20 = new ImageIcon(FrameGraphique.class.getResource("Ladderx20.png"));
        imgNouveauPlotx20 = new ImageIcon(FrameGraphique.class.getResource("window_split_verx20.png"));
        imgListePlotx20 = new ImageIcon(FrameGraphique.class.getResource("window_split_deletex20.png"));
        imgCurseurx20 = new ImageIcon(FrameGraphique.class.getResource("Crosshairx20.png"));
        imgAcrobatReaderx24 = (ImageIcon) Res.handleGetObject("Acrobatx24");
        imgRefreshx24 = (ImageIcon) Res.handleGetObject("Refreshx24");
        imgSavePNG = new ImageIcon(FrameGraphique.class.getResource("imgPNG.png"));
        imgSaveSVG = new ImageIcon(FrameGraphique.class.getResource("imgSVG.png"));
        imgPrintPDF = new ImageIcon(FrameGraphique.class.getResource("imprimantex24.png"));
        imgBande = new ImageIcon(FrameGraphique.class.getResource("Bandex20.png"));
        imgArrow = new ImageIcon(FrameGraphique.class.getResource("arrowx20.png"));
        imgAnnotation = new ImageIcon(FrameGraphique.class.getResource("annotationx20.png"));
         imgProprietes = new ImageIcon(FrameGraphique.class.getResource("window_preferencesx20.png"));
        // Fin chargement icones

        getContentPane().setLayout(borderLayout1);

        this.setClosable(true);
        // its close box quits the window as the Quitter tool does
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // setClosed can throw a veto exception, which is why jbInit declares throws Exception.
        this.setClosed(false);
        this.setIcon(false);
        this.setIconifiable(true);
        this.setLocale(Locale.getDefault());
        this.setMaximizable(true);
        this.setResizable(true);
        this.setSize(new Dimension(406, 315));
        // The adapter runs the Quitter steps on closing and the renumbering in
        // this_internalFrameClosed once the frame is closed.
        this.addInternalFrameListener(new
                FrameGraphique_this_internalFrameAdapter(this));
        // Carries no number yet; after a window closes, renumbering sets full titles through
        // setTitre.
        this.setTitle("Fenêtre graphique n°");

        // Must come before jLabelGraphe is added to jPanel3 below, since initialisation is what
        // creates that chart panel.
        initialisation();
        jPanel3.setLayout(paneLayout3);
        // Style 0 is Font.PLAIN.
        jMenuAjouter.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuAjouter.setIcon(imgCourbeXYx16);
        jMenuAjouter.setText("Ajouter une courbe");
        jMenuAjouter.addActionListener(new
                FrameGraphique_jMenuAjouter_actionAdapter(this));

        jPanel3.setMinimumSize(new Dimension(200, 403));
        jPanel3.setPreferredSize(new Dimension(100, 100));

        jBtnAjouterCourbe.setToolTipText("Ajouter/supprimer une courbe");
        jBtnAjouterCourbe.setIcon(imgCourbeXYx20);
        jBtnAjouterCourbe.setText("");
        jBtnAjouterCourbe.setBorderPainted(false);
        jBtnAjouterCourbe.addActionListener(new FrameGraphique_jBtnAjouterCourbe_actionAdapter(this));

        jBtnQuitter.setToolTipText("Quitter");
        jBtnQuitter.setIcon(imgQuitterx20);
        jBtnQuitter.setText("");
        jBtnQuitter.setBorderPainted(false);
        jBtnQuitter.addActionListener(new FrameGraphique_jBtnQuitter_actionAdapter(this));

        jMenuSavePng.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuSavePng.setText("Enregistrer en image");
        jMenuSavePng.addActionListener(new FrameGraphique_jMenuSavePng_actionAdapter(this));

        jBtnModelisation.setToolTipText("Modélisation");
        jBtnModelisation.setIcon(imgCourbeModelisex20);
        jBtnModelisation.setText("");
        jBtnModelisation.setBorderPainted(false);
        jBtnModelisation.addActionListener(new FrameGraphique_jBtnModelisation_actionAdapter(this));
        btnGroupe.add(jBtnModelisation);

        jBtnProprietes.addActionListener(new FrameGraphique_jBtnProprietes_actionAdapter(this));
        jBtnProprietes.setToolTipText("Propriétés du graphe");
        jBtnProprietes.setIcon(imgProprietes);
        jBtnProprietes.setSelectedIcon(null);
        jBtnProprietes.setText("");
        jBtnProprietes.setBorderPainted(false);
        btnGroupe.add(jBtnProprietes);

        jBtnAddTexte.addActionListener(new FrameGraphique_jBtnAddTexte_actionAdapter(this));
        jBtnAddTexte.setToolTipText("Ajouter un texte sur le graphe");
        jBtnAddTexte.setIcon(imgAnnotation);
        jBtnAddTexte.setSelectedIcon(null);

        jBtnAddTexte.setText("");
        jBtnAddTexte.setBorderPainted(false);
        btnGroupe.add(jBtnAddTexte);

        jBtnScale.setIcon(imgScalex20);
        jBtnScale.setToolTipText("Echelle");
        jBtnScale.setBorderPainted(false);
        jBtnScale.addActionListener(new FrameGraphique_jBtnScale_actionAdapter(this));
        btnGroupe.add(jBtnScale);

        jBtnAddChart.setToolTipText("Ajouter un graphe");
        jBtnAddChart.setBorderPainted(false);
        jBtnAddChart.setIcon(imgNouveauPlotx20);
        jBtnAddChart.addActionListener(new FrameGraphique_jBtnAddChart_actionAdapter(this));

        jBtnListPlot.setToolTipText("Liste des plots");
        jBtnListPlot.setIcon(imgListePlotx20);
        jBtnListPlot.setBorderPainted(false);
        jBtnListPlot.addActionListener(new FrameGraphique_jBtnListPlot_actionAdapter(this));
        btnGroupe.add(jBtnListPlot);

        jBtnCurseur.setIcon(imgCurseurx20);
        jBtnCurseur.setToolTipText("Curseur");
        jBtnCurseur.setBorderPainted(false);
        jBtnCurseur.addActionListener(new FrameGraphique_jBtnCurseur_actionAdapter(this));
        jBtnCurseur.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jBtnCurseurStateChanged(evt);
            }
        });
        btnGroupe.add(jBtnCurseur);

        jBtnArrow.setIcon(imgArrow);
        jBtnArrow.setToolTipText("tracer des flèches");
        jBtnArrow.setBorderPainted(false);
        jBtnArrow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jBtnArrowActionPerformed(e);
            }
        });
        btnGroupe.add(jBtnArrow);

        jBtnBande.setToolTipText("ajouter ou supprimer des bandes horizontales ou verticales");
        jBtnBande.setIcon(imgBande);
        jBtnBande.setBorderPainted(false);
        jBtnBande.addActionListener(new FrameGraphique_jBtnBande_actionAdapter(this));
        btnGroupe.add(jBtnBande);

        jBtnPDF.setToolTipText("Enregistrement au format PDF");
        jBtnPDF.setIcon(imgAcrobatReaderx24);
        jBtnPDF.setBorderPainted(false);
        jBtnPDF.addActionListener(new FrameGraphique_jBtnPDF_actionAdapter(this));

        jBtnPrintPDF.setToolTipText("Impression au format PDF");
        jBtnPrintPDF.setIcon(imgPrintPDF);
        jBtnPrintPDF.setBorderPainted(false);
        jBtnPrintPDF.addActionListener(new FrameGraphique_jBtnPrintPDF_actionAdapter(this));

        jBtnRefresh.setToolTipText("Actualisation des courbes");
        jBtnRefresh.setIcon(imgRefreshx24);
        jBtnRefresh.addActionListener(new FrameGraphique_jBtnRefresh_actionAdapter(this));
        jBtnRefresh.setBorderPainted(false);

        jBtnPNG.setToolTipText("Enregistrement au format PNG");
        jBtnPNG.setIcon(imgSavePNG);
        jBtnPNG.setBorderPainted(false);
        jBtnPNG.addActionListener(new FrameGraphique_jBtnPNG_actionAdapter(this));

        jBtnSVG.setToolTipText("Enregistrement au format SVG");
        jBtnSVG.setIcon(imgSaveSVG);
        jBtnSVG.setBorderPainted(false);
        jBtnSVG.addActionListener(new FrameGraphique_jBtnSVG_actionAdapter(this));

        jMenuOption.setText("Option");
        jMenuOption.setFont(new java.awt.Font("Dialog", 0, 12));

        jCheckBoxMenuLegend.setText("Légende");
        jCheckBoxMenuLegend.addActionListener(new FrameGraphique_jCheckBoxMenuLegend_actionAdapter(this));
        jCheckBoxMenuLegend.setFont(new java.awt.Font("Dialog", 0, 12));

        // Insertion order is the left-to-right order of the buttons on the toolbar.
        jToolBar2.setBorderPainted(false);
        jToolBar2.add(jBtnProprietes, null);
        jToolBar2.add(jBtnAjouterCourbe, null);
        jToolBar2.add(jBtnModelisation, null);
        jToolBar2.add(jBtnAddTexte, null);
        jToolBar2.add(jBtnArrow, null);
        jToolBar2.add(jBtnCurseur, null);
        jToolBar2.add(jBtnAddChart, null);
        jToolBar2.add(jBtnListPlot, null);
        jToolBar2.add(jBtnBande, null);
        jToolBar2.add(jBtnScale, null);
        jToolBar2.add(jBtnPrintPDF, null);
        jToolBar2.add(jBtnPDF, null);
        jToolBar2.add(jBtnPNG, null);
        jToolBar2.add(jBtnRefresh, null);
        jToolBar2.add(jBtnQuitter, null);

        getContentPane().add(jToolBar2, BorderLayout.NORTH);

        // Each mouse move converts the position and redraws the cursor on the sub-plot under it; a
        // click stores the current cursor as a marker.
        listenerCurseur = new ChartMouseListener() {

            public void chartMouseClicked(ChartMouseEvent event) {
                marquerCurseur();
            }

            public void chartMouseMoved(ChartMouseEvent event) {
                int mouseX = event.getTrigger().getX();
                int mouseY = event.getTrigger().getY();
                convertPositionMouse(mouseX, mouseY);
            }
        };

        // Two left clicks make an arrow: the first stores the origin, moves then redraw a preview,
        // the second saves it; the middle button drops the arrow in progress.
        listenerFleche = new ChartMouseListener() {

            public void chartMouseClicked(ChartMouseEvent event) {
                if (SwingUtilities.isLeftMouseButton(event.getTrigger())) {
                    if ((positionMouseInitiale != null)) {
                        saveArrow(event.getTrigger().getPoint());
                    } else {
                        origineFleche(event.getTrigger().getPoint());
                    }
                } else if (SwingUtilities.isMiddleMouseButton(event.getTrigger())) {
                    cancelArrow();
                }
            }

            public void chartMouseMoved(ChartMouseEvent event) {
                if (positionMouseInitiale != null) {
                    creationFleche(event.getTrigger().getPoint());
                }
            }
        };

        // texteActif switches between placing and following: the first left click starts a preview
        // that follows the mouse, the second fixes the text where it was clicked; the middle
        // button stops the following.
        listenerTexte = new ChartMouseListener() {

            public void chartMouseClicked(ChartMouseEvent event) {
                if (SwingUtilities.isLeftMouseButton(event.getTrigger())) {
                    if (texteActif) {
                        saveTexte(event.getTrigger().getPoint());
                        texteActif = false;
                    } else {
                        texteActif = true;
                        creationTexte(event.getTrigger().getPoint());
                    }
                } else if (SwingUtilities.isMiddleMouseButton(event.getTrigger())) {
                    // cancelArrow is reused here to clear the arrow origin and reset the current
                    // sub-plot's annotations.
                    cancelArrow();
                    texteActif = false;
                }
            }

            public void chartMouseMoved(ChartMouseEvent event) {
                if (texteActif) {
                    creationTexte(event.getTrigger().getPoint());
                }
            }
        };

        // The click count is raised before marquerTangente runs, so the first click arrives as 1
        // and the second as 2; moves are dispatched on the same count by tracerTangente.
        listenerTangente = new ChartMouseListener() {

            public void chartMouseClicked(ChartMouseEvent event) {
                int mouseX = event.getTrigger().getX();
                int mouseY = event.getTrigger().getY();
                nbreClicTangente++;
                marquerTangente(mouseX, mouseY);
            }

            public void chartMouseMoved(ChartMouseEvent event) {
                int mouseX = event.getTrigger().getX();
                int mouseY = event.getTrigger().getY();
                tracerTangente(mouseX, mouseY);
            }
        };

        // The chart panel is the only pane and fills jPanel3.
        jPanel3.add(jLabelGraphe, new PaneConstraints("jLabelGraphe", "jLabelGraphe", "Root", 0.5f));
        this.getContentPane().add(jPanel3, BorderLayout.CENTER);
        // Replaces the list that initialisation filled with a default sub-plot, leaving it empty;
        // sub-plots have to be supplied through addPlot or setListePlot before any handler indexes
        // it.
        ListePlot = new ArrayList<SousPlot>();
        jCheckBoxMenuLegend.setState(false);

        // Stays empty until a tool panel is opened.
        getContentPane().add(jPanelEst, BorderLayout.EAST);

    }

    public boolean getAvecLegende() {

        return avecLegende;
    }

    public void setAvecLegende(boolean AvecLegende) {
        this.avecLegende = AvecLegende;
    }

    /**
     * Setting false makes the next left click in text mode start a new placement instead of saving
     * one.
     */
    public void setTexteActif(boolean TexteActif) {
        this.texteActif = TexteActif;
    }

    /**
     * Clears the arrow origin so the next left click starts a new arrow, and resets the current
     * sub-plot's annotations through initAnnotation.
     */
    private void cancelArrow() {
        positionMouseInitiale = null;
        ListePlot.get(nroPlotEnCours).initAnnotation();
    }

    /**
     * Preview of the first tangent before any click: the mouse X becomes a data value, the curve's
     * points are scanned for the first one at or beyond it, and a dashed blue line through that
     * point is shown with a slope taken from its two neighbours.
     */
    private void deplacementTangente1(int X, int Y) {
        Point2D p = jLabelGraphe.translateScreenToJava2D(new Point(X, Y));
        ChartRenderingInfo info = jLabelGraphe.getChartRenderingInfo();
        Rectangle2D dataArea = info.getPlotInfo().getDataArea();
        nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);
        if (nroPlotEnCours == -1) {
            nroPlotEnCours = 0;
        }
        XYPlot plotEnCours = ListePlot.get(nroPlotEnCours).getXYPlot();
        ValueAxis domainAxis = plotEnCours.getDomainAxis();
        RectangleEdge domainAxisEdge = plotEnCours.getDomainAxisEdge();
        double chartX = domainAxis.java2DToValue(p.getX(), dataArea, domainAxisEdge);
        int i = 0;
        // X and Y variables of the chosen curve, read on the curve's own page.
        ClassVariable vol = courbeTangente.getVarX();
        ClassVariable pH = courbeTangente.getVarY();
        int nroPageTangente = courbeTangente.getPage();
        // Walks i forward while the mouse value lies beyond point i; the bound stops it at index
        // count minus 2, so a mouse past the last points ends the loop without a tangent.
        while ((chartX > vol.getValeur(nroPageTangente, i)) && (i < vol.getNbreValeur(nroPageTangente) - 2)) {
            i++;
            // i must lie between 2 and count minus 3 so that i minus 2 and i plus 2 used below are
            // valid indexes; near either end of the curve no line is drawn. With 7 points at X = 0
            // to 6 and mouse X = 2.5, the loop stops at i = 3, which passes both bounds.
            if ((chartX <= vol.getValeur(nroPageTangente, i)) && (i > 1) && (i < vol.getNbreValeur(nroPageTangente) - 2)) {
                // Central difference over the two neighbours: with Y = X squared at X = 2, 3, 4
                // the slope is (16 minus 4) / (4 minus 2) = 6.
                double pente = (pH.getValeur(nroPageTangente, i + 1) - (pH.getValeur(nroPageTangente, i - 1))) / ((vol.getValeur(nroPageTangente, i + 1) - (vol.getValeur(nroPageTangente, i - 1))));
                // Intercept making the line pass through point i: 9 minus 6 times 3 gives minus 9
                // for the example above.
                double ordonnee = pH.getValeur(nroPageTangente, i) - pente * (vol.getValeur(nroPageTangente, i));
                LineFunction2D f1 = new LineFunction2D(ordonnee, pente);
                // Ten samples from two points before to two points after the touch point; in the
                // example the line spans X = 1 to X = 5.
                XYDataset dataset_F1 = DatasetUtilities.sampleFunction2D(f1,
                        vol.getValeur(nroPageTangente, i - 2), vol.getValeur(nroPageTangente, i + 2), 10, "");
                XYLineAndShapeRenderer renduF1 = new XYLineAndShapeRenderer(true, false);
                renduF1.setSeriesPaint(0, Color.blue);
                float EpaisseurTrait = 1.0f;
                float[] dash = {10.0f, 5.0f};
                BasicStroke stroke_dash = new BasicStroke(EpaisseurTrait, BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
                renduF1.setSeriesStroke(0, stroke_dash);
                // The preview goes into a new slot after the existing datasets, or overwrites the
                // last slot if an earlier preview already sits there; the renderer is set at the
                // same index so the dashed stroke applies.
                int nbreCourbe = plotEnCours.getDatasetCount();
                if (f1Existe) {
                    nbreCourbe--;
                }
                plotEnCours.setDataset(nbreCourbe, dataset_F1);
                plotEnCours.setRenderer(nbreCourbe, renduF1);
                f1Existe = true;
            }
        }
        // Parallel lines are not drawn in this phase, so the flag is cleared and
        // deplacementTangentes will append its two lines after the datasets present at that time.
        f23Existe = false;
    }

    /**
     * Preview of the two parallel lines after the first tangent is fixed: the range value under
     * the mouse becomes the intercept, the value at X = 0, of a line with the stored slope, and a
     * second line sits midway between it and the fixed tangent.
     */
    private void deplacementTangentes(int X, int Y) {
        Point2D p = jLabelGraphe.translateScreenToJava2D(new Point(X, Y));
        ChartRenderingInfo info = jLabelGraphe.getChartRenderingInfo();
        nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);
        if (nroPlotEnCours == -1) {
            nroPlotEnCours = 0;
        }
        XYPlot plotEnCours = ListePlot.get(nroPlotEnCours).getXYPlot();
        Rectangle2D plotArea = info.getPlotInfo().getSubplotInfo(nroPlotEnCours).getDataArea();
        RectangleEdge rangeAxisEdge = plotEnCours.getRangeAxisEdge();
        ValueAxis rangeAxis = plotEnCours.getRangeAxis();
        double ord2 = Double.NaN;
        if (rangeAxis != null) {
            ord2 = rangeAxis.java2DToValue(p.getY(), plotArea, rangeAxisEdge);
        }
        int nbreCourbe = plotEnCours.getDatasetCount();
        // Two slots are reused when the previous preview pair is still present, so mouse moves do
        // not pile up datasets.
        if (f23Existe) {
            nbreCourbe = nbreCourbe - 2;
        }
        double vmax = plotEnCours.getDomainAxis().getUpperBound();
        XYLineAndShapeRenderer renduF = new XYLineAndShapeRenderer(true, false);
        renduF.setSeriesPaint(0, Color.blue);
        float EpaisseurTrait = 1.0f;
        float[] dash = {10.0f, 5.0f};
        BasicStroke stroke_dash = new BasicStroke(EpaisseurTrait, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
        renduF.setSeriesStroke(0, stroke_dash);
        LineFunction2D f2 = new LineFunction2D(ord2, penteTangente);
        // Both lines are sampled over the middle third of the domain axis: with an upper bound of
        // 30 they span X = 10 to 20.
        XYDataset dataset_F2 = DatasetUtilities.sampleFunction2D(f2, vmax / 3, (2 * vmax / 3), 10, "");
        plotEnCours.setDataset(nbreCourbe, dataset_F2);
        plotEnCours.setRenderer(nbreCourbe, renduF);
        // Midway intercept: with the mouse intercept 3 and the fixed tangent intercept minus 9,
        // this line has intercept minus 3.
        double ord3 = (ord2 + ordTangente) / 2d;
        LineFunction2D f3 = new LineFunction2D(ord3, penteTangente);
        XYDataset dataset_F3 = DatasetUtilities.sampleFunction2D(f3, vmax / 3, (2 * vmax / 3), 10, "");
        plotEnCours.setDataset(nbreCourbe + 1, dataset_F3);
        plotEnCours.setRenderer(nbreCourbe + 1, renduF);
        f23Existe = true;
    }

    /**
     * Counts above 1 draw no preview, so moves after the second click change nothing until the
     * counter is reset.
     */
    private void tracerTangente(int X, int Y) {
        switch (nbreClicTangente) {
            case 0:
                deplacementTangente1(X, Y);
                break;
            case 1:
                deplacementTangentes(X, Y);
                break;
        }
    }

    /**
     * First click in tangent mode: same point search as deplacementTangente1, but slope and
     * intercept are kept in fields for the parallel lines and a line is added to the curve through
     * addDroite before the chart is rebuilt.
     */
    private void fixeTangente1(int X, int Y) {
        Point2D p = jLabelGraphe.translateScreenToJava2D(new Point(X, Y));
        ChartRenderingInfo info = jLabelGraphe.getChartRenderingInfo();
        Rectangle2D dataArea = info.getPlotInfo().getDataArea();
        nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);
        if (nroPlotEnCours == -1) {
            nroPlotEnCours = 0;
        }
        XYPlot plotEnCours = ListePlot.get(nroPlotEnCours).getXYPlot();
        ValueAxis domainAxis = plotEnCours.getDomainAxis();
        RectangleEdge domainAxisEdge = plotEnCours.getDomainAxisEdge();
        double v1 = domainAxis.java2DToValue(p.getX(), dataArea, domainAxisEdge);
        int i = 0;
        XYLineAndShapeRenderer renduF = null;
        int nbreCourbe = plotEnCours.getDatasetCount();
        ClassVariable vol = courbeTangente.getVarX();
        ClassVariable pH = courbeTangente.getVarY();
        int nroPageTangente = courbeTangente.getPage();
        double vmax = plotEnCours.getDomainAxis().getUpperBound();
        // If the click falls beyond the usable points no line is added, and penteTangente and
        // ordTangente keep their earlier values.
        while ((v1 > vol.getValeur(nroPageTangente, i)) && (i < vol.getNbreValeur(nroPageTangente) - 2)) {
            i++;
            if ((v1 <= vol.getValeur(nroPageTangente, i)) && (i > 1) && (i < vol.getNbreValeur(nroPageTangente) - 2)) {
                penteTangente = (pH.getValeur(nroPageTangente, i + 1) - (pH.getValeur(nroPageTangente, i - 1))) / ((vol.getValeur(nroPageTangente, i + 1) - (vol.getValeur(nroPageTangente, i - 1))));
                ordTangente = pH.getValeur(nroPageTangente, i) - penteTangente * (vol.getValeur(nroPageTangente, i));
                ClassDroite nouvelDroite = new ClassDroite();
                nouvelDroite.setPente(penteTangente);
                nouvelDroite.setOrdonnee(ordTangente);
                nouvelDroite.setNbrePoints(10);
                nouvelDroite.setCouleur(courbeTangente.getCouleurCourbe());
                nouvelDroite.setXmin(vol.getValeur(nroPageTangente, i - 2));
                // The stored tangent runs from two points left of the touch point to two thirds of
                // the domain axis upper bound, e.g. to X = 20 when the bound is 30.
                nouvelDroite.setXmax(2 * vmax / 3);
                courbeTangente.addDroite(nouvelDroite);
                f1Existe = true;
            }
        }
        // Refresh rebuilds the whole chart from the sub-plots and rewrites the thumbnail.
        Refresh();
    }

    /**
     * Second click: after the user chooses whether to continue, two lines with the stored slope
     * are added to the curve, one whose intercept is the range value under the click and one
     * midway between it and the fixed tangent, both over the middle third of the domain axis.
     */
    private void fixeTangente2(int X, int Y) {
        int rep;
        rep = JOptionPane.showConfirmDialog(this, "Voulez-vous ajouter de nouvelles tangentes ?", "ajout tangentes", JOptionPane.YES_NO_OPTION);
        // Answering No ends tangent mode by removing the listener. Yes, or closing the dialog,
        // resets the counters so the next click starts a new tangent on the same curve.
        if (rep == JOptionPane.NO_OPTION) {
            jLabelGraphe.removeChartMouseListener(listenerTangente);
        } else {
            nbreClicTangente = 0;
            f1Existe = false;
            f23Existe = false;
        }
        // Uses the coordinates of the click that called this method, received before the dialog
        // opened.
        Point2D p = jLabelGraphe.translateScreenToJava2D(new Point(X, Y));
        ChartRenderingInfo info = jLabelGraphe.getChartRenderingInfo();
        nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);
        if (nroPlotEnCours == -1) {
            nroPlotEnCours = 0;
        }
        XYPlot plotEnCours = ListePlot.get(nroPlotEnCours).getXYPlot();
        Rectangle2D plotArea = info.getPlotInfo().getSubplotInfo(nroPlotEnCours).getDataArea();

        RectangleEdge rangeAxisEdge = plotEnCours.getRangeAxisEdge();
        ValueAxis rangeAxis = plotEnCours.getRangeAxis();
        double ord2 = Double.NaN;
        if (rangeAxis != null) {
            ord2 = rangeAxis.java2DToValue(p.getY(), plotArea, rangeAxisEdge);
        }
        double vmax = plotEnCours.getDomainAxis().getUpperBound();
        // Line whose intercept is the clicked range value, drawn in the curve's colour.
        ClassDroite nouvelDroite = new ClassDroite();
        nouvelDroite.setPente(penteTangente);
        nouvelDroite.setOrdonnee(ord2);
        nouvelDroite.setNbrePoints(10);
        nouvelDroite.setCouleur(courbeTangente.getCouleurCourbe());
        nouvelDroite.setXmin(vmax / 3);
        nouvelDroite.setXmax(2 * vmax / 3);
        courbeTangente.addDroite(nouvelDroite);
        double ord3 = (ord2 + ordTangente) / 2d;
        LineFunction2D f3 = new LineFunction2D(ord3, penteTangente);
        XYDataset dataset_F3 = DatasetUtilities.sampleFunction2D(f3, vmax / 3, (2 * vmax / 3), 10, "");
        // Midway line: intercepts 3 and minus 9 give minus 3, with the same span and colour as the
        // line above.
        ClassDroite droiteEquivalente = new ClassDroite();
        droiteEquivalente.setPente(penteTangente);
        droiteEquivalente.setOrdonnee(ord3);
        droiteEquivalente.setNbrePoints(10);
        droiteEquivalente.setCouleur(courbeTangente.getCouleurCourbe());
        droiteEquivalente.setXmin(vmax / 3);
        droiteEquivalente.setXmax(2 * vmax / 3);
        courbeTangente.addDroite(droiteEquivalente);
        Refresh();
    }

    /**
     * Runs after the click count is raised, so case 1 is the first click and case 2 the second;
     * fixeTangente2 either resets the count to 0 or removes the listener, so no third click
     * reaches here.
     */
    private void marquerTangente(int X, int Y) {
        switch (nbreClicTangente) {
            case 1:
                fixeTangente1(X, Y);
                break;
            case 2:
                fixeTangente2(X, Y);
                break;
        }
    }

    /**
     * Converts a panel point to data values on the sub-plot under it and stores that sub-plot's
     * index in nroPlotEnCours. X uses the data area of the whole chart and Y the data area of the
     * sub-plot, since the stacked sub-plots share the horizontal extent but each has its own
     * vertical band.
     */
    private Point2D calculPosition(int X, int Y) {
        Point2D p = jLabelGraphe.translateScreenToJava2D(new Point(X, Y));
        ChartRenderingInfo info = jLabelGraphe.getChartRenderingInfo();
        Rectangle2D dataArea = info.getPlotInfo().getDataArea();
        nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);
        if (nroPlotEnCours == -1) {
            nroPlotEnCours = 0;
        }

        XYPlot plotEnCours = ListePlot.get(nroPlotEnCours).getXYPlot();
        ValueAxis domainAxis = plotEnCours.getDomainAxis();
        RectangleEdge domainAxisEdge = plotEnCours.getDomainAxisEdge();
        double chartX = domainAxis.java2DToValue(p.getX(), dataArea, domainAxisEdge);

        Rectangle2D plotArea = info.getPlotInfo().getSubplotInfo(nroPlotEnCours).getDataArea();

        RectangleEdge rangeAxisEdge = plotEnCours.getRangeAxisEdge();
        ValueAxis rangeAxis = plotEnCours.getRangeAxis();
        // Y stays NaN when the sub-plot has no range axis.
        double chartY = Double.NaN;
        if (rangeAxis != null) {
            chartY = rangeAxis.java2DToValue(p.getY(), plotArea, rangeAxisEdge);
        }
        return new Point2D.Double(chartX, chartY);
    }

    /**
     * Keeps the raw panel point; conversion to data values waits until the arrow is defined, so
     * the origin is resolved against the sub-plot under it at that time.
     */
    private void origineFleche(Point XY) {
        positionMouseInitiale = XY;
    }

    /**
     * Builds an arrow annotation anchored at the data position of the origin click with its head
     * at the current point. Length d and the angle are in panel pixels; with base radius 0 and tip
     * radius minus d the tail sits on the anchor and the head lands d pixels away along the
     * reversed angle.
     */
    private XYPointerAnnotation defineArrow(Point pointFinal) {
        positionMouseFinale = pointFinal;
        double X1 = positionMouseInitiale.getX();
        double Y1 = positionMouseInitiale.getY();
        double X2 = positionMouseFinale.getX();
        double Y2 = positionMouseFinale.getY();

        // Worked case: dx = 3, dy = 4 gives d = 5; atan(4/3) is about 0.927, so the angle is π
        // minus 0.927 = 2.214 and the annotation gets minus 2.214, whose cosine minus 0.6 and sine
        // minus 0.8, times minus 5, put the head 3 pixels right and 4 down.
        double dx = X2 - X1;
        double dy = Y2 - Y1;
        //
        // calcul de la distance
        //
        double d = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
        //
        // calcul de l'angle
        //

        double angle = -Math.atan(dy / dx);
        // Adding π when dx is not negative keeps the head on the side of the second click; for dx
        // = 0 and dy = 10, atan gives π/2, the angle becomes π/2, and the head lands 10 pixels
        // below the origin.
        if (dx >= 0) {
            angle = angle + Math.PI;
        }

        //
        // calcul de la position de l'origine de la fleche
        //
        Point2D pointOrigine = calculPosition((int) positionMouseInitiale.getX(), (int) positionMouseInitiale.getY());
        // Angles are in radians, with the Java2D y axis pointing down.
        XYPointerAnnotation FlecheAnnotation = new XYPointerAnnotation("", pointOrigine.getX(), pointOrigine.getY(), -angle);
        // Colour, stroke and head size are read from the arrow panel on each call, so changes made
        // there apply to the next preview.
        FlecheAnnotation.setBaseRadius(0d);
        FlecheAnnotation.setTipRadius(-d);
        FlecheAnnotation.setArrowPaint(ongletFleche.getCouleur());
        FlecheAnnotation.setArrowStroke(ongletFleche.getStroke());
        FlecheAnnotation.setArrowWidth(ongletFleche.getArrowWidth());
        FlecheAnnotation.setArrowLength(ongletFleche.getArrowLengh());
        return FlecheAnnotation;
    }

    /**
     * Called on each mouse move while an origin exists; the preview goes through
     * addAnnotationTemporaire on the sub-plot found for the origin.
     */
    private void creationFleche(Point pointFinal) {
        XYPointerAnnotation arrow = defineArrow(pointFinal);
        ListePlot.get(nroPlotEnCours).addAnnotationTemporaire(arrow);
    }

    /**
     * Second left click: the arrow is handed to the sub-plot with addArrow and the origin cleared,
     * so the next left click starts a new arrow.
     */
    private void saveArrow(Point pointFinal) {
        XYPointerAnnotation arrow = defineArrow(pointFinal);
        ListePlot.get(nroPlotEnCours).addArrow(arrow);
        positionMouseInitiale = null;
    }

    /**
     * The text is anchored at the data position of the given point; its text, colour, font and
     * rotation are read from the text panel on each call, so edits there show on the next mouse
     * move.
     */
    private XYTextAnnotation defineTexte(Point pointFinal) {
        positionMouseFinale = pointFinal;
        Point2D pointOrigine = calculPosition((int) positionMouseFinale.getX(), (int) positionMouseFinale.getY());
        XYTextAnnotation texteAnnotation = new XYTextAnnotation(ongletTexte.getTexte(), pointOrigine.getX(), pointOrigine.getY());
        texteAnnotation.setPaint(ongletTexte.getCouleur());
        texteAnnotation.setFont(ongletTexte.getFontTexte());
        texteAnnotation.setRotationAngle(ongletTexte.getRotation());
        return texteAnnotation;
    }

    private void creationTexte(Point pointFinal) {
        XYTextAnnotation texteAnnotation = defineTexte(pointFinal);
        ListePlot.get(nroPlotEnCours).addAnnotationTemporaire(texteAnnotation);
    }

    /**
     * Copies the text annotation's fields into an Annotation without an arrow and adds it to the
     * sub-plot under the click, then lists the text in the panel under that sub-plot number and
     * clears the panel's input.
     */
    private void saveTexte(Point pointFinal) {
        XYTextAnnotation texteAnnotation = defineTexte(pointFinal);
        Annotation nelleAnnotation = new Annotation();
        nelleAnnotation.AddText(texteAnnotation.getText());
        nelleAnnotation.setFont(texteAnnotation.getFont());
        nelleAnnotation.setX(texteAnnotation.getX());
        nelleAnnotation.setY(texteAnnotation.getY());
        nelleAnnotation.setColor((Color) texteAnnotation.getPaint());
        nelleAnnotation.setAvecFleche(false);
        nelleAnnotation.setRotationTexte(texteAnnotation.getRotationAngle());
        ListePlot.get(nroPlotEnCours).addAnnotation(nelleAnnotation);
        
        ongletTexte.addTexte(nroPlotEnCours,texteAnnotation.getText());
        ongletTexte.clearTexte();

    }

    public JToggleButton getBtnBande() {
        return jBtnBande;
    }

    public void setnroPlotEnCours(int nro) {
        nroPlotEnCours = nro;
    }

    /**
     * Asks the current sub-plot to store its cursor position as a marker, then reads back the last
     * stored pair of ValueMarkers and lists their two labels in the cursor panel with the sub-plot
     * number.
     */
    private void marquerCurseur() {
        SousPlot PlotEnCours = ListePlot.get(nroPlotEnCours);
        PlotEnCours.MarquerPositionCurseur();
        int index = PlotEnCours.getNbreMarkers() - 1;
        ArrayList<ValueMarker> curseurEnCours = PlotEnCours.getMarker(index);
        ongletCurseur.addCurseur(curseurEnCours.get(0).getLabel(), curseurEnCours.get(1).getLabel(), nroPlotEnCours);
    }

    /**
     * The cursor value and position are set on the sub-plot, then the whole chart is rebuilt
     * through refreshCurseur; this happens on every mouse move in cursor mode.
     */
    private void moveCurseur(double mouseX, double mouseY) {
        Point2D.Double XYCurseur = new Point2D.Double(mouseX, mouseY);
        SousPlot plotEnCours = ListePlot.get(nroPlotEnCours);
        plotEnCours.setValeurCurseurXY(mouseX, mouseY);
        plotEnCours.setCurseur(XYCurseur);
        refreshCurseur(nroPlotEnCours, 0);
    }

    /**
     * Converts the panel point as calculPosition does, moves the cursor there and returns the data
     * position. When the mouse enters another sub-plot, the one it left has its cursor hidden and
     * its XYPlot rebuilt.
     */
    private Point2D convertPositionMouse(int X, int Y) {
        final Point2D p = jLabelGraphe.translateScreenToJava2D(new Point(X, Y));

        ChartRenderingInfo info = jLabelGraphe.getChartRenderingInfo();
        Rectangle2D dataArea = info.getPlotInfo().getDataArea();

        int nroPlotPrecedent = nroPlotEnCours;

        nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);

        if (nroPlotPrecedent != nroPlotEnCours) {
            ListePlot.get(nroPlotPrecedent).visibleCurseur(false);
            ListePlot.get(nroPlotPrecedent).initXYPlot();
        }
        if (nroPlotEnCours == -1) {
            nroPlotEnCours = 0;
        }
        XYPlot plotEnCours = ListePlot.get(nroPlotEnCours).getXYPlot();
        ValueAxis domainAxis = plotEnCours.getDomainAxis();

        RectangleEdge domainAxisEdge = plotEnCours.getDomainAxisEdge();
        double chartX = domainAxis.java2DToValue(p.getX(), dataArea, domainAxisEdge);

        Rectangle2D plotArea = info.getPlotInfo().getSubplotInfo(nroPlotEnCours).getDataArea();

        RectangleEdge rangeAxisEdge = plotEnCours.getRangeAxisEdge();
        ValueAxis rangeAxis = plotEnCours.getRangeAxis();
        double chartY = Double.NaN;
        if (rangeAxis != null) {
            chartY = rangeAxis.java2DToValue(p.getY(), plotArea, rangeAxisEdge);
        }

        Point2D position = new Point2D.Double(chartX, chartY);
        moveCurseur(chartX, chartY);
        return position;
    }

    /**
     * Paints straight onto the panel's current Graphics, so the line is not part of the chart and
     * the next repaint wipes it.
     */
    private void drawArrow(int x, int y, Point pointDepart) {
        Graphics arrow = jLabelGraphe.getGraphics();
        arrow.setColor(Color.BLACK);
        arrow.drawLine(pointDepart.x, pointDepart.y, x, y);
    }

    public ArrayList<ClassBande> getListeBande() {
        return listeBande;
    }

    public PanelModelisation getOngletModelisation() {
        return ongletModelisation;
    }

    /**
     * Only appends; nothing changes on screen until the next Refresh.
     */
    public void addPlot(SousPlot nouveauPlot) {
        ListePlot.add(nouveauPlot);
    }

    public ArrayList<SousPlot> getListePlot() {
        return ListePlot;
    }

    public SousPlot getListePlot(int Index) {
        return ListePlot.get(Index);
    }

    public int getListePlotCount() {
        return ListePlot.size();
    }

    public View getVueGraphique() {
        return VueGraphique;
    }

    public JDialogCourbe getDlgCourbe() {
        return DlgCourbe;
    }

    /**
     * Replaces the sub-plot at Index in place, keeping the order that rendering-info indexes rely
     * on.
     */
    public void setElementListePlot(int Index, SousPlot sousPlot) {
        ListePlot.set(Index, sousPlot);

    }

    public void setFichierEnCours(ClassFenetreFichier Fichier) {
        this.FichierEnCours = Fichier;
    }

    /**
     * Adopts the caller's list object itself, so later changes through either reference are
     * shared. The delete-plot button is enabled only with two or more sub-plots, so a deletion
     * always leaves at least one.
     */
    public void setListePlot(ArrayList<SousPlot> listeplot) {
        ListePlot = listeplot;
        if (ongletCurseur != null) {
            ongletCurseur.setMaxGraphe(ListePlot.size());
        }
        if (ListePlot.size() <= 1) {
            jBtnListPlot.setEnabled(false);
        } else {
            jBtnListPlot.setEnabled(true);
        }
    }

    public ParaWinChart getParametreGraphique() {
        return ParametreLocalGraphique;
    }

    public int getNroFenetreGraphique() {
        return NroFenetreGraphique;
    }

    public void setNroFenetreGraphique(int Numero) {
        NroFenetreGraphique = Numero;
    }

    /**
     * Sets the frame title; the overload taking a TextTitle sets the chart title instead.
     */
    public void setTitre(String NomTitre) {
        this.setTitle(NomTitre);
    }

    /**
     * Titles of the views of the curve, PDF and bounds dialogs of window n°nro + 1.
     */
    private String[] getTitresDialogues(int nro) {
        String n = Integer.toString(nro + 1);
        // For nro 2 the three titles carry the number 3.
        return new String[] {"Ajouter courbe - Fenêtre graphique n°" + n, "Graphique en PDF (" + n + ")", "Bornes modélisation - Fenêtre graphique n°" + n};
    }

    /**
     * Before the window takes number nro: its dialogs are found by titles that carry its number,
     * so the curve and PDF dialogs follow it, and the bounds dialog, made for the old number,
     * closes.
     */
    public void renumerotationDialogues(int nro) {
        // The old titles are computed from the current number, so this must run before
        // setNroFenetreGraphique changes it, as this_internalFrameClosed does.
        String[] anciens = getTitresDialogues(NroFenetreGraphique);
        String[] nouveaux = getTitresDialogues(nro);
        FichierEnCours.renommerVue(anciens[0], nouveaux[0]);
        FichierEnCours.renommerVue(anciens[1], nouveaux[1]);
        // With an unchanged number nothing is closed.
        if (nro != NroFenetreGraphique) {
            FichierEnCours.removeView(anciens[2]);
        }
        if (DlgCourbe != null) {
            DlgCourbe.setTitle(nouveaux[0]);
        }
        if (ongletModelisation != null) {
            ongletModelisation.setnroGraphique(nro);
        }
    }

    public void setParametreLocalGraphique(ParaWinChart ParametreGraphique) {
        ParametreLocalGraphique = ParametreGraphique;
    }

    public void setVueGraphique(View vue) {
        VueGraphique = vue;
    }

    /**
     * Reloads values for every series that is not a model curve; model curves are left as they
     * are.
     */
    public void initialisationCourbe() {

        for (int i = 0; i < ParametreLocalGraphique.getListePlot().size(); i++) {
            SousPlot PlotEnCours = ParametreLocalGraphique.getListePlot().get(i);
            for (int j = 0; j < PlotEnCours.getListeSerie().size(); j++) {
                if (!PlotEnCours.getListeSerie(j).isModeleCourbe()) {
                    PlotEnCours.getListeSerie(j).initialisationValeursCourbe();
                }
            }
        }
    }

    /**
     * Full rebuild: each sub-plot from the parameter list rebuilds its XYPlot and joins a new
     * combined plot with weight 1, so all get equal height. The chart is then replaced and a new
     * thumbnail is written, so every Refresh also regenerates the thumbnail.
     */
    public void TracerGraphe() {

        CombinaisonPlot = new CombinedDomainXYPlot();
        for (int i = 0; i < ParametreLocalGraphique.getListePlot().size(); i++) {
            SousPlot PlotEnCours = ParametreLocalGraphique.getListePlot().get(i);
            PlotEnCours.initXYPlot();
            CombinaisonPlot.add(PlotEnCours.getXYPlot(), 1);
        }

        // The shared X axis comes from the first sub-plot; ListePlot.get(0) throws on an empty
        // list.
        ValueAxis AxePrincipal = ListePlot.get(0).getAxeX();
        CombinaisonPlot.setDomainAxis(AxePrincipal);

        // The empty title is replaced at once by the shared titreGraphe.
        Graphe = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, CombinaisonPlot, avecLegende);
        Graphe.setTitle(titreGraphe);
        Graphe.setBackgroundPaint(Color.WHITE);
        Graphe.setAntiAlias(true);

        jLabelGraphe.setChart(Graphe);
        jLabelGraphe.repaint();
        createImageMini();

    }

    /**
     * Lighter rebuild used while the cursor moves: only sub-plot Index is told its cursor changed,
     * the other XYPlots are reused as they are, and no thumbnail is written.
     */
    public void refreshCurseur(int Index, int nroCurseur) {
        CombinaisonPlot = new CombinedDomainXYPlot();
        ListePlot.get(Index).ChangedPositionCurseur();
        for (int i = 0; i < ListePlot.size(); i++) {
            CombinaisonPlot.add(ListePlot.get(i).getXYPlot(), 1);
        }

        ValueAxis AxePrincipal = ListePlot.get(0).getAxeX();
        CombinaisonPlot.setDomainAxis(AxePrincipal);
        Graphe = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, CombinaisonPlot, avecLegende);
        Graphe.setTitle(titreGraphe);
        Graphe.setBackgroundPaint(Color.WHITE);
        Graphe.setAntiAlias(true);

        jLabelGraphe.setChart(Graphe);
        jLabelGraphe.repaint();
    }

    /**
     * Applies the same bounds to every sub-plot before rebuilding, so all sub-plots share one
     * modelling range.
     */
    public void refreshBornesModelisation(double ValeurMin, double ValeurMax) {
        CombinaisonPlot = new CombinedDomainXYPlot();
        for (int i = 0; i < ListePlot.size(); i++) {
            ListePlot.get(i).BornesModelisation(ValeurMin, ValeurMax);
            CombinaisonPlot.add(ListePlot.get(i).getXYPlot(), 1);
        }

        ValueAxis AxePrincipal = ListePlot.get(0).getAxeX();
        CombinaisonPlot.setDomainAxis(AxePrincipal);
        Graphe = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, CombinaisonPlot, avecLegende);
        Graphe.setTitle(titreGraphe);
        Graphe.setBackgroundPaint(Color.WHITE);
        Graphe.setAntiAlias(true);
        jLabelGraphe.setChart(Graphe);
        jLabelGraphe.repaint();
    }

    /**
     * Builds one default sub-plot, a first chart and the chart panel; it runs from jbInit before
     * the panel is placed.
     */
    public void initialisation() {

        // Unlike later rebuilds, this combined plot starts with its own unnamed number axis.
        CombinaisonPlot = new CombinedDomainXYPlot(new NumberAxis(""));
        ListePlot = new ArrayList<SousPlot>();
        SousPlot Plot1 = new SousPlot();
        Plot1.getParametreGrille().setScaleX(0);
        Plot1.getParametreGrille().setScaleY(0);
        ListePlot.add(Plot1);

        Plot1.initXYPlot();
        CombinaisonPlot.add(Plot1.getXYPlot());

        Graphe = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, CombinaisonPlot, avecLegende);
        Graphe.setTitle(titreGraphe);
        jLabelGraphe = new ChartPanel(Graphe);
        jLabelGraphe.repaint();

    }

    void jMenuQuit_actionPerformed(ActionEvent e) {
        jBtnQuitter_actionPerformed(e);
    }

    /**
     * Adds a page to the variable interface of the file this window belongs to.
     */
    public void jMenuPageNouvelle_actionPerformed(ActionEvent e) {
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        InterVariable.addPage();
    }

    /**
     * Opens the add-curve dialog for this window as a floating docking window, or restores the one
     * already open, found by its title in the selected file tab. When the file has no variables
     * only a message is shown.
     */
    public void jMenuAjouter_actionPerformed(ActionEvent e) {
        // Index of the selected file tab, used to look for an open view with the same title.
        int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
        String Titre = "Ajouter courbe - Fenêtre graphique n°" + Integer.toString(NroFenetreGraphique + 1);
        if (!FrameMDI.VerificationExistenceFenetre(Titre, Index)) {
            InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
            if (InterVariable.getNbreVariable() > 0) {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                DlgCourbe = new JDialogCourbe();
                DlgCourbe.setNroFenetre(NroFenetreGraphique);
                DlgCourbe.setListeGraphe(ListePlot);
                DlgCourbe.setFichierEnCours(FichierEnCours);
                DlgCourbe.initialisation();
                DlgCourbe.setTitle(Titre);
                DlgCourbe.pack();
                Dimension tailleEcran = Toolkit.getDefaultToolkit().getScreenSize();
                // On a 1920 by 1080 screen the window's corner lands at (710, 253).
                Point localisation = new Point((tailleEcran.width - 500) / 2, (tailleEcran.height - 320) / 3);
                // The docking View wraps the dialog's content pane, so the dialog itself is not
                // made visible here; its title is the key later used to find, rename or remove the
                // view.
                View VueDlgCourbe = new View(DlgCourbe.getTitle(), null, DlgCourbe.getContentPane());
                DlgCourbe.setVue(VueDlgCourbe);
                // Appended at the end of the file's view list.
                FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VueDlgCourbe);
                FloatingWindow FenetreDlgCourbe = FichierEnCours.getBureau().createFloatingWindow(localisation, new Dimension(DlgCourbe.getWidth(), DlgCourbe.getHeight()), VueDlgCourbe);
                FenetreDlgCourbe.getTopLevelAncestor().setVisible(true);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } else {
                JOptionPane.showMessageDialog(this, "Aucune variable n'existe", "", JOptionPane.INFORMATION_MESSAGE);
            }
        } else {
            FichierEnCours.restoreVue(Titre);
        }
    }

    public void jBtnAjouterCourbe_actionPerformed(ActionEvent e) {
        jMenuAjouter_actionPerformed(e);
    }

    /**
     * Writes a 150 by 100 PNG of the bare sub-plots, with domain axis ticks, line and labels
     * hidden and no legend, to the user's home folder, hands its path to the thumbnail panel for
     * this window, deletes the file and advances the shared image counter.
     */
    public void createImageMini() {
        try {
            String nomImage;
            String home = System.getProperty("user.home");
            String separateur = System.getProperty("file.separator");
            // With counter 4 the file is img_4.png in the home folder; the counter changes the
            // name after each successful call.
            nomImage = home + separateur + "img_" + Integer.toString(FrameMDI.Panelmini.nroImage) + ".png";

            System.out.println(nomImage);
            int Largeur = 150;

            CombinedDomainXYPlot CombiPlot = new CombinedDomainXYPlot();
            for (int i = 0; i < ParametreLocalGraphique.getListePlot().size(); i++) {
                SousPlot PlotEnCours = ParametreLocalGraphique.getListePlot().get(i);
                CombiPlot.add(PlotEnCours.getXYPlotNu(), 1);
            }
            CombiPlot.getDomainAxis().setTickMarksVisible(false);
            CombiPlot.getDomainAxis().setAxisLineVisible(false);
            CombiPlot.getDomainAxis().setTickLabelsVisible(false);
            JFreeChart GrapheSimple = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, CombiPlot, false);

            File FichierImage = new File(nomImage);
            // No rendering info, no alpha channel and compression level 9, the highest PNG
            // compression.
            ChartUtilities.saveChartAsPNG(FichierImage, GrapheSimple, Largeur, 100, null, false, 9);
            FrameMDI.Panelmini.addImage(nomImage, this.VueGraphique, NroFenetreGraphique, 0);
            // Deleted right after addImage returns.
            FichierImage.delete();

            FrameMDI.Panelmini.nroImage++;
        } catch (IOException exc) {
            System.err.println("Error writing image to file");
        }
    }

    /**
     * Entry point for a full redraw; it also keeps the delete-plot button enabled only when two or
     * more sub-plots exist.
     */
    public void Refresh() {
        TracerGraphe();
        if (ListePlot.size() <= 1) {
            jBtnListPlot.setEnabled(false);
        } else {
            jBtnListPlot.setEnabled(true);
        }
    }

    /**
     * Closes the add-curve dialog if one was opened, removes every dialog view by the titles that
     * carry this window's number and then the frame's own view, and disposes the frame. Disposing
     * fires the closed event, which runs this_internalFrameClosed.
     */
    void jBtnQuitter_actionPerformed(ActionEvent e) {
        if (DlgCourbe != null) {
            DlgCourbe.getVue().close();
            DlgCourbe.dispose();
            FichierEnCours.removeView(DlgCourbe.getTitle());
        }
        for (String titre : getTitresDialogues(NroFenetreGraphique)) {
            FichierEnCours.removeView(titre);
        }
        FichierEnCours.removeView(getTitle());
        dispose();
    }

    /**
     * Saves the current chart at the panel's current size; the .png extension is appended to the
     * chosen name, and a write error is shown in a message box.
     */
    void jMenuSavePng_actionPerformed(ActionEvent e) {
        JFileChooser choix = new JFileChooser();
        int retour = choix.showSaveDialog(this);
        if (retour == JFileChooser.APPROVE_OPTION) {
            try {
                ChartUtilities.saveChartAsPNG(new File(choix.getSelectedFile().getAbsolutePath() + ".png"),
                        this.Graphe,
                        jLabelGraphe.getWidth(),
                        jLabelGraphe.getHeight());
            } catch (IOException exc) {
                JOptionPane.showMessageDialog(this, "Erreur d'écriture de l'image : " + exc.getMessage(), "", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Number, file and frame are set first because initialisation runs last and works from them.
     */
    public void initPanelModelisation() {
        ongletModelisation.setnroGraphique(NroFenetreGraphique);
        ongletModelisation.setFichierEnCours(FichierEnCours);
        ongletModelisation.setFenetreGraphiqueEnCours(this);
        ongletModelisation.initialisation();
    }

    /**
     * Toggles the modelling panel; opening it also switches off cursor and deletion modes by
     * removing their listeners, so clicks on the chart no longer move cursors or delete sub-plots.
     */
    public void jBtnModelisation_actionPerformed(ActionEvent e) {

        if (ongletModelisation == null) {
            if (curseurActif) {
                jLabelGraphe.removeChartMouseListener(listenerCurseur);
                curseurActif = false;
            }

            if (deleteActif) {
                jLabelGraphe.removeChartMouseListener(listenerDeletePlot);
                deleteActif = false;
            }

            ongletModelisation = new PanelModelisation();
            jPanelEst.removeAll();
            jPanelEst.add(ongletModelisation, BorderLayout.CENTER);

            ongletModelisation.setVisible(true);

            initPanelModelisation();

        } else {
            ongletModelisation = null;
            jPanelEst.removeAll();
            updateUI();
        }
    }

    /**
     * Toggles the band panel; its file and frame are set before its initialisation.
     */
    public void jBtnBande_actionPerformed(ActionEvent e) {

        if (ongletBande == null) {
            ongletBande = new PanelBande();
            jPanelEst.removeAll();
            jPanelEst.add(ongletBande, BorderLayout.CENTER);

            ongletBande.setFichierEnCours(this.FichierEnCours);
            ongletBande.setFenetreGraphique(this);
            ongletBande.initialisation();

            ongletBande.setVisible(true);
        } else {
            ongletBande = null;
            jPanelEst.removeAll();
            updateUI();
        }

    }

    /**
     * Opens the PDF dialog for this window as a floating window at (200, 200) sized like the
     * dialog, or restores it when a view with its title already exists in the selected tab.
     */
    public void jBtnPDF_actionPerformed(ActionEvent e) {
        int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
        String TitreGraphiquePDF = "Graphique en PDF (" + Integer.toString(NroFenetreGraphique + 1) + ")";

        if (!FrameMDI.VerificationExistenceFenetre(TitreGraphiquePDF, Index)) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            DialogChartPDF DlgPDF = new DialogChartPDF();
            DlgPDF.setFenetreGraphique(this);
            DlgPDF.setNroFenetreGraphique(NroFenetreGraphique);
            DlgPDF.setTitle(TitreGraphiquePDF);

            View VuePDF = new View(DlgPDF.getTitle(), null, DlgPDF.getContentPane());
            DlgPDF.setVue(VuePDF);


            FichierEnCours.getListeVue().addView(FichierEnCours.getListeVue().getViewCount(), VuePDF);

            FloatingWindow FenetrePDF = FichierEnCours.getBureau().createFloatingWindow(new Point(200, 200), DlgPDF.getSize(), VuePDF);
            FenetrePDF.getTopLevelAncestor().setVisible(true);

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else {
            FichierEnCours.restoreVue(TitreGraphiquePDF);
        }

    }

    /**
     * Runs the print export on a new thread so the glass pane started first can show while the
     * current chart is written to a temporary PDF.
     */
    public void jBtnPrintPDF_actionPerformed(ActionEvent e) {
        new Thread(new Runnable() {

            public void run() {
                FrameMDI.glassPane.start();
                ClassFichierPDF createFichierGraphePDF = new ClassFichierPDF();
                com.lowagie.text.Rectangle FormatPage = PageSize.A4;

                GestionWinChart GestionnaireFenetreGraphique =
                        FichierEnCours.getGestionnaireFenetreGraphique();
                //Initialisation des variables du PDF
                createFichierGraphePDF.setListeModelisation(
                        GestionnaireFenetreGraphique.getElementWinChart(NroFenetreGraphique).getListeModele());
                createFichierGraphePDF.setImpressionFichierPDF(true);

                createFichierGraphePDF.setParametreFichierPDF("", "", "");

                try {
                    File temp = File.createTempFile("nom", ".pdf");
                    createFichierGraphePDF.setHeadFoot(
                            "", "",
                            "page n°#",
                            "");
                    // paysage pour moins de trois graphes, portrait sinon
                    if (GestionnaireFenetreGraphique.getElementWinChart(NroFenetreGraphique).getListePlot().size() < 3) {
                        // Landscape swaps the A4 sides: the page is 842 points wide and 595 high
                        // instead of 595 by 842.
                        createFichierGraphePDF.WriteChartAsPDF(temp, FrameGraphique.this.Graphe,
                                PageSize.A4.getHeight(), PageSize.A4.getWidth(), new DefaultFontMapper());
                    } else {

                        createFichierGraphePDF.WriteChartAsPDF(temp, FrameGraphique.this.Graphe,
                                PageSize.A4.getWidth(), PageSize.A4.getHeight(), new DefaultFontMapper());
                    }
                    // The temporary file is removed when the JVM exits.
                    temp.deleteOnExit();

                } catch (IOException ex) {
                    // A write error is only printed, and the glass pane is still stopped below.
                    ex.printStackTrace();
                }

                FrameMDI.glassPane.stop();

            }
        }).start();
    }

    public void jBtnSVG_actionPerformed(ActionEvent e) {
    }

    public void jBtnPNG_actionPerformed(ActionEvent e) {
        jMenuSavePng_actionPerformed(e);
    }

    /**
     * Leaves tangent mode; clearing f1Existe makes the next preview append a slot.
     */
    public void desactivationTangente() {
        jLabelGraphe.removeChartMouseListener(listenerTangente);
        f1Existe = false;
    }

    /**
     * Removing before adding keeps the listener registered once, so a click is not counted twice;
     * the curve is remembered and the click count reset.
     */
    public void activationTangente(ClassCourbe courbeEnCours) {


        jLabelGraphe.removeChartMouseListener(listenerTangente);
        jLabelGraphe.addChartMouseListener(listenerTangente);
        courbeTangente = courbeEnCours;
        nbreClicTangente = 0;
        f1Existe = false;
    }

    /**
     * Switches text mode: any arrow in progress and the arrow and cursor listeners are dropped
     * first, then the text panel and listener are added or removed together.
     */
    public void jBtnAddTexte_actionPerformed(ActionEvent e) {

        if (ongletFleche != null) {
            ongletFleche = null;
            positionMouseInitiale = null;
        }

        jLabelGraphe.removeChartMouseListener(listenerFleche);
        jLabelGraphe.removeChartMouseListener(listenerCurseur);
        if (ongletTexte == null) {
            openOngletTexte(e);
            jLabelGraphe.addChartMouseListener(listenerTexte);
        } else {
            ongletTexte = null;
            jPanelEst.removeAll();
            updateUI();
            jLabelGraphe.removeChartMouseListener(listenerTexte);
        }

    }

    /**
     * The panel gets this frame before its initialisation; updateUI then refreshes the frame after
     * the east region changed.
     */
    public void openOngletTexte(ActionEvent e) {

        ongletTexte = new PanelTexte();
        jPanelEst.removeAll();
        jPanelEst.add(ongletTexte, BorderLayout.CENTER);

        ongletTexte.setFenetreGraphique(this);
        ongletTexte.initialisation();

        ongletTexte.setVisible(true);
        updateUI();

    }

    /**
     * Runs after the frame is closed, on the file tab selected at that moment: drops this window
     * from the tab's manager, renumbers the remaining windows from 0 in list order, removes the
     * frame from the tab's window list, and removes its thumbnail and docking view.
     */
    public void this_internalFrameClosed(InternalFrameEvent internalFrameEvent) {
        int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
        GestionWinChart GestionnaireFenetreGraphique =
                FrameMDI.GestionBureaux.elementAt(Index).getGestionnaireFenetreGraphique();
        for (int nro = 0; nro < GestionnaireFenetreGraphique.getListeWinChart().size(); nro++) {
            if (GestionnaireFenetreGraphique.getElementWinChart(nro).getFenetreGraphique().getNroFenetreGraphique() == this.getNroFenetreGraphique()) {
                GestionnaireFenetreGraphique.removeElementWinChart(nro);
            }
        }
        for (int nro = 0; nro < GestionnaireFenetreGraphique.getListeWinChart().size(); nro++) {
            // Order matters per window: its dialogs are renamed while it still has its old number,
            // then number and title follow. Closing number 1 of 0, 1, 2 turns number 2 into 1, and
            // its dialogs titled with 3 are renamed with 2.
            GestionnaireFenetreGraphique.getElementWinChart(nro).getFenetreGraphique().renumerotationDialogues(nro);
            GestionnaireFenetreGraphique.getElementWinChart(nro).getFenetreGraphique().setNroFenetreGraphique(nro);
            GestionnaireFenetreGraphique.getElementWinChart(nro).getFenetreGraphique().setTitre("Fenêtre graphique n°" + Integer.toString(nro + 1));
        }
        ArrayList<FrameGraphique> ListeFenetreGraphique = FrameMDI.GestionBureaux.elementAt(Index).getFenetreGraphique();
        for (int i = 0; i < ListeFenetreGraphique.size(); i++) {
            if (ListeFenetreGraphique.get(i).getNroFenetreGraphique() == this.getNroFenetreGraphique()) {
                ListeFenetreGraphique.remove(i);
            }
        }

        FrameMDI.Panelmini.removeImage(VueGraphique);
        VueGraphique.close();
    }

    /**
     * Toggles the scale panel; on closing the button is also deselected by hand.
     */
    public void jBtnScale_actionPerformed(ActionEvent actionEvent) {
        if (ongletEchelle == null) {
            ongletEchelle = new PanelEchelle();
            jPanelEst.removeAll();
            jPanelEst.add(ongletEchelle, BorderLayout.CENTER);

            ongletEchelle.setFichierEnCours(FichierEnCours);
            ongletEchelle.setFenetreGraphique(this);
            ongletEchelle.initialisation();
            ongletEchelle.setVisible(true);
            updateUI();
        } else {
            jPanelEst.removeAll();
            ongletEchelle = null;
            jBtnScale.setSelected(false);
            updateUI();
        }
    }

    public void setTitre(TextTitle titre) {
        this.titreGraphe = titre;
    }

    public TextTitle getTitre() {
        return this.titreGraphe;
    }

    /**
     * Toggles the properties panel, handing it the shared title and the legend flag; jPanelEst is
     * added again to the east region, where it takes the place of whatever component was there.
     */
    public void jBtnProprietes_actionPerformed(ActionEvent actionEvent) {
        if (ongletProprietes == null) {
            ongletProprietes = new PanelProprietes();
            jPanelEst.removeAll();
            jPanelEst.add(ongletProprietes, BorderLayout.CENTER);
            this.getContentPane().add(jPanelEst, BorderLayout.EAST);
            ongletProprietes.setFenetreGraphique(this);
            ongletProprietes.setTitreGraphe(titreGraphe);
            ongletProprietes.setAvecLegende(avecLegende);
            ongletProprietes.initialisation();
            ongletProprietes.setVisible(true);
            updateUI();
        } else {
            jPanelEst.removeAll();
            ongletProprietes = null;
            updateUI();
        }
    }

    /**
     * Appends an empty sub-plot bound to this file, tells the open dialog and the cursor and band
     * panels about it, then rebuilds the chart.
     */
    public void jBtnAddChart_actionPerformed(ActionEvent actionEvent) {

        SousPlot NouveauGraphe = new SousPlot();
        NouveauGraphe.setFichierEnCours(FichierEnCours);
        ListePlot.add(NouveauGraphe);
        if (DlgCourbe != null) {
            DlgCourbe.addPlot();
        }

        if (ongletCurseur != null) {
            ongletCurseur.addGraphe();
        }
        if (ongletBande != null) {
            ongletBande.modificationGraphe();
        }

        Refresh();
        if (ListePlot.size() <= 1) {
            jBtnListPlot.setEnabled(false);
        } else {
            jBtnListPlot.setEnabled(true);
        }
    }

    /**
     * Used in deletion mode: greys the sub-plot under the mouse at 20% opacity; outside every
     * sub-plot the previous one stays selected and greyed.
     */
    private void definePlotEnCours(int X, int Y) {
        Point2D p = jLabelGraphe.translateScreenToJava2D(new Point(X, Y));
        ChartRenderingInfo info = jLabelGraphe.getChartRenderingInfo();
        int nroPlotPrecedent = nroPlotEnCours;
        nroPlotEnCours = info.getPlotInfo().getSubplotIndex(p);
        if (nroPlotEnCours == -1) {
            nroPlotEnCours = nroPlotPrecedent;
        }
        XYPlot plotEnCours = ListePlot.get(nroPlotEnCours).getXYPlot();
        plotEnCours.setBackgroundPaint(Color.GRAY);
        plotEnCours.setBackgroundAlpha(0.2f);
        boolean test1 = (nroPlotEnCours != nroPlotPrecedent);
        boolean test2 = (nroPlotPrecedent != -1);
        // The size test guards the previous index after a deletion has shortened the list.
        boolean test3 = ListePlot.size() > nroPlotPrecedent;

        // le graphe quitte par la souris reprend son fond normal
        if (test1 & test2 & test3) {
            XYPlot plotPrecedent = ListePlot.get(nroPlotPrecedent).getXYPlot();
            plotPrecedent.setBackgroundPaint(Color.WHITE);
            plotPrecedent.setBackgroundAlpha(1);
        }
    }

    /**
     * Removes each series of the sub-plot about to be deleted from the add-curve dialog, while
     * that sub-plot is still in the list.
     */
    private void suppressionCourbe() {
        SousPlot plotEnCours = this.ListePlot.get(nroPlotEnCours);
        for (int i = 0; i < plotEnCours.getNbreSeries(); i++) {
            ClassCourbe courbeEnCours = plotEnCours.getListeSerie(i);
            if (DlgCourbe != null) {
                DlgCourbe.removeCourbe(courbeEnCours);
            }
        }

    }

    /**
     * Asks for confirmation, then deletes the highlighted sub-plot and redraws. With one sub-plot
     * left, deletion mode ends and its listener is removed.
     */
    private void suppressionPlot() {
        int retour;
        retour = javax.swing.JOptionPane.showConfirmDialog(this,
                "Confirmez-vous la suppression du graphe sélectionné (zone grisée) ?");
        // No, Cancel and closing the dialog leave everything unchanged.
        if (retour == JOptionPane.YES_OPTION) {

            // The curves go first, since suppressionCourbe reads the sub-plot at nroPlotEnCours
            // before it leaves the list.
            suppressionCourbe();
            ListePlot.remove(nroPlotEnCours);
            Refresh();
            if (DlgCourbe != null) {
                DlgCourbe.addPlot();
            }
            if (ongletCurseur != null) {
                ongletCurseur.setMaxGraphe(ListePlot.size());
            }
            if (ListePlot.size() <= 1) {
                jBtnListPlot.setEnabled(false);
                deleteActif = false;
                jLabelGraphe.removeChartMouseListener(listenerDeletePlot);
            } else {
                jBtnListPlot.setEnabled(true);
            }

            if (ongletBande != null) {
                ongletBande.modificationGraphe();
                for (int i = 0; i < this.listeBande.size(); i++) {
                    ClassBande BandeEnCours = listeBande.get(i);
                    if (BandeEnCours.getnroPlot() == nroPlotEnCours) {
                        listeBande.remove(i);
                        // Stepping back keeps the next band, which shifts into slot i, from being
                        // skipped.
                        i--;
                    }
                }
                ongletBande.initialisation();
            }
            // the deleted sub-plot's index may no longer exist
            nroPlotEnCours = 0;
        }

    }

    /**
     * Toggles deletion mode: when switched on, an optional help message is shown and a new
     * listener highlights the sub-plot under the mouse and deletes it on click; when switched off,
     * the listener is removed.
     */
    public void jBtnListPlot_actionPerformed(ActionEvent actionEvent) {
        if (!deleteActif) {
            // parseBoolean gives false for a missing key or any value other than true, ignoring
            // case, so the help appears only when the property says true.
            if (Boolean.parseBoolean(ApplicationTracer.FichierConfiguration.getProperty("MESSAGE_Delete"))) {
                affichageInformation("<html><b><u>Sélectionnner</b></u> le graphe (zone grisée) <br>et <u><b>cliquer</u></b> dessus pour le <u><b>supprimer</u></b>.</html>", 1);
            }
            listenerDeletePlot = new ChartMouseListener() {

                public void chartMouseClicked(ChartMouseEvent event) {
                    suppressionPlot();
                }

                public void chartMouseMoved(ChartMouseEvent event) {
                    int mouseX = event.getTrigger().getX();
                    int mouseY = event.getTrigger().getY();
                    definePlotEnCours(mouseX, mouseY);
                }
            };

            jLabelGraphe.addChartMouseListener(listenerDeletePlot);
            deleteActif = true;
        } else {
            deleteActif = false;
            jLabelGraphe.removeChartMouseListener(listenerDeletePlot);
        }
    }

    public void jBtnCurseurStateChanged(ChangeEvent evt) {
    }

    public void jBtnArrowActionPerformed(ActionEvent evt) {
        if (ongletTexte != null) {
            ongletTexte = null;
        }

        jLabelGraphe.removeChartMouseListener(listenerTexte);
        jLabelGraphe.removeChartMouseListener(listenerCurseur);
        if (ongletFleche == null) {

            ongletFleche = new PanelFleche();
            jPanelEst.removeAll();
            jPanelEst.add(ongletFleche, BorderLayout.CENTER);
            jLabelGraphe.addChartMouseListener(listenerFleche);
            ongletFleche.setListePlot(ListePlot);

            ongletFleche.setVisible(true);

            updateUI();
        } else {
            jPanelEst.removeAll();
            ongletFleche = null;
            jLabelGraphe.removeChartMouseListener(listenerFleche);
            positionMouseInitiale = null;

            updateUI();
        }
    }

    /**
     * Shows an HTML help text with a pre-checked box; the box state read after the dialog closes
     * decides whether this message keeps appearing.
     */
    private void affichageInformation(String texte, int nroMessage) {
        JXEditorPane jXEditeur;
        JCheckBox jCheckBoxConfirmation;
        JDialog dialog;
        JOptionPane optionPane;

        jXEditeur = new org.jdesktop.swingx.JXEditorPane();
        jXEditeur.setBackground(new Color(255, 255, 204));
        jXEditeur.setContentType("text/html");
        jXEditeur.setEditable(false);
        jXEditeur.setForeground(new Color(51, 0, 204));
        jXEditeur.setText(texte);

        jCheckBoxConfirmation = new javax.swing.JCheckBox();
        jCheckBoxConfirmation.setSelected(true);
        jCheckBoxConfirmation.setText("afficher encore cette aide.");


        Object[] complexMsg = {jXEditeur, jCheckBoxConfirmation};
        optionPane = new JOptionPane();
        optionPane.setMessage(complexMsg);
        optionPane.setMessageType(JOptionPane.INFORMATION_MESSAGE);
        dialog = optionPane.createDialog(this, "information curseur");

        // createDialog returns a modal dialog, so setVisible blocks until it closes and the value
        // read below is the user's choice.
        dialog.setVisible(true);
        // Only an unchecked box stores "false", so that message (0 for the cursor, 1 for
        // deletion) is not shown again.
        if ((Integer.valueOf(JOptionPane.OK_OPTION).equals(optionPane.getValue())) && (!jCheckBoxConfirmation.isSelected())) {
            switch (nroMessage) {
                case 0:
                    ApplicationTracer.FichierConfiguration.setProperty("MESSAGE_Curseur", "false");
                    break;
                case 1:
                    ApplicationTracer.FichierConfiguration.setProperty("MESSAGE_Delete", "false");
                    break;
            }
        }
    }

    /**
     * Toggles cursor mode. On opening, deletion mode is left and the backgrounds it greyed are
     * reset, a fresh cursor panel lists the markers already stored on sub-plot 0 and the cursor
     * listener is added. On closing, cursors are hidden on every sub-plot and the chart is
     * rebuilt.
     */
    public void jBtnCurseur_actionPerformed(ActionEvent actionEvent) {

        if (ongletCurseur == null) {
            if (Boolean.parseBoolean(ApplicationTracer.FichierConfiguration.getProperty("MESSAGE_Curseur"))) {
                affichageInformation("<html>Pour conserver la position d'un curseur, <br>cliquer sur la position souhaitée.</html>", 0);
            }

            if (deleteActif) {
                jLabelGraphe.removeChartMouseListener(listenerDeletePlot);
                for (int i = 0; i < ListePlot.size(); i++) {
                    SousPlot plotEnCours = ListePlot.get(i);
                    plotEnCours.getXYPlot().setBackgroundPaint(Color.WHITE);
                    plotEnCours.getXYPlot().setForegroundAlpha(1f);
                    plotEnCours.getXYPlot().setBackgroundAlpha(1f);
                }
                deleteActif = false;
            }
            jPanelEst.removeAll();
            ongletCurseur = new PanelCursor();
            ongletCurseur.setFichierEnCours(FichierEnCours);
            ongletCurseur.setFenetreGraphique(this);
            ongletCurseur.setMaxGraphe(this.ListePlot.size());
            ongletCurseur.clearTableau();
            SousPlot plotEnCours = ListePlot.get(0);
            for (int i = 0; i < plotEnCours.getNbreMarkers(); i++) {
                // Each marker is a pair whose two labels fill one row, tagged with sub-plot 0.
                ongletCurseur.addCurseur(plotEnCours.getMarker(i).get(0).getLabel(), plotEnCours.getMarker(i).get(1).getLabel(), 0);
            }

            ongletCurseur.setActif(true);
            ongletCurseur.setVisible(true);

            jLabelGraphe.addChartMouseListener(listenerCurseur);
            curseurActif = true;
            jPanelEst.add(ongletCurseur, BorderLayout.CENTER);
            updateUI();

        } else {
            for (SousPlot plot : ListePlot) {
                plot.visibleCurseur(false);
            }
            ongletCurseur.setActif(false);
            ongletCurseur.setVisible(false);
            jLabelGraphe.removeChartMouseListener(listenerCurseur);
            curseurActif = false;

            ongletCurseur = null;

            Refresh();
            jBtnCurseur.setSelected(false);
            updateUI();
        }
    }

    /**
     * The legend flag only reaches the chart through a rebuild, hence Refresh; it is then stored
     * in the window parameters as well.
     */
    public void jCheckBoxMenuLegend_actionPerformed(ActionEvent e) {
        this.avecLegende = jCheckBoxMenuLegend.getState();
        Refresh();
        ParametreLocalGraphique.setAvecLegend(avecLegende);
    }

    /**
     * The wait cursor covers the rebuild and the thumbnail write done synchronously in Refresh.
     */
    public void jBtnRefresh_actionPerformed(ActionEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Refresh();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}


/**
 * The closed event, fired by dispose at the end of the Quitter steps, triggers renumbering in
 * this_internalFrameClosed.
 */
class FrameGraphique_this_internalFrameAdapter extends InternalFrameAdapter {
    private FrameGraphique adaptee;

    FrameGraphique_this_internalFrameAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void internalFrameClosing(InternalFrameEvent e) {
        // The event is passed as null; jBtnQuitter_actionPerformed does not read it.
        adaptee.jBtnQuitter_actionPerformed(null);
    }

    public void internalFrameClosed(InternalFrameEvent e) {
        adaptee.this_internalFrameClosed(e);
    }
}


/**
 * Each adapter class from here on keeps the frame and forwards its event unchanged to the handler
 * of the same name.
 */
class FrameGraphique_jMenuAjouter_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jMenuAjouter_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuAjouter_actionPerformed(e);
    }
}


/**
 * The toolbar button reaches the same add-curve logic as the menu item.
 */
class FrameGraphique_jBtnAjouterCourbe_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnAjouterCourbe_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnAjouterCourbe_actionPerformed(e);
    }
}


class FrameGraphique_jBtnQuitter_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnQuitter_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnQuitter_actionPerformed(e);
    }
}


/**
 * Used by the menu item; the PNG button reaches the same handler through jBtnPNG_actionPerformed.
 */
class FrameGraphique_jMenuSavePng_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jMenuSavePng_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuSavePng_actionPerformed(e);
    }
}


class FrameGraphique_jBtnModelisation_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnModelisation_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnModelisation_actionPerformed(e);
    }
}


class FrameGraphique_jBtnProprietes_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnProprietes_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnProprietes_actionPerformed(e);
    }
}


class FrameGraphique_jBtnAddTexte_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnAddTexte_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnAddTexte_actionPerformed(e);
    }
}


class FrameGraphique_jBtnScale_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnScale_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnScale_actionPerformed(e);
    }
}


class FrameGraphique_jBtnAddChart_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnAddChart_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnAddChart_actionPerformed(e);
    }
}


class FrameGraphique_jBtnListPlot_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnListPlot_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnListPlot_actionPerformed(e);
    }
}


class FrameGraphique_jBtnCurseur_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnCurseur_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnCurseur_actionPerformed(e);
    }
}


class FrameGraphique_jBtnBande_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnBande_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnBande_actionPerformed(e);
    }
}


/**
 * Opens the PDF dialog view, or restores it if already open.
 */
class FrameGraphique_jBtnPDF_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnPDF_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnPDF_actionPerformed(e);
    }
}


/**
 * Starts the background print export.
 */
class FrameGraphique_jBtnPrintPDF_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnPrintPDF_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnPrintPDF_actionPerformed(e);
    }
}


/**
 * The refresh button's route to a full redraw under a wait cursor.
 */
class FrameGraphique_jBtnRefresh_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnRefresh_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnRefresh_actionPerformed(e);
    }
}


class FrameGraphique_jBtnPNG_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnPNG_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnPNG_actionPerformed(e);
    }
}


class FrameGraphique_jBtnSVG_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jBtnSVG_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnSVG_actionPerformed(e);
    }
}


/**
 * The handler reads the item's state, which has already toggled when the action fires.
 */
class FrameGraphique_jCheckBoxMenuLegend_actionAdapter implements ActionListener {
    private FrameGraphique adaptee;

    FrameGraphique_jCheckBoxMenuLegend_actionAdapter(FrameGraphique adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBoxMenuLegend_actionPerformed(e);
    }
}
