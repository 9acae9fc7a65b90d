// Stand-in written for this project from its callers (the real library is not served by any registry).
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class PaneLayout implements LayoutManager2 {
    private LinkedHashMap<Component, PaneConstraints> contraintes = new LinkedHashMap<Component, PaneConstraints>();

    public void addLayoutComponent(Component comp, Object constraints) {
        contraintes.put(comp, (PaneConstraints) constraints);
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        contraintes.remove(comp);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        HashMap<String, Rectangle> zones = new HashMap<String, Rectangle>();
        for (Component c : contraintes.keySet()) {
            PaneConstraints pc = contraintes.get(c);
            Rectangle r;
            if (pc.position.equals("Root")) {
                r = new Rectangle(in.left, in.top, parent.getWidth() - in.left - in.right,
                        parent.getHeight() - in.top - in.bottom);
            } else {
                Rectangle partage = zones.get(pc.splitComponentName);
                int largeur = Math.round(partage.width * pc.proportion);
                r = new Rectangle(partage.x, partage.y, largeur, partage.height);
                partage.width -= largeur;
                // In this stub every split is side by side: "Left" puts the new pane on the left
                // and any other position on the right, whereas JBCL's PaneLayout splits vertically
                // for "Top" and "Bottom".
                if (pc.position.equals("Left")) {
                    partage.x += largeur;
                } else {
                    r.x += partage.width;
                }
            }
            zones.put(pc.name, r);
        }
        for (Component c : contraintes.keySet()) {
            c.setBounds(zones.get(contraintes.get(c).name));
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        Dimension d = new Dimension(in.left + in.right, 0);
        for (Component c : contraintes.keySet()) {
            Dimension p = c.getPreferredSize();
            d.width += p.width;
            d.height = Math.max(d.height, p.height);
        }
        d.height += in.top + in.bottom;
        return d;
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
