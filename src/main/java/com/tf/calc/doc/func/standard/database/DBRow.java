/*
 * Wraps one table row's cells. Once setColNameRow has been called, cells can also be looked up by
 * header name.
 */
package com.tf.calc.doc.func.standard.database;

final class DBRow {
    private Object[] cells;
    private DBColNameRow colNameRow;

    DBRow(Object[] _cells) {
        this.cells = _cells;
    }

    /**
     * An index outside the row gives null.
     */
    public final Object getCell(int index) {
        Object cell = null;
        try {
            return this.cells[index];
        } catch (Exception e) {
            return cell;
        }
    }

    public final Object getCell(String colName) {
        Object cell = null;
        try {
            // An unmatched name gives index -1. That exception, like an unset header row, is
            // caught and turns into null.
            return this.cells[this.colNameRow.getColIndex(colName)];
        } catch (Exception e) {
            return cell;
        }
    }

    public final int getCellNum() {
        return this.cells.length;
    }

    /**
     * Unlike getCell(String), these throw NullPointerException if setColNameRow has not been
     * called.
     */
    public final String getColName(int index) {
        return this.colNameRow.getColName(index);
    }

    public final int getIndex(String colName) {
        return this.colNameRow.getColIndex(colName);
    }

    final void setColNameRow(DBColNameRow colNameRow) {
        this.colNameRow = colNameRow;
    }
}
