/*
 * Builds curves from the variable names of the open file and hangs each one on the series list of
 * a chosen sub-plot, then lets the selected curve's display and processing options be changed.
 * setFichierEnCours and setListeGraphe must be called before initialisation, since it reads the
 * file's variables and the sub-plot list. listeCourbe and the list model modeleListe grow and
 * shrink together, so one list index names the same curve in both. Each widget event reaches the
 * dialog through a small adapter class. The option widgets all lead into option, which finds the
 * drawing window again through getFenetre and redraws it after each change.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.infonode.docking.View;

/**
 * Adds curves to the sub-plots of one chart window, removes them, and sets the options of the
 * curve selected in the list; every change is drawn at once.
 */
public class JDialogCourbe extends JDialog {
    private static final long serialVersionUID = 1;
    /**
     * Colours proposed in turn for the next new curve: after each add the index is the number of
     * curves modulo 7, so after one curve RED is proposed, and after seven curves BLUE comes back.
     */
    private static final Color[] PALETTE = {Color.BLUE, Color.RED, new Color(0, 150, 0), Color.MAGENTA,
            Color.ORANGE, Color.BLACK, Color.CYAN};

    JComboBox<String> jComboX = new JComboBox<String>();
    JComboBox<String> jComboY = new JComboBox<String>();
    JComboBox<String> jComboPlot = new JComboBox<String>();
    JButton jBtnCouleur = new JButton("Couleur");
    JButton jBtnAjouter = new JButton("Ajouter");
    JButton jBtnSupprimer = new JButton("Supprimer");
    DefaultListModel<String> modeleListe = new DefaultListModel<String>();
    JList<String> jListeCourbe = new JList<String>(modeleListe);
    JCheckBox jCheckPoints = new JCheckBox("Points");
    JCheckBox jCheckLigne = new JCheckBox("Ligne");
    JButton jBtnCouleurCourbe = new JButton("Couleur");
    JCheckBox jCheckVitesse = new JCheckBox("Vitesse");
    JCheckBox jCheckAcceleration = new JCheckBox("Accélération");
    JCheckBox jCheckLissage = new JCheckBox("Lissage, degré");
    /**
     * Smoothing degree: starts at 2 and stays between 1 and 10 in steps of 1; its value is an
     * Integer, which option casts directly.
     */
    JSpinner jSpinDegre = new JSpinner(new SpinnerNumberModel(2, 1, 10, 1));
    JCheckBox jCheckTangente = new JCheckBox("Tangentes");
    JCheckBox jCheckFiltre = new JCheckBox("Filtre, genre");
    /**
     * The genre stored is the selected index, which equals the digit shown, from 0 to 5.
     */
    JComboBox<String> jComboGenreFiltre = new JComboBox<String>(new String[] {"0", "1", "2", "3", "4", "5"});
    JTextField jTextConstFiltre = new JTextField("0");
    JTextField jTextPenteFiltre = new JTextField("0");
    JTextField jTextF0 = new JTextField("1");
    /**
     * Colour for the next curve to add, shown as the text colour of jBtnCouleur; the selected
     * curve's own colour goes through jBtnCouleurCourbe instead.
     */
    Color couleur = PALETTE[0];
    /**
     * Curves added through this dialog, in the same order as the entries of modeleListe.
     */
    private ArrayList<ClassCourbe> listeCourbe = new ArrayList<ClassCourbe>();
    /**
     * Sub-plot list shared with the chart window; getFenetre finds that window by comparing this
     * reference, not the contents.
     */
    private ArrayList<SousPlot> ListeGraphe;
    private ClassFenetreFichier FichierEnCours;
    private int nroFenetre;
    private View Vue;
    // true while the widgets show the selected curve: their listeners then apply nothing
    private boolean affichage = false;

