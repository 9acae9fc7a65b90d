// Stand-in written for this project from its callers (the real library is not served by any registry).
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
    private int vgap = 5;

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int y = in.top + vgap;
        for (Component c : parent.getComponents()) {
            int h = c.getPreferredSize().height;
            // Every component here is stretched to the full inner width; this stub offers no
            // alignment, fill or gap settings, which JBCL's class has.
            c.setBounds(in.left, y, parent.getWidth() - in.left - in.right, h);
            y += h + vgap;
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        Dimension d = new Dimension(0, in.top + in.bottom + vgap);
        for (Component c : parent.getComponents()) {
            Dimension p = c.getPreferredSize();
            d.width = Math.max(d.width, p.width);
            d.height += p.height + vgap;
        }
        d.width += in.left + in.right;
        return d;
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }
}
