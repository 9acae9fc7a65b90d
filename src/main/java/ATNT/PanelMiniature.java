/*
 * Keeps one thumbnail label per View in a HashMap, stacked vertically on a white panel. addImage
 * creates the label and its click handler on the first call for a View, and afterwards only
 * replaces the icon and tooltip. removeImage takes the label out of both the map and the panel.
 */
package ATNT;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.borland.jbcl.layout.VerticalFlowLayout;

import net.infonode.docking.View;

/**
 * Thumbnails of the chart windows, one per View; a click on one shows its View again, in the tab
 * of its file.
 */
public class PanelMiniature extends JPanel {
    private static final long serialVersionUID = 1L;
    public int nroImage = 0;
    HashMap<View, JLabel> ListeMiniatures = new HashMap<View, JLabel>();

    public PanelMiniature() {
        setLayout(new VerticalFlowLayout());
        setBackground(Color.WHITE);
    }

    /**
     * The image is read at once, since the caller deletes its file on return.
     */
    public void addImage(String nomImage, final View vue, int nroFenetre, int nroPage) throws IOException {
        JLabel miniature = ListeMiniatures.get(vue);
        // First call for this View: build the label. Later calls reuse it, so a View never gets
        // two thumbnails.
        if (miniature == null) {
            miniature = new JLabel();
            miniature.setBorder(BorderFactory.createLineBorder(Color.GRAY));
            miniature.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // The desktop whose view list holds the View selects the file tab at the same
                    // index, so tabs and desktops must share their order. If several desktops hold
                    // the View, the last one wins.
                    for (int i = 0; i < FrameMDI.GestionBureaux.size(); i++) {
                        if (FrameMDI.GestionBureaux.elementAt(i).getListeVue().contains(vue)) {
                            FrameMDI.jTabFichier.setSelectedTab(FrameMDI.jTabFichier.getTabAt(i));
                        }
                    }
                    vue.restore();
                    vue.restoreFocus();
                }
            });
            ListeMiniatures.put(vue, miniature);
            add(miniature);
        }
        miniature.setIcon(new ImageIcon(ImageIO.read(new File(nomImage))));
        miniature.setToolTipText(vue.getTitle());
        // Adding a label changes the layout, so revalidate comes before repaint.
        revalidate();
        repaint();
    }

    public void removeImage(View vue) {
        // Expects a View that was earlier passed to addImage.
        remove(ListeMiniatures.remove(vue));
        revalidate();
        repaint();
    }
}
