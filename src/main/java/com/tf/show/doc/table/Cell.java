package com.tf.show.doc.table;

import com.tf.awt.Rectangle;
import com.tf.drawing.LineFormat;

/**
 * A cell of a table: the grids from its first to its last grid.
 */
public class Cell {

    private final Grid startGrid;
    private final Grid endGrid;

    public Cell(Grid startGrid, Grid endGrid) {
        this.startGrid = startGrid;
        this.endGrid = endGrid;
    }

    public Grid getStartGrid() {
        return startGrid;
    }

    public Grid getEndGrid() {
        return endGrid;
    }

    /**
     * Returns the bounds of the cell in the table's grid coordinates.
     */
    public Rectangle getGridBounds(TableShape table) {
        return table.getGridBounds(startGrid, endGrid);
    }

    public LineFormat getDiagonalDownBorder(TableShape table) {
        return table.getBorder(startGrid.getRowIndex(), startGrid.getColIndex(), TableConstants.DIAGONAL_DOWN_BORDER);
    }

    public LineFormat getDiagonalUpBorder(TableShape table) {
        return table.getBorder(startGrid.getRowIndex(), startGrid.getColIndex(), TableConstants.DIAGONAL_UP_BORDER);
    }
}
