/*
 * Shares one FrameMDI across all tests, built on the first ouvrir, and runs steps on the Swing
 * event thread through edt. A step that opens a modal dialog goes through async instead, which
 * leaves the test thread free to find the dialog with attendre and answer it with repondre. Any
 * failure of that step is kept in erreurAsync and thrown by the next edt. point paints the chart
 * at a fixed size to turn data values into panel pixels, and souris sends those straight to the
 * chart panel's listener methods.
 */
package ATNT;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

/**
 * Drives the program as a user does: a main window, data files opened in it, chart windows,
 * mouse events on a chart and answers to modal dialogs.
 */
class Outils {
    /**
     * Built once by ouvrir and kept for the run, so later tests reuse it.
     */
    static FrameMDI frame;

    /**
     * Like Runnable, but allowed to throw checked exceptions.
     */
    interface Action {
        void run() throws Exception;
    }

    /**
     * What an action run by async threw, thrown again by the next edt.
     */
    static Throwable erreurAsync;

    static void edt(Action action) throws Exception {
        // When already on the event thread, the action runs at once, because invokeAndWait would
        // fail there.
        if (SwingUtilities.isEventDispatchThread()) {
            action.run();
            return;
        }
        Exception[] erreur = new Exception[1];
        // invokeAndWait also waits for everything queued before it, so an empty action lets
        // earlier queued work finish.
        SwingUtilities.invokeAndWait(() -> {
            try {
                action.run();
            } catch (Exception ex) {
                // The exception is carried out of the lambda and rethrown on the test thread.
                erreur[0] = ex;
            }
        });
        if (erreur[0] != null) {
            throw erreur[0];
        }
        // An async failure is reported here, wrapped in AssertionError, and cleared so it is
        // thrown only once.
        if (erreurAsync != null) {
            Throwable erreurLevee = erreurAsync;
            erreurAsync = null;
            throw new AssertionError(erreurLevee);
        }
    }

    static void async(Action action) {
        // invokeLater returns at once, so the test thread is not blocked while the action waits in
        // a modal dialog.
        SwingUtilities.invokeLater(() -> {
            try {
                action.run();
            } catch (Throwable ex) {
                // Throwable is caught so that failed assertions are kept as well.
                erreurAsync = ex;
            }
        });
    }

