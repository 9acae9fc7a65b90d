/*
 * Dialog that saves the chart of one chart window as an A4 PDF. setFenetreGraphique must come
 * first: it fills the author, title and subject fields from the window, and EnregistrementPDF
 * later reads that window's chart and model texts. The save button asks for a file name, adds a
 * .pdf extension when it is missing, and passes the fields and the chosen orientation to
 * ClassFichierPDF; a write failure is shown in a message box. Quitter closes the docking view
 * given by setVue, so that call is needed as well.
 */
package ATNT;

import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.DefaultFontMapper;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;
import net.infonode.docking.View;

public class DialogChartPDF extends JDialog {
    JTextField jTextAuteur = new JTextField(20);
    JTextField jTextTitre = new JTextField(20);
    JTextField jTextSujet = new JTextField(20);
    JComboBox<String> jComboOrientation = new JComboBox<String>(new String[] {"Paysage", "Portrait"});
    JButton jBtnEnregistrer = new JButton();
    JButton jBtnQuitter = new JButton();
    private IconResourceBundle Res = new IconResourceBundle();
    private FrameGraphique fenetre;
    private int nroFenetreGraphique;
    private View Vue;

    public DialogChartPDF() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Two columns: each label is followed by its field, and the last row holds the two
        // buttons.
        this.getContentPane().setLayout(new GridLayout(0, 2, 4, 4));
        jBtnEnregistrer.setText("Enregistrer");
        // IconResourceBundle looks the name up as the PNG of that name beside its class.
        jBtnEnregistrer.setIcon((ImageIcon) Res.handleGetObject("Acrobatx24"));
        jBtnEnregistrer.addActionListener(new DialogChartPDF_jBtnEnregistrer_actionAdapter(this));
        jBtnQuitter.setText("Quitter");
        jBtnQuitter.setIcon((ImageIcon) Res.handleGetObject("Quitterx24"));
        jBtnQuitter.addActionListener(new DialogChartPDF_jBtnQuitter_actionAdapter(this));
        this.getContentPane().add(new JLabel("Auteur"));
        this.getContentPane().add(jTextAuteur);
        this.getContentPane().add(new JLabel("Titre"));
        this.getContentPane().add(jTextTitre);
        this.getContentPane().add(new JLabel("Sujet"));
        this.getContentPane().add(jTextSujet);
        this.getContentPane().add(new JLabel("Orientation"));
        this.getContentPane().add(jComboOrientation);
        this.getContentPane().add(jBtnEnregistrer);
        this.getContentPane().add(jBtnQuitter);
        this.pack();
    }

    public void setFenetreGraphique(FrameGraphique fenetreGraphique) {
        fenetre = fenetreGraphique;
        jTextAuteur.setText(fenetre.AuteurFichierPDF);
        jTextTitre.setText(fenetre.TitreFichierPDF);
        jTextSujet.setText(fenetre.SujetFichierPDF);
    }

    public void setNroFenetreGraphique(int numero) {
        nroFenetreGraphique = numero;
    }

    public void setVue(View vue) {
        Vue = vue;
    }

    void EnregistrementPDF(File fichier) throws IOException {
        ClassFichierPDF fichierPDF = new ClassFichierPDF();
        fichierPDF.setParametreFichierPDF(jTextAuteur.getText(), jTextTitre.getText(), jTextSujet.getText());
        // Only the bottom-left slot is used, where ClassFichierPDF replaces '#' with each page's
        // number.
        fichierPDF.setHeadFoot("", "", "page n°#", "");
        fichierPDF.setListeModelisation(fenetre.getParametreGraphique().getListeModele());
        // Index 0 is the first combo entry, "Paysage".
        boolean paysage = jComboOrientation.getSelectedIndex() == 0;
        // Landscape swaps the A4 sides, taking the width from the A4 height, so the page is wider
        // than it is tall.
        fichierPDF.WriteChartAsPDF(fichier, fenetre.Graphe, paysage ? PageSize.A4.getHeight() : PageSize.A4.getWidth(),
                paysage ? PageSize.A4.getWidth() : PageSize.A4.getHeight(), new DefaultFontMapper());
    }

    void jBtnEnregistrer_actionPerformed(ActionEvent e) {
        JFileChooser choix = new JFileChooser();
        choix.setFileFilter(new FileNameExtensionFilter("Fichier PDF", "pdf"));
        if (choix.showSaveDialog(jBtnEnregistrer) == JFileChooser.APPROVE_OPTION) {
            File fichier = choix.getSelectedFile();
            // Lower-casing keeps "chart.PDF" as it is, while "chart" becomes "chart.pdf".
            if (!fichier.getName().toLowerCase().endsWith(".pdf")) {
                fichier = new File(fichier.getPath() + ".pdf");
            }
            try {
                EnregistrementPDF(fichier);
            } catch (IOException ex) {
                // A DocumentException arrives here wrapped in an IOException by ClassFichierPDF,
                // so its text is shown too.
                JOptionPane.showMessageDialog(jBtnEnregistrer, ex.getMessage());
            }
        }
    }

    void jBtnQuitter_actionPerformed(ActionEvent e) {
        // Closes the docking view holding this content, not the JDialog itself.
        Vue.close();
    }
}

/**
 * Passes the save button's clicks to the dialog's package-private handler.
 */
class DialogChartPDF_jBtnEnregistrer_actionAdapter implements ActionListener {
    private DialogChartPDF adaptee;

    DialogChartPDF_jBtnEnregistrer_actionAdapter(DialogChartPDF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnEnregistrer_actionPerformed(e);
    }
}

/**
 * Passes the quit button's clicks to the dialog's package-private handler.
 */
class DialogChartPDF_jBtnQuitter_actionAdapter implements ActionListener {
    private DialogChartPDF adaptee;

    DialogChartPDF_jBtnQuitter_actionAdapter(DialogChartPDF adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jBtnQuitter_actionPerformed(e);
    }
}
