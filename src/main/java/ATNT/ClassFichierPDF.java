/*
 * Setters store the PDF metadata, the header and footer texts and the model texts, and
 * WriteChartAsPDF reads them all in one pass, so they must be set before it runs. That pass opens
 * the document, draws the chart into a template placed as an image, adds each model text as a
 * paragraph and closes the file. Only after the file is complete does it go to the desktop for
 * printing.
 */
package ATNT;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.FontMapper;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import java.awt.Desktop;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import org.jfree.chart.JFreeChart;

/**
 * Writes a chart on one page of a PDF file, the model texts under it, a header and a footer on
 * each page ('#' stands for the page number), and prints the file if asked.
 */
public class ClassFichierPDF {
    private String auteur = "";
    private String titre = "";
    private String sujet = "";
    /**
     * Order is header left, header right, footer left, footer right: onEndPage aligns even indexes
     * left and uses i / 2 to pick the header or footer line.
     */
    private String[] enTetePied = {"", "", "", ""};
    private ArrayList<String> listeModelisation = new ArrayList<String>();
    private boolean impressionFichierPDF;

    public void setParametreFichierPDF(String auteur, String titre, String sujet) {
        this.auteur = auteur;
        this.titre = titre;
        this.sujet = sujet;
    }

    public void setHeadFoot(String enteteGauche, String enteteDroite, String piedGauche, String piedDroite) {
        enTetePied = new String[] {enteteGauche, enteteDroite, piedGauche, piedDroite};
    }

    public void setListeModelisation(ArrayList<String> liste) {
        listeModelisation = liste;
    }

    public void setImpressionFichierPDF(boolean impression) {
        impressionFichierPDF = impression;
    }

    public void WriteChartAsPDF(File fichier, JFreeChart chart, float largeur, float hauteur, FontMapper mapper) throws IOException {
        Document document = new Document(new Rectangle(largeur, hauteur));
        try {
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(fichier));
            // Registered before open() so that the first page gets its header and footer too.
            writer.setPageEvent(new PdfPageEventHelper() {
                public void onEndPage(PdfWriter w, Document d) {
                    String page = Integer.toString(w.getPageNumber());
                    Font police = new Font(Font.HELVETICA, 9);
                    // The header sits 15 points above the top margin and the footer 20 points
                    // below the bottom margin; y[0] serves i = 0 and 1, y[1] serves i = 2 and 3.
                    float[] y = {d.top() + 15, d.bottom() - 20};
                    for (int i = 0; i < 4; i++) {
                        ColumnText.showTextAligned(w.getDirectContent(), i % 2 == 0 ? Element.ALIGN_LEFT : Element.ALIGN_RIGHT,
                                new Phrase(enTetePied[i].replace("#", page), police), i % 2 == 0 ? d.left() : d.right(), y[i / 2], 0);
                    }
                }
            });
            document.addAuthor(auteur);
            document.addTitle(titre);
            document.addSubject(sujet);
            document.open();
            float l = document.right() - document.left();
            // The chart takes 95% of the usable height alone, or 70% when model texts must fit
            // below it; a usable height of 500 points gives a 350-point chart when there are
            // texts.
            float h = (document.top() - document.bottom()) * (listeModelisation.isEmpty() ? 0.95f : 0.7f);
            PdfTemplate modele = writer.getDirectContent().createTemplate(l, h);
            Graphics2D g2 = modele.createGraphics(l, h, mapper);
            chart.draw(g2, new Rectangle2D.Double(0, 0, l, h));
            g2.dispose();
            // The template holds the chart as vector drawing, and wrapping it in an Image lets the
            // document flow place it like any other element.
            document.add(Image.getInstance(modele));
            for (String texte : listeModelisation) {
                document.add(new Paragraph(texte));
            }
            // Closing writes out the file, which must come before the print request below.
            document.close();
        } catch (DocumentException e) {
            // Wrapped so that callers handle a single exception type.
            throw new IOException(e);
        }
        // When the platform offers no print action, printing is skipped without any message.
        if (impressionFichierPDF && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.PRINT)) {
            Desktop.getDesktop().print(fichier);
        }
    }
}