    static File fichier(String contenu) throws Exception {
        // The file is deleted when the JVM exits and written as UTF-8, so units such as m/s² read
        // back as written.
        File f = File.createTempFile("atnt", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), contenu.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    static ClassFenetreFichier ouvrir(String contenu) throws Exception {
        File f = fichier(contenu);
        ClassFenetreFichier[] fichier = new ClassFenetreFichier[1];
        edt(() -> {
            // The configuration is loaded before the first FrameMDI is built.
            if (frame == null) {
                ApplicationTracer.ChargementConfiguration();
                frame = new FrameMDI();
                frame.setVisible(true);
            }
            fichier[0] = frame.OuvrirFichier(f);
        });
        return fichier[0];
    }

    static FrameGraphique nouvelleFenetre() throws Exception {
        FrameGraphique[] fenetre = new FrameGraphique[1];
        edt(() -> fenetre[0] = frame.NouvelleFenetreGraphique());
        return fenetre[0];
    }

    /**
     * Waits for the next modal dialog holding a component of that type.
     */
    static <T extends Component> T attendre(Class<T> type) throws Exception {
        // Polls up to 100 times, 100 ms apart, about ten seconds in all, before failing.
        for (int essai = 0; essai < 100; essai++) {
            for (Window fenetre : Window.getWindows()) {
                // Only showing dialogs count, and the search runs through each content pane.
                if (fenetre instanceof JDialog && fenetre.isShowing()) {
                    T composant = chercher(((JDialog) fenetre).getContentPane(), type);
                    if (composant != null) {
                        return composant;
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("pas de dialogue");
    }

    static <T extends Component> T chercher(Container conteneur, Class<T> type) {
        // Searches depth first in component order; the first match wins, and the result is null
        // when there is none.
        for (Component composant : conteneur.getComponents()) {
            if (type.isInstance(composant)) {
                return type.cast(composant);
            }
            T trouve = composant instanceof Container ? chercher((Container) composant, type) : null;
            if (trouve != null) {
                return trouve;
            }
        }
        return null;
    }

    /**
     * Answers the next JOptionPane with that value and returns its message.
     */
    static Object repondre(Object valeur) throws Exception {
        JOptionPane question = attendre(JOptionPane.class);
        Object message = question.getMessage();
        // Setting the value closes the option pane's dialog and resumes the waiting async call;
        // the message is returned so the test can check it.
        SwingUtilities.invokeAndWait(() -> question.setValue(valeur));
        return message;
    }

    /**
     * x, y, their velocities and accelerations of a throw, t from 0 to 1 s by 0.1 s.
     */
    static String lancer() {
        StringBuilder contenu = new StringBuilder("t(s)\tx(m)\ty(m)\tvx(m/s)\tvy(m/s)\tax(m/s²)\tay(m/s²)\n");
        for (int i = 0; i <= 10; i++) {
            double t = i / 10.0;
            // The columns are x = 2t, y = 3t − 4.9t², vy = 3 − 9.8t; at t = 0.3, y = 0.9 − 0.441 =
            // 0.459.
            contenu.append(String.format(Locale.ROOT, "%.1f\t%.2f\t%.3f\t2\t%.2f\t0\t-9.8\n", t, 2 * t, 3 * t - 4.9 * t * t, 3 - 9.8 * t));
        }
        return contenu.toString();
    }

    /**
     * Opens the window's curve dialog and adds the curve y = f(x) to sub-plot nroPlot.
     */
    static JDialogCourbe ajouterCourbe(FrameGraphique fenetre, String x, String y, int nroPlot) throws Exception {
        edt(() -> {
            fenetre.jBtnAjouterCourbe_actionPerformed(null);
            JDialogCourbe dialogue = fenetre.getDlgCourbe();
            // Variables are picked by name and the plot by index; the returned dialog is the one
            // the window holds.
            dialogue.jComboX.setSelectedItem(x);
            dialogue.jComboY.setSelectedItem(y);
            dialogue.jComboPlot.setSelectedIndex(nroPlot);
            dialogue.jBtnAjouter.doClick();
        });
        return fenetre.getDlgCourbe();
    }

    /**
     * Paints the chart so that its rendering info is current, and gives the panel point of (x, y)
     * in sub-plot nroPlot.
     */
    static Point2D point(FrameGraphique fenetre, int nroPlot, double x, double y) throws Exception {
        ChartPanel panel = fenetre.jLabelGraphe;
        Point2D[] point = new Point2D[1];
        edt(() -> {
            // The panel is sized and painted at 700 × 500 off screen so that getChartRenderingInfo
            // holds the sub-plot areas.
            frame.validate();
            panel.setSize(700, 500);
            panel.paint(new BufferedImage(700, 500, BufferedImage.TYPE_INT_RGB).createGraphics());
            Rectangle2D zone = panel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(nroPlot).getDataArea();
            XYPlot plot = fenetre.getListePlot(nroPlot).getXYPlot();
            // Data values go to Java2D within the sub-plot's data area and then to panel
            // coordinates; y is mapped on the left-edge axis.
            point[0] = panel.translateJava2DToScreen(new Point2D.Double(plot.getDomainAxis().valueToJava2D(x, zone, RectangleEdge.BOTTOM), plot.getRangeAxis().valueToJava2D(y, zone, RectangleEdge.LEFT)));
        });
        return point[0];
    }

    static void souris(FrameGraphique fenetre, int type, Point2D p, int bouton) throws Exception {
        ChartPanel panel = fenetre.jLabelGraphe;
        // Coordinates are truncated to whole pixels, with one click and no modifiers.
        MouseEvent evenement = new MouseEvent(panel, type, 0, 0, (int) p.getX(), (int) p.getY(), 1, false, bouton);
        edt(() -> {
            // The panel's handlers are called directly rather than through the event queue.
            if (type == MouseEvent.MOUSE_CLICKED) {
                panel.mouseClicked(evenement);
            } else {
                panel.mouseMoved(evenement);
            }
        });
    }

    static void cliquer(FrameGraphique fenetre, double x, double y, int bouton) throws Exception {
        // Clicks and moves sent through these two always use sub-plot 0.
        souris(fenetre, MouseEvent.MOUSE_CLICKED, point(fenetre, 0, x, y), bouton);
    }

    static void bouger(FrameGraphique fenetre, double x, double y) throws Exception {
        souris(fenetre, MouseEvent.MOUSE_MOVED, point(fenetre, 0, x, y), MouseEvent.NOBUTTON);
    }
}
