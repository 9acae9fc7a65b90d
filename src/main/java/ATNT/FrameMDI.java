/*
 * Main frame with a Fichier menu and a Graphique menu, whose shared state sits in static fields
 * that the constructor replaces each time a frame is built. OuvrirFichier reads a file into a new
 * ClassFenetreFichier, fills its table, makes the table view the layout of that file's desktop and
 * adds a tab. NouvelleFenetreGraphique then finds the file by the selected tab's index, so a tab's
 * position must match its file's index in GestionBureaux. Closing the window and Quitter both save
 * the configuration and end the program.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import net.infonode.docking.View;
import net.infonode.docking.util.DockingUtil;
import net.infonode.tabbedpanel.TabbedPanel;
import net.infonode.tabbedpanel.titledtab.TitledTab;

/**
 * Main window: one tab per opened data file, holding the docking desktop of that file, and the
 * thumbnails of the chart windows beside the tabs.
 */
public class FrameMDI extends JFrame {
    private static final long serialVersionUID = 1L;
    public static final String NroVersion = "ATNT version 1.0";
    public static TabbedPanel jTabFichier;
    /**
     * Opened files in the order their tabs were added; a tab's index is its file's index here.
     */
    public static Vector<ClassFenetreFichier> GestionBureaux;
    public static PanelMiniature Panelmini;
    public static PanelAttente glassPane;

    JMenuBar jMenuBar = new JMenuBar();
    JMenu jMenuFichier = new JMenu();
    JMenuItem jMenuOuvrir = new JMenuItem();
    JMenuItem jMenuQuitter = new JMenuItem();
    JMenu jMenuGraphique = new JMenu();
    JMenuItem jMenuNouvelleFenetre = new JMenuItem();
    JScrollPane jScrollMiniatures = new JScrollPane();

    public FrameMDI() {
        jTabFichier = new TabbedPanel();
        GestionBureaux = new Vector<ClassFenetreFichier>();
        Panelmini = new PanelMiniature();
        glassPane = new PanelAttente();
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setTitle(NroVersion);
        setSize(new Dimension(1100, 750));
        // The frame doesn't close by itself; the window adapter sends closing through the Quitter
        // path, so the configuration is saved first.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new FrameMDI_this_windowAdapter(this));
        setGlassPane(glassPane);
        jMenuFichier.setText("Fichier");
        jMenuOuvrir.setText("Ouvrir…");
        jMenuOuvrir.addActionListener(new FrameMDI_jMenuOuvrir_actionAdapter(this));
        jMenuQuitter.setText("Quitter");
        jMenuQuitter.addActionListener(new FrameMDI_jMenuQuitter_actionAdapter(this));
        jMenuGraphique.setText("Graphique");
        jMenuNouvelleFenetre.setText("Nouvelle fenêtre graphique");
        jMenuNouvelleFenetre.addActionListener(new FrameMDI_jMenuNouvelleFenetre_actionAdapter(this));
        jMenuFichier.add(jMenuOuvrir);
        jMenuFichier.add(jMenuQuitter);
        jMenuGraphique.add(jMenuNouvelleFenetre);
        jMenuBar.add(jMenuFichier);
        jMenuBar.add(jMenuGraphique);
        setJMenuBar(jMenuBar);
        jScrollMiniatures.setPreferredSize(new Dimension(175, 100));
        // Thumbnails go in a scroll pane on the east side, 175 pixels wide.
        jScrollMiniatures.getViewport().add(Panelmini);
        getContentPane().add(jTabFichier, BorderLayout.CENTER);
        getContentPane().add(jScrollMiniatures, BorderLayout.EAST);
    }

    /**
     * Whether the file at that position has a docking view with that exact title; the index must
     * be a valid position in GestionBureaux.
     */
    public static boolean VerificationExistenceFenetre(String titre, int index) {
        return GestionBureaux.elementAt(index).getIndexVue(titre) >= 0;
    }

