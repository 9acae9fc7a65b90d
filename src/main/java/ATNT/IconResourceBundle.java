package ATNT;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Icons by name, read from the PNG of that name beside this class.
 */
public class IconResourceBundle extends ResourceBundle {

    protected Object handleGetObject(String cle) {
        return new ImageIcon(IconResourceBundle.class.getResource(cle + ".png"));
    }

    public Enumeration<String> getKeys() {
        return Collections.emptyEnumeration();
    }
}
