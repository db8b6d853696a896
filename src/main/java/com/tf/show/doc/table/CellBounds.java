package com.tf.show.doc.table;

import com.tf.awt.Rectangle;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.RectConvertible;
import com.tf.show.util.ShowUtil;

/**
 * The bounds of a cell textbox: the grids of its cell. The place follows the table's row and
 * column sizes.
 */
public class CellBounds implements IClientBounds, RectConvertible {

    private final Grid startGrid;
    private final Grid endGrid;

    public CellBounds(Grid startGrid, Grid endGrid) {
        this.startGrid = startGrid;
        this.endGrid = endGrid;
    }

    public Grid getStartGrid() {
        return startGrid;
    }

    public Grid getEndGrid() {
        return endGrid;
    }

    public boolean contains(int row, int col) {
        return startGrid.getRowIndex() <= row && row <= endGrid.getRowIndex()
                && startGrid.getColIndex() <= col && col <= endGrid.getColIndex();
    }

    /**
     * Returns the bounds in the table's grid coordinates.
     */
    public Rectangle getGridBounds(TableShape table) {
        return table.getGridBounds(startGrid, endGrid);
    }

    /**
     * Returns the bounds on the slide: the grid bounds moved to the place of the table.
     */
    @Override
    public Rectangle toRectangle(IShape shape) {
        IDrawingContainer container = shape.getContainer();
        if (!(container instanceof TableShape))
            return null;
        TableShape table = (TableShape) container;
        Rectangle r = getGridBounds(table);
        Rectangle tableBounds = ShowUtil.getBounds(table);
        if (tableBounds != null)
            r = new Rectangle(r.x + tableBounds.x, r.y + tableBounds.y, r.width, r.height);
        return r;
    }

    @Override
    public Object clone() {
        return new CellBounds(startGrid, endGrid);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CellBounds && ((CellBounds) obj).startGrid.equals(startGrid)
                && ((CellBounds) obj).endGrid.equals(endGrid);
    }

    @Override
    public int hashCode() {
        return startGrid.hashCode() * 31 + endGrid.hashCode();
    }
}