    /**
     * Position of the first variable with exactly that name, case-sensitive, or -1 if there is
     * none.
     */
    public static int DeterminationVariable(String nom, ClassFenetreFichier fichier) {
        InterfaceVariable InterVariable = fichier.getInterfaceVariable();
        for (int i = 0; i < InterVariable.getNbreVariable(); i++) {
            if (InterVariable.getElementVariable(i).getNomVariable().equals(nom)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A file that can't be read opens nothing and says why.
     */
    public ClassFenetreFichier OuvrirFichier(File fichier) {
        // The file is read before anything is shown, so a failed read adds no tab and no list
        // entry.
        ClassFenetreFichier nouveauFichier = new ClassFenetreFichier(fichier);
        InterfaceVariable InterVariable = nouveauFichier.getInterfaceVariable();
        try {
            InterVariable.LectureFichier(fichier);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Lecture impossible de " + fichier.getName() + " : " + ex.getMessage(), "", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        for (int i = 0; i < InterVariable.getNbreVariable(); i++) {
            nouveauFichier.getFrameTableau().AjouterColonne(InterVariable.getElementVariable(i));
        }
        View VueTableau = new View("Tableau - " + fichier.getName(), null, nouveauFichier.getFrameTableau().getContentPane());
        nouveauFichier.addVue(VueTableau);
        // The table view becomes the whole starting layout of the file's desktop.
        nouveauFichier.getBureau().setWindow(VueTableau);
        // Added to the list just before the tab, so list and tab indexes stay aligned.
        GestionBureaux.add(nouveauFichier);
        TitledTab onglet = new TitledTab(fichier.getName(), null, nouveauFichier.getBureau(), null);
        jTabFichier.addTab(onglet);
        jTabFichier.setSelectedTab(onglet);
        return nouveauFichier;
    }

    /**
     * A new chart window for the file of the selected tab, numbered after the file's others.
     */
    public FrameGraphique NouvelleFenetreGraphique() {
        // Needs a selected tab; the menu handler checks for one before calling.
        ClassFenetreFichier fichier = GestionBureaux.elementAt(jTabFichier.getSelectedTab().getIndex());
        GestionWinChart GestionnaireFenetreGraphique = fichier.getGestionnaireFenetreGraphique();
        // The new number is the count of windows already listed: with two windows, the next has
        // index 2 and the title "n°3".
        int nro = GestionnaireFenetreGraphique.getListeWinChart().size();
        ParaWinChart ParametreGraphique = new ParaWinChart();
        // The first sub-plot is tied to this file so it can read the file's variables.
        SousPlot Plot1 = new SousPlot();
        Plot1.setFichierEnCours(fichier);
        ParametreGraphique.getListePlot().add(Plot1);
        final FrameGraphique fenetre = new FrameGraphique();
        // Window and parameters point to each other, and the window shares the parameter object's
        // sub-plot list rather than a copy.
        ParametreGraphique.setFenetreGraphique(fenetre);
        fenetre.setFichierEnCours(fichier);
        fenetre.setParametreLocalGraphique(ParametreGraphique);
        fenetre.setListePlot(ParametreGraphique.getListePlot());
        fenetre.setNroFenetreGraphique(nro);
        fenetre.setTitre("Fenêtre graphique n°" + Integer.toString(nro + 1));
        // Added at the end of the list, so its index there equals nro.
        GestionnaireFenetreGraphique.addElementWinChart(ParametreGraphique);
        fichier.getFenetreGraphique().add(fenetre);
        final View VueGraphique = new View(fenetre.getTitle(), null, fenetre);
        // The view's title follows the window's, which its windows renumber.
        fenetre.addPropertyChangeListener(JInternalFrame.TITLE_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                VueGraphique.getViewProperties().setTitle(fenetre.getTitle());
            }
        });
        fenetre.setVueGraphique(VueGraphique);
        fichier.addVue(VueGraphique);
        // Docks the view into this file's desktop, not into other tabs.
        DockingUtil.addWindow(VueGraphique, fichier.getBureau());
        fenetre.setVisible(true);
        // Drawn last, once the window has its file, parameters and view.
        fenetre.TracerGraphe();
        return fenetre;
    }

    void jMenuOuvrir_actionPerformed(ActionEvent e) {
        JFileChooser choix = new JFileChooser();
        if (choix.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            OuvrirFichier(choix.getSelectedFile());
        }
    }

    void jMenuNouvelleFenetre_actionPerformed(ActionEvent e) {
        if (jTabFichier.getSelectedTab() != null) {
            NouvelleFenetreGraphique();
        }
    }

    void jMenuQuitter_actionPerformed(ActionEvent e) {
        ApplicationTracer.SauvegardeConfiguration();
        System.exit(0);
    }
}


/**
 * Passes the Ouvrir menu item's clicks to the frame's handler.
 */
class FrameMDI_jMenuOuvrir_actionAdapter implements ActionListener {
    private FrameMDI adaptee;

    FrameMDI_jMenuOuvrir_actionAdapter(FrameMDI adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuOuvrir_actionPerformed(e);
    }
}


class FrameMDI_jMenuNouvelleFenetre_actionAdapter implements ActionListener {
    private FrameMDI adaptee;

    FrameMDI_jMenuNouvelleFenetre_actionAdapter(FrameMDI adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuNouvelleFenetre_actionPerformed(e);
    }
}


class FrameMDI_jMenuQuitter_actionAdapter implements ActionListener {
    private FrameMDI adaptee;

    FrameMDI_jMenuQuitter_actionAdapter(FrameMDI adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuQuitter_actionPerformed(e);
    }
}


/**
 * Closing from the title bar takes the same path as Quitter; null stands in because there is no
 * menu event.
 */
class FrameMDI_this_windowAdapter extends WindowAdapter {
    private FrameMDI adaptee;

    FrameMDI_this_windowAdapter(FrameMDI adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        adaptee.jMenuQuitter_actionPerformed(null);
    }
}