    public JDialogCourbe() {
        try {
            // On failure the stack trace is printed and the dialog keeps whatever jbInit had built
            // so far.
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Both grid panels have zero rows and two columns, so components fill them left to right
        // in pairs, label then widget, which is why the arrays below alternate that way.
        JPanel jPanelAjout = new JPanel(new GridLayout(0, 2, 4, 4));
        JPanel jPanelListe = new JPanel(new BorderLayout(4, 4));
        JPanel jPanelOptions = new JPanel(new GridLayout(0, 2, 4, 2));
        getContentPane().setLayout(new BorderLayout(4, 4));
        jPanelAjout.setBorder(BorderFactory.createTitledBorder("Nouvelle courbe"));
        for (Component composant : new Component[] {new JLabel("Abscisse"), jComboX, new JLabel("Ordonnée"), jComboY,
                new JLabel("Graphe"), jComboPlot, jBtnCouleur, jBtnAjouter}) {
            jPanelAjout.add(composant);
        }
        jBtnCouleur.setForeground(couleur);
        // Single selection means getSelectedIndex names at most one curve.
        jListeCourbe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane defilement = new JScrollPane(jListeCourbe);
        defilement.setPreferredSize(new Dimension(240, 110));
        jPanelListe.add(jPanelAjout, BorderLayout.NORTH);
        jPanelListe.add(defilement, BorderLayout.CENTER);
        jPanelListe.add(jBtnSupprimer, BorderLayout.SOUTH);
        jPanelOptions.setBorder(BorderFactory.createTitledBorder("Courbe sélectionnée"));
        for (Component composant : new Component[] {jCheckPoints, jCheckLigne, jBtnCouleurCourbe, jCheckTangente,
                jCheckVitesse, jCheckAcceleration, jCheckLissage, jSpinDegre, jCheckFiltre, jComboGenreFiltre,
                new JLabel("Constante"), jTextConstFiltre, new JLabel("Pente"), jTextPenteFiltre, new JLabel("f0"), jTextF0}) {
            jPanelOptions.add(composant);
        }
        getContentPane().add(jPanelListe, BorderLayout.CENTER);
        getContentPane().add(jPanelOptions, BorderLayout.EAST);

        jBtnCouleur.addActionListener(new JDialogCourbe_jBtnCouleur_actionAdapter(this));
        jBtnAjouter.addActionListener(new JDialogCourbe_jBtnAjouter_actionAdapter(this));
        jBtnSupprimer.addActionListener(new JDialogCourbe_jBtnSupprimer_actionAdapter(this));
        jListeCourbe.addListSelectionListener(new JDialogCourbe_jListeCourbe_listSelectionAdapter(this));
        // One shared listener serves every option widget; option tells them apart by the event
        // source.
        JDialogCourbe_option_actionAdapter option = new JDialogCourbe_option_actionAdapter(this);
        for (AbstractButton bouton : new AbstractButton[] {jCheckPoints, jCheckLigne, jBtnCouleurCourbe, jCheckVitesse,
                jCheckAcceleration, jCheckLissage, jCheckTangente, jCheckFiltre}) {
            bouton.addActionListener(option);
        }
        // A spinner sends ChangeEvents rather than ActionEvents, so it needs its own adapter,
        // which also forwards to option.
        jSpinDegre.addChangeListener(new JDialogCourbe_jSpinDegre_changeAdapter(this));
        jComboGenreFiltre.addActionListener(option);
        // Text fields fire their action only on Enter, so typed filter values are stored when
        // Enter is pressed or when another widget of the filter group fires.
        jTextConstFiltre.addActionListener(option);
        jTextPenteFiltre.addActionListener(option);
        jTextF0.addActionListener(option);
    }

    public void setNroFenetre(int numero) {
        nroFenetre = numero;
    }

    public void setListeGraphe(ArrayList<SousPlot> listeGraphe) {
        ListeGraphe = listeGraphe;
    }

    public void setFichierEnCours(ClassFenetreFichier fichier) {
        FichierEnCours = fichier;
    }

    public void setVue(View vue) {
        Vue = vue;
    }

    public View getVue() {
        return Vue;
    }

    /**
     * Fills both axis combos with the same variable names in the file's order; the ordinate
     * defaults to the second variable when there is one, and with a single variable both combos
     * stay on it. The sub-plot combo is filled last.
     */
    public void initialisation() {
        InterfaceVariable InterVariable = FichierEnCours.getInterfaceVariable();
        for (int i = 0; i < InterVariable.getNbreVariable(); i++) {
            jComboX.addItem(InterVariable.getElementVariable(i).getNomVariable());
            jComboY.addItem(InterVariable.getElementVariable(i).getNomVariable());
        }
        if (jComboY.getItemCount() > 1) {
            jComboY.setSelectedIndex(1);
        }
        addPlot();
    }

    // the caller has already added the new sub-plot to the list, or deleted one from it
    public void addPlot() {
        // Rebuilt from scratch so that item i reads "Graphe i+1" and its index matches the
        // sub-plot's position in ListeGraphe, which jBtnAjouter uses as the plot number.
        jComboPlot.removeAllItems();
        for (int i = 0; i < ListeGraphe.size(); i++) {
            jComboPlot.addItem("Graphe " + (i + 1));
        }
    }

    // curves the dialog did not add (model curves) are not listed
    public void removeCourbe(ClassCourbe courbe) {
        // indexOf gives -1 for an unlisted curve and nothing is removed; otherwise the same index
        // is removed from both lists so they stay aligned.
        int index = listeCourbe.indexOf(courbe);
        if (index >= 0) {
            listeCourbe.remove(index);
            modeleListe.remove(index);
        }
    }

    /**
     * The window whose sub-plots these are: closing another window renumbers it.
     */
    private FrameGraphique getFenetre() {
        // The match is by identity (==) with the list passed to setListeGraphe; when no window
        // holds that list, null is returned.
        for (ParaWinChart parametres : FichierEnCours.getGestionnaireFenetreGraphique().getListeWinChart()) {
            if (parametres.getListePlot() == ListeGraphe) {
                return parametres.getFenetreGraphique();
            }
        }
        return null;
    }

    public void jBtnCouleur_actionPerformed(ActionEvent e) {
        // showDialog returns null on cancel, and the current colour then stays.
        Color choix = JColorChooser.showDialog(getContentPane(), "Couleur de la courbe", couleur);
        if (choix != null) {
            couleur = choix;
            jBtnCouleur.setForeground(couleur);
        }
    }

    /**
     * The file, axis names, plot number and colour are all given to the curve before
     * initialisationValeursCourbe is called, and the curve joins the sub-plot's series before the
     * window is redrawn.
     */
    public void jBtnAjouter_actionPerformed(ActionEvent e) {
        ClassCourbe courbe = new ClassCourbe();
        courbe.setFichierEnCours(FichierEnCours);
        courbe.setTexteAbscisse((String) jComboX.getSelectedItem());
        courbe.setTexteOrdonnee((String) jComboY.getSelectedItem());
        // 0-based position of the chosen sub-plot, matching ListeGraphe because addPlot lists the
        // sub-plots in order.
        courbe.setnroPlot(jComboPlot.getSelectedIndex());
        courbe.setCouleurCourbe(couleur);
        courbe.initialisationValeursCourbe();
        ListeGraphe.get(courbe.getnroPlot()).getListeSerie().add(courbe);
        listeCourbe.add(courbe);
        // The entry shows the curve name followed by the 1-based plot, e.g. nroPlot 1 gives "
        // (Graphe 2)".
        modeleListe.addElement(courbe.getNomCourbe() + " (Graphe " + (courbe.getnroPlot() + 1) + ")");
        // Proposes the next palette colour: with three curves listed, 3 % 7 = 3 gives MAGENTA.
        couleur = PALETTE[listeCourbe.size() % PALETTE.length];
        jBtnCouleur.setForeground(couleur);
        getFenetre().Refresh();
        // Selecting the new last entry fires jListeCourbe_valueChanged, which loads its options
        // into the right-hand widgets.
        jListeCourbe.setSelectedIndex(listeCourbe.size() - 1);
    }

    public void jBtnSupprimer_actionPerformed(ActionEvent e) {
        int index = jListeCourbe.getSelectedIndex();
        // Nothing selected: nothing to delete.
        if (index < 0) {
            return;
        }
        ClassCourbe courbe = listeCourbe.get(index);
        // The curve is removed by object from every sub-plot rather than only from its own; a list
        // that lacks it is left unchanged.
        for (SousPlot plot : ListeGraphe) {
            plot.getListeSerie().remove(courbe);
        }
        // Removing the entry from the model can move or clear the selection, which reaches
        // jListeCourbe_valueChanged; with no selection it returns at once.
        removeCourbe(courbe);
        getFenetre().Refresh();
    }

    // ClassCourbe has no getters for the filter settings: those fields keep their last values
    public void jListeCourbe_valueChanged(ListSelectionEvent e) {
        int index = jListeCourbe.getSelectedIndex();
        // The index is -1 while the selection is empty, for instance right after the selected
        // curve is deleted.
        if (index < 0) {
            return;
        }
        ClassCourbe courbe = listeCourbe.get(index);
        // Set while the widgets are loaded: setting the spinner value fires a ChangeEvent that
        // reaches option, which must not write these values back into the curve.
        affichage = true;
        jCheckPoints.setSelected(courbe.getAvecPoints());
        jCheckLigne.setSelected(courbe.getAvecLigne());
        jBtnCouleurCourbe.setForeground(courbe.getCouleurCourbe());
        jCheckVitesse.setSelected(courbe.isVitesse());
        jCheckAcceleration.setSelected(courbe.isacceleration());
        jCheckLissage.setSelected(courbe.getAvecLissage());
        // The degree is loaded only when smoothing is on; otherwise the spinner keeps its previous
        // value.
        if (courbe.getAvecLissage()) {
            jSpinDegre.setValue(courbe.getDegreLissage());
        }
        jCheckTangente.setSelected(courbe.isTangente());
        jCheckFiltre.setSelected(courbe.isFiltre());
        affichage = false;
    }

    /**
     * Each branch writes only the settings of its own widget group, then one Refresh redraws the
     * window; a cancelled colour choice returns before the redraw.
     */
    public void option(Object source) {
        int index = jListeCourbe.getSelectedIndex();
        if (affichage || index < 0) {
            return;
        }
        ClassCourbe courbe = listeCourbe.get(index);
        if (source == jCheckPoints || source == jCheckLigne) {
            // Points and line are written together, so either checkbox stores the state of both.
            courbe.setAvecPoints(jCheckPoints.isSelected());
            courbe.setAvecLigne(jCheckLigne.isSelected());
        } else if (source == jBtnCouleurCourbe) {
            Color choix = JColorChooser.showDialog(getContentPane(), "Couleur de la courbe", courbe.getCouleurCourbe());
            // Cancelled: nothing changes and nothing is redrawn.
            if (choix == null) {
                return;
            }
            courbe.setCouleurCourbe(choix);
            jBtnCouleurCourbe.setForeground(choix);
        } else if (source == jCheckVitesse) {
            courbe.setVitesse(jCheckVitesse.isSelected());
        } else if (source == jCheckAcceleration) {
            courbe.setacceleration(jCheckAcceleration.isSelected());
        } else if (source == jCheckLissage || source == jSpinDegre) {
            // The degree is stored even when smoothing is off, and initCourbeLissage is called
            // only when it is on.
            courbe.setDegreLissage((Integer) jSpinDegre.getValue());
            courbe.setAvecLissage(jCheckLissage.isSelected());
            if (jCheckLissage.isSelected()) {
                courbe.initCourbeLissage();
            }
        } else if (source == jCheckTangente) {
            courbe.setTangente(jCheckTangente.isSelected());
            // Turning tangents on passes this curve to the window; turning them off calls
            // desactivationTangente with no curve.
            if (jCheckTangente.isSelected()) {
                getFenetre().activationTangente(courbe);
            } else {
                getFenetre().desactivationTangente();
            }
        } else {
            // Reached by jCheckFiltre, jComboGenreFiltre and the three filter text fields: all
            // filter settings are read again, whichever of them fired.
            courbe.setGenreFiltre(jComboGenreFiltre.getSelectedIndex());
            // Double.parseDouble takes only dot decimals; a value that does not parse throws
            // NumberFormatException before setFiltre and Refresh are reached, after the genre has
            // already been stored.
            courbe.setConstFiltre(Double.parseDouble(jTextConstFiltre.getText()));
            courbe.setPenteFiltre(Double.parseDouble(jTextPenteFiltre.getText()));
            courbe.setF0(Double.parseDouble(jTextF0.getText()));
            courbe.setFiltre(jCheckFiltre.isSelected());
        }
        getFenetre().Refresh();
    }
}

/**
 * Forwards clicks of the new-curve colour button to the dialog; the adapters below follow the same
 * pattern for their own widget.
 */
class JDialogCourbe_jBtnCouleur_actionAdapter implements ActionListener {
    private JDialogCourbe adaptee;

