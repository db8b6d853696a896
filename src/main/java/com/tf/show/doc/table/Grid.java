/*
 * An immutable row and column pair naming one grid position of a table, compared by value, so
 * separately made Grids match in CellBounds.equals and as hash keys.
 */
package com.tf.show.doc.table;

/**
 * The place of one grid of a table: its row and column.
 */
public class Grid {

    private final int rowIndex;
    private final int colIndex;

    public Grid(int rowIndex, int colIndex) {
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
    }

    /**
     * Builds a new object on each call, so compare results with equals, not ==.
     */
    public static Grid getInstance(int rowIndex, int colIndex) {
        return new Grid(rowIndex, colIndex);
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColIndex() {
        return colIndex;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Grid && ((Grid) obj).rowIndex == rowIndex && ((Grid) obj).colIndex == colIndex;
    }

    @Override
    public int hashCode() {
        // For example, grid (2,3) hashes to 2*31+3 = 65.
        return rowIndex * 31 + colIndex;
    }

    @Override
    public String toString() {
        return "Grid[" + rowIndex + "," + colIndex + "]";
    }
}
