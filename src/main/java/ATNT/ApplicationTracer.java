package ATNT;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.SwingUtilities;

/**
 * Starts the program: loads the configuration, shows the main window and opens each data file
 * named on the command line.
 */
public class ApplicationTracer {
    public static Properties FichierConfiguration = new Properties();
    static File FichierUtilisateur = new File(System.getProperty("user.home"), ".atnt.properties");

    public static void main(final String[] args) throws Exception {
        ChargementConfiguration();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                FrameMDI frame = new FrameMDI();
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
                for (String nom : args) {
                    frame.OuvrirFichier(new File(nom));
                }
            }
        });
    }

    /**
     * The user's saved file when there is one, else the defaults shipped beside this class.
     */
    static void ChargementConfiguration() throws IOException {
        InputStream flux = FichierUtilisateur.exists() ? new FileInputStream(FichierUtilisateur) : ApplicationTracer.class.getResourceAsStream("Configuration.properties");
        FichierConfiguration.load(flux);
        flux.close();
    }

    static void SauvegardeConfiguration() {
        try {
            OutputStream flux = new FileOutputStream(FichierUtilisateur);
            FichierConfiguration.store(flux, FrameMDI.NroVersion);
            flux.close();
        } catch (IOException ex) {
            System.err.println("Error writing configuration");
        }
    }
}
