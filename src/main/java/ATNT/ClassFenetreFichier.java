package ATNT;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.util.ArrayList;

import net.infonode.docking.RootWindow;
import net.infonode.docking.View;
import net.infonode.docking.util.DockingUtil;
import net.infonode.docking.util.ViewMap;

/**
 * One opened data file: its variables, its table, its chart windows and the docking desktop of
 * its tab, whose views are found by title.
 */
public class ClassFenetreFichier {
    private InterfaceVariable InterVariable = new InterfaceVariable();
    private FrameTableau Tableau = new FrameTableau();
    private GestionWinChart GestionnaireFenetreGraphique = new GestionWinChart();
    private ArrayList<FrameGraphique> ListeFenetreGraphique = new ArrayList<FrameGraphique>();
    private ViewMap ListeVue = new ViewMap();
    private RootWindow Bureau = DockingUtil.createRootWindow(ListeVue, true);
    private File Fichier;

    public ClassFenetreFichier(File fichier) {
        Fichier = fichier;
    }

    public File getFichier() {
        return Fichier;
    }

    public InterfaceVariable getInterfaceVariable() {
        return InterVariable;
    }

    public FrameTableau getFrameTableau() {
        return Tableau;
    }

    public GestionWinChart getGestionnaireFenetreGraphique() {
        return GestionnaireFenetreGraphique;
    }

    public ArrayList<FrameGraphique> getFenetreGraphique() {
        return ListeFenetreGraphique;
    }

    public ViewMap getListeVue() {
        return ListeVue;
    }

    public RootWindow getBureau() {
        return Bureau;
    }

    /**
     * Index in the view map of the view of that title, -1 if none.
     */
    public int getIndexVue(String titre) {
        for (int i = 0; i < ListeVue.getViewCount(); i++) {
            if (ListeVue.getViewAtIndex(i).getTitle().equals(titre)) {
                return i;
            }
        }
        return -1;
    }

    public void restoreVue(String titre) {
        View vue = ListeVue.getViewAtIndex(getIndexVue(titre));
        vue.restore();
        vue.restoreFocus();
    }

    /**
     * The view is closed, and the ids of the views after it move down one: they run from 0 to
     * count - 1, as the dialogs are added with the id getViewCount().
     */
    public void removeView(String titre) {
        int index = getIndexVue(titre);
        if (index >= 0) {
            View vue = ListeVue.getViewAtIndex(index);
            vue.close();
            int id = idVue(vue);
            ListeVue.removeView(id);
            for (; id < ListeVue.getViewCount(); id++) {
                vue = ListeVue.getView(id + 1);
                ListeVue.removeView(id + 1);
                ListeVue.addView(id, vue);
            }
        }
    }

    public void renommerVue(String titre, String nouveauTitre) {
        int index = getIndexVue(titre);
        if (index >= 0) {
            ListeVue.getViewAtIndex(index).getViewProperties().setTitle(nouveauTitre);
        }
    }

    private int idVue(View vue) {
        int id = 0;
        while (ListeVue.getView(id) != vue) {
            id++;
        }
        return id;
    }

    public View addVueFlottante(String titre, Component composant, Dimension taille) {
        View vue = new View(titre, null, composant);
        addVue(vue);
        Bureau.createFloatingWindow(new Point(200, 200), taille, vue).getTopLevelAncestor().setVisible(true);
        return vue;
    }

    public void addVue(View vue) {
        ListeVue.addView(ListeVue.getViewCount(), vue);
    }
}
