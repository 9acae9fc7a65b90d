/*
 * Swing table model holding rows of a minimum, a maximum and a point count. They are kept as three
 * parallel lists that each operation updates at the same index, so a row's three cells stay
 * together. Rows are added, removed and cleared through the methods here, and each change is
 * followed by the matching table event so attached views redraw. Every cell is editable, and
 * setValueAt accepts plain numbers or numbers ending in one metric prefix letter, scaling them
 * before storing a Double in the first two columns or an Integer in the third.
 */
package ATNT;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class ClassTabVarControle extends AbstractTableModel {

    /**
     * The row count is taken from this list alone, so it relies on the three lists always having
     * equal length.
     */
    ArrayList<Double> ColonneMin = new ArrayList<Double>();
    ArrayList<Double> ColonneMax = new ArrayList<Double>();
    ArrayList<Integer> ColonneNbrePoints = new ArrayList<Integer>();

    public ClassTabVarControle() {
        super();
    }
    public void addRow(double min, double max, int nbrepts){
        ColonneMin.add(min);
        ColonneMax.add(max);
        ColonneNbrePoints.add(nbrepts);        
        // The new row is last, so its index is size minus one: after the third addRow the event
        // covers rows 2 to 2.
        fireTableRowsInserted(ColonneMin.size() - 1, ColonneMin.size() - 1);
    }
    /**
     * An index outside the table throws from the first remove, before any list has changed.
     */
    public void removeRow(int Index){
        ColonneMin.remove(Index);
        ColonneMax.remove(Index);
        ColonneNbrePoints.remove(Index);       
        fireTableRowsDeleted(Index, Index);
    }
    public void clear(){
        ColonneMin.clear();
        ColonneMax.clear();
        ColonneNbrePoints.clear();
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return 3;
    }
    public int getRowCount() {
        return ColonneMin.size();
    }
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns other than 0 to 2 get back this bare Object rather than a number.
        Object nelleVal = new Object();
        if (columnIndex == 0){
            nelleVal = ColonneMin.get(rowIndex);
        }
        if (columnIndex == 1){
            nelleVal = ColonneMax.get(rowIndex);
        }
        if (columnIndex == 2){
            nelleVal = ColonneNbrePoints.get(rowIndex);
        }
        return nelleVal;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex){
        return true;
    }
    public boolean isColumnEditable(int Index){
         return true;
    }

    /**
     * An index outside 0 to 2 yields the empty string.
     */
    public String getColumnName(int Index){
        String Nom = new String();
        switch (Index) {
            case 0: Nom = "minimum";
                break;
            case 1: Nom = "maximum";
                break;
            case 2: Nom = "nombre points";
                break;
        }
        return Nom;
    }

    public void setValueAt(Object val, int LigneIndex, int ColonneIndex){
        double Valeur;
        // An empty entry leaves the cell unchanged. Text that is neither a number nor a number
        // followed by one prefix letter throws NumberFormatException.
        int NbreCaractere = val.toString().length();
        if (NbreCaractere == 0){
            return;
        }
        // Only the last character is tested, and the letters are all distinct, so at most one
        // branch below applies. Each branch multiplies the leading number by a power of a thousand
        // and rewrites val as decimal text: "3k" becomes "3000.0" and "5m" is multiplied by 0.001.
        // Text without a prefix letter reaches the switch unchanged.
        char DernierCaractere = val.toString().charAt(NbreCaractere-1);
        if (String.valueOf(DernierCaractere).equals("m")){
            Valeur = Double.parseDouble(val.toString().substring(0,NbreCaractere-1));
            Valeur *= 0.001;
            val = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("µ")){
            Valeur = Double.parseDouble(val.toString().substring(0,NbreCaractere-1));
            Valeur *= Math.pow(0.001, 2);
            val = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("n")){
            Valeur = Double.parseDouble(val.toString().substring(0,NbreCaractere-1));
            Valeur *= Math.pow(0.001, 3);
            val = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("p")){
            Valeur = Double.parseDouble(val.toString().substring(0,NbreCaractere-1));
            Valeur *= Math.pow(0.001, 4);
            val = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("f")){
            Valeur = Double.parseDouble(val.toString().substring(0,NbreCaractere-1));
            Valeur *= Math.pow(0.001, 5);
            val = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("k")){
            Valeur = Double.parseDouble(val.toString().substring(0,NbreCaractere-1));
            Valeur *= 1000;
            val = String.valueOf(Valeur);
        }
        // Case matters: "m" divides by a thousand while "M" multiplies by a million.
        if (String.valueOf(DernierCaractere).equals("M")){
            Valeur = Double.parseDouble(val.toString().substring(0,NbreCaractere-1));
            Valeur *= Math.pow(1000, 2);
            val = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("G")){
            Valeur = Double.parseDouble(val.toString().substring(0,NbreCaractere-1));
            Valeur *= Math.pow(1000, 3);
            val = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("T")){
            Valeur = Double.parseDouble(val.toString().substring(0,NbreCaractere-1));
            Valeur *= Math.pow(1000, 4);
            val = String.valueOf(Valeur);
        }
        if (String.valueOf(DernierCaractere).equals("E")){
            Valeur = Double.parseDouble(val.toString().substring(0,NbreCaractere-1));
            Valeur *= Math.pow(1000, 5);
            val = String.valueOf(Valeur);
        }
        // Values for columns 0 and 1 go through new Double, so text such as "abc" throws
        // NumberFormatException before set runs and leaves the cell as it was.
        switch (ColonneIndex) {
            case 0: ColonneMin.set(LigneIndex,new Double(val.toString()));
                break;
            case 1: ColonneMax.set(LigneIndex,new Double(val.toString()));
                break;
            // A prefixed entry arrives here as decimal text such as "2000.0"; the point count
            // keeps its whole part.
            case 2: ColonneNbrePoints.set(LigneIndex,new Double(val.toString()).intValue());           
                break;
        }
        
    	// The event is sent only after the list is updated, so the redrawn cell shows the new
    	// value.
    	fireTableCellUpdated(LigneIndex,ColonneIndex);
    }
}
