package ATNT;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Glass pane of the main window: while shown, a wait cursor and no mouse input.
 */
public class PanelAttente extends JComponent {
    private static final long serialVersionUID = 1L;

    public PanelAttente() {
        addMouseListener(new MouseAdapter() {
        });
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void start() {
        affichage(true);
    }

    public void stop() {
        affichage(false);
    }

    private void affichage(final boolean visible) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setVisible(visible);
            }
        });
    }
}
