package com.tf.show.doc.table;

/**
 * Walks the cells of a table row by row, each merged cell once at its first grid.
 */
public class CellIterator {

    private final GridModel model;
    private int row;
    private int col = -1;

    public CellIterator(TableShape table) {
        model = table.getGridModel();
        advance();
    }

    private void advance() {
        do {
            col++;
            if (col >= model.getColCount()) {
                col = 0;
                row++;
            }
        } while (row < model.getRowCount() && model.isCovered(row, col));
    }

    public boolean hasNextCell() {
        return row < model.getRowCount() && model.getColCount() > 0;
    }

    public Cell nextCell() {
        Cell cell = model.getCellOf(row, col);
        advance();
        return cell;
    }
}
