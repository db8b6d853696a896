/*
 * Holds a table's header row and maps between column names and column positions.
 */
package com.tf.calc.doc.func.standard.database;

final class DBColNameRow {
    private Object[] colNameRow;

    DBColNameRow(Object[] _colNameRow) {
        this.colNameRow = _colNameRow;
    }

    /**
     * Returns the first non-null header whose toString equals colName exactly, or -1 if none
     * matches.
     */
    public final int getColIndex(String colName) {
        for (int i = 0; i < this.colNameRow.length; i++) {
            if (this.colNameRow[i] != null && this.colNameRow[i].toString().compareTo(colName) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An out-of-range index or a null header gives null instead of an exception.
     */
    public final String getColName(int index) {
        String colName = null;
        try {
            return this.colNameRow[index].toString();
        } catch (Exception e) {
            return colName;
        }
    }
}