    JDialogCourbe_jBtnCouleur_actionAdapter(JDialogCourbe adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnCouleur_actionPerformed(e);
    }
}

class JDialogCourbe_jBtnAjouter_actionAdapter implements ActionListener {
    private JDialogCourbe adaptee;

    JDialogCourbe_jBtnAjouter_actionAdapter(JDialogCourbe adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnAjouter_actionPerformed(e);
    }
}

class JDialogCourbe_jBtnSupprimer_actionAdapter implements ActionListener {
    private JDialogCourbe adaptee;

    JDialogCourbe_jBtnSupprimer_actionAdapter(JDialogCourbe adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnSupprimer_actionPerformed(e);
    }
}

class JDialogCourbe_jListeCourbe_listSelectionAdapter implements ListSelectionListener {
    private JDialogCourbe adaptee;

    JDialogCourbe_jListeCourbe_listSelectionAdapter(JDialogCourbe adaptee) {
        this.adaptee = adaptee;
    }

    public void valueChanged(ListSelectionEvent e) {
        adaptee.jListeCourbe_valueChanged(e);
    }
}

/**
 * Passes only the event source, which option uses to choose its branch.
 */
class JDialogCourbe_option_actionAdapter implements ActionListener {
    private JDialogCourbe adaptee;

    JDialogCourbe_option_actionAdapter(JDialogCourbe adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.option(e.getSource());
    }
}

/**
 * The event source is jSpinDegre itself, which sends option into the smoothing branch.
 */
class JDialogCourbe_jSpinDegre_changeAdapter implements ChangeListener {
    private JDialogCourbe adaptee;

    JDialogCourbe_jSpinDegre_changeAdapter(JDialogCourbe adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e) {
        adaptee.option(e.getSource());
    }
}
