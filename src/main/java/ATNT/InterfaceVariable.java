/*
 * Reads a text data file into ClassVariable objects, one per header column, each with a single
 * page 0. The object then answers lookups by name or by position. Other code can add variables or
 * add a page to every variable at once.
 */
package ATNT;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The variables of one data file, in column order.
 */
public class InterfaceVariable {
    private ArrayList<ClassVariable> TabVariable = new ArrayList<ClassVariable>();

    /**
     * First line: the headers "name" or "name(unit)"; each next line one row. Columns are
     * separated by tabs or semicolons, the decimal mark is a point or a comma, an empty cell is
     * a blank. A cell that is not a number throws NumberFormatException.
     */
    public void LectureFichier(File fichier) throws IOException {
        // Reads UTF-8 whatever the platform's default charset.
        BufferedReader lecteur = new BufferedReader(new InputStreamReader(new FileInputStream(fichier), "UTF-8"));
        try {
            String ligne = lecteur.readLine();
            // An empty file or a blank header line leaves the list empty without an error.
            if (ligne == null || ligne.trim().length() == 0) {
                return;
            }
            // Without a limit, trailing empty headers are dropped, so "a;b;" gives two variables.
            for (String entete : ligne.split("[\t;]")) {
                ClassVariable variable = new ClassVariable();
                int parenthese = entete.indexOf('(');
                if (parenthese < 0) {
                    variable.setNomVariable(entete.trim());
                } else {
                    variable.setNomVariable(entete.substring(0, parenthese).trim());
                    // "Temps (s)" gives the name "Temps" and the unit "s"; a '(' with no ')' after
                    // it makes substring throw.
                    variable.setUniteVariable(entete.substring(parenthese + 1, entete.lastIndexOf(')')).trim());
                }
                // Precision starts at 0 and grows to the most decimals seen in the column.
                variable.setPrecisionVariable(0);
                variable.addPage();
                TabVariable.add(variable);
            }
            while ((ligne = lecteur.readLine()) != null) {
                if (ligne.trim().length() == 0) {
                    continue;
                }
                // A limit of -1 keeps trailing empty cells, so "1;;" gives three cells, the last
                // two blank.
                String[] cellules = ligne.split("[\t;]", -1);
                for (int i = 0; i < TabVariable.size(); i++) {
                    // Missing cells at the end of a row count as blanks, and cells beyond the
                    // headers are ignored; a comma becomes a point so that Double.valueOf accepts
                    // "1,5".
                    String cellule = i < cellules.length ? cellules[i].trim().replace(',', '.') : "";
                    ClassVariable variable = TabVariable.get(i);
                    variable.getValeurs(0).add(cellule.length() == 0 ? null : Double.valueOf(cellule));
                    int point = cellule.indexOf('.');
                    if (point >= 0) {
                        // Decimals are the characters after the point, so "3.250" gives 3,
                        // trailing zero included.
                        variable.setPrecisionVariable(Math.max(variable.getPrecisionVariable(), cellule.length() - point - 1));
                    }
                }
            }
        } finally {
            lecteur.close();
        }
    }

    public boolean isVariableExiste(String nom) {
        return getElementNomVariable(nom) != null;
    }

    public ClassVariable getElementNomVariable(String nom) {
        for (ClassVariable variable : TabVariable) {
            // The first match wins, compared case-sensitively.
            if (variable.getNomVariable().equals(nom)) {
                return variable;
            }
        }
        return null;
    }

    public ClassVariable getElementVariable(int index) {
        return TabVariable.get(index);
    }

    public void addElementTabVariable(ClassVariable variable) {
        TabVariable.add(variable);
    }

    public int getNbreVariable() {
        return TabVariable.size();
    }

    public void addPage() {
        for (ClassVariable variable : TabVariable) {
            variable.addPage();
        }
    }
}
