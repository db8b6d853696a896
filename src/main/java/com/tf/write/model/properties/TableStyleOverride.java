/*
 * Holds int values for five property groups of a table style override in the inherited Properties
 * store, under keys named rPr, pPr, tblPr, trPr and tcPr. Setters box each int and put it under
 * its key. Getters exist only for the paragraph, run and cell groups; they read through get with a
 * deepCopy flag and unbox the result.
 */
package com.tf.write.model.properties;

public class TableStyleOverride extends Properties {

    /**
     * Each key is built from its short tag name and an Integer -1, and all five keys are built the
     * same way.
     */
    public static final Key RUN_PROPERTIES         = new Key("rPr", Integer.valueOf(-1));
    public static final Key PARAGRAPH_PROPERTIES   = new Key("pPr", Integer.valueOf(-1));
    public static final Key TABLE_PROPERTIES       = new Key("tblPr", Integer.valueOf(-1));
    public static final Key TABLE_ROW_PROPERTIES   = new Key("trPr", Integer.valueOf(-1));
    public static final Key TABLE_CELL_PROPERTIES  = new Key("tcPr", Integer.valueOf(-1));

    public int getParagraphProperties(boolean deepCopy) {
        // The value returned by get is cast to Integer and unboxed, so anything stored under these
        // keys must be an Integer for the getters to work.
        return ((Integer) get(PARAGRAPH_PROPERTIES, deepCopy)).intValue();
    }

    public int getRunProperties(boolean deepCopy) {
        return ((Integer) get(RUN_PROPERTIES, deepCopy)).intValue();
    }

    public int getTableCellProperties(boolean deepCopy) {
        return ((Integer) get(TABLE_CELL_PROPERTIES, deepCopy)).intValue();
    }

    public void setParagraphProperties(int paragraphProps) {
        put(PARAGRAPH_PROPERTIES, Integer.valueOf(paragraphProps));
    }

    public void setRunProperties(int runProps) {
        put(RUN_PROPERTIES, Integer.valueOf(runProps));
    }

    public void setTableCellProperties(int tableCellProps) {
        put(TABLE_CELL_PROPERTIES, Integer.valueOf(tableCellProps));
    }

    public void setTableProperties(int tableProps) {
        put(TABLE_PROPERTIES, Integer.valueOf(tableProps));
    }

    public void setTableRowProperties(int tableRowProps) {
        put(TABLE_ROW_PROPERTIES, Integer.valueOf(tableRowProps));
    }

    public String toString() {
        // Wraps the inherited text in a tblStylePr bracket.
        return "[tblStylePr : " + super.toString() + "]";
    }
}
