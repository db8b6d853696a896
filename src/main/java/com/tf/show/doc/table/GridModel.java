package com.tf.show.doc.table;

import java.util.HashMap;
import java.util.Map;

import com.tf.drawing.DeepCloneable;
import com.tf.drawing.LineFormat;
import com.tf.show.text.AttributeSet;

/**
 * The grids of a table with their attributes: borders (TableConstants.*_BORDER) and merging.
 * A grid that starts a merged cell has V_MERGE and H_MERGE 0 and SPAN set to the last grid of
 * the cell; the grids it covers have their row and column distance from it in V_MERGE and
 * H_MERGE. A grid outside any merge has -1 in both.
 */
public class GridModel implements DeepCloneable {

    /**
     * The attributes of one grid. Missing ones come from the table's default attributes.
     */
    public class Node {
        private final Map<Object, Object> attributes = new HashMap<Object, Object>();

        public Object getAttribute(Object key) {
            if (attributes.containsKey(key))
                return attributes.get(key);
            return defaultAttributes != null ? defaultAttributes.getAttribute(key) : null;
        }

        public void setAttribute(Object key, Object value) {
            attributes.put(key, value);
        }
    }

    private final Node[][] nodes;
    private final AttributeSet defaultAttributes;

    public GridModel(int rowCount, int colCount, AttributeSet defaultAttributes) {
        this.defaultAttributes = defaultAttributes;
        nodes = new Node[rowCount][colCount];
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < colCount; c++) {
                Node node = new Node();
                node.setAttribute(TableConstants.V_MERGE, Integer.valueOf(-1));
                node.setAttribute(TableConstants.H_MERGE, Integer.valueOf(-1));
                nodes[r][c] = node;
            }
        }
    }

    public int getRowCount() {
        return nodes.length;
    }

    public int getColCount() {
        return nodes.length == 0 ? 0 : nodes[0].length;
    }

    public Node getNode(int row, int col) {
        return nodes[row][col];
    }

    public Object getGridAttribute(int row, int col, Object key) {
        return nodes[row][col].getAttribute(key);
    }

    public Object getGridAttribute(Grid grid, Object key) {
        return getGridAttribute(grid.getRowIndex(), grid.getColIndex(), key);
    }

    public void setGridAttribute(Grid grid, Object key, Object value) {
        nodes[grid.getRowIndex()][grid.getColIndex()].setAttribute(key, value);
    }

    /**
     * Sets a border of a grid. A side border is also the opposite border of the neighbouring
     * grid, so both are set.
     */
    public void setGridBorder(Grid grid, Object border, LineFormat format) {
        int r = grid.getRowIndex();
        int c = grid.getColIndex();
        nodes[r][c].setAttribute(border, format);
        if (border == TableConstants.LEFT_BORDER && c > 0) {
            nodes[r][c - 1].setAttribute(TableConstants.RIGHT_BORDER, format);
        } else if (border == TableConstants.RIGHT_BORDER && c + 1 < getColCount()) {
            nodes[r][c + 1].setAttribute(TableConstants.LEFT_BORDER, format);
        } else if (border == TableConstants.TOP_BORDER && r > 0) {
            nodes[r - 1][c].setAttribute(TableConstants.BOTTOM_BORDER, format);
        } else if (border == TableConstants.BOTTOM_BORDER && r + 1 < getRowCount()) {
            nodes[r + 1][c].setAttribute(TableConstants.TOP_BORDER, format);
        }
    }

    /**
     * Merges the grids from the top left to the bottom right grid into one cell.
     */
    public void merge(Grid topLeft, Grid bottomRight) {
        int r0 = topLeft.getRowIndex();
        int c0 = topLeft.getColIndex();
        for (int r = r0; r <= bottomRight.getRowIndex(); r++) {
            for (int c = c0; c <= bottomRight.getColIndex(); c++) {
                nodes[r][c].setAttribute(TableConstants.V_MERGE, Integer.valueOf(r - r0));
                nodes[r][c].setAttribute(TableConstants.H_MERGE, Integer.valueOf(c - c0));
            }
        }
        nodes[r0][c0].setAttribute(TableConstants.SPAN, bottomRight);
    }

    /**
     * Whether the grid is covered by a cell that starts at another grid.
     */
    public boolean isCovered(int row, int col) {
        return intValue(nodes[row][col].getAttribute(TableConstants.V_MERGE)) > 0
                || intValue(nodes[row][col].getAttribute(TableConstants.H_MERGE)) > 0;
    }

    /**
     * Returns the cell the grid belongs to.
     */
    public Cell getCellOf(int row, int col) {
        int v = Math.max(0, intValue(nodes[row][col].getAttribute(TableConstants.V_MERGE)));
        int h = Math.max(0, intValue(nodes[row][col].getAttribute(TableConstants.H_MERGE)));
        Grid start = Grid.getInstance(row - v, col - h);
        Object span = nodes[start.getRowIndex()][start.getColIndex()].getAttribute(TableConstants.SPAN);
        Grid end = span instanceof Grid ? (Grid) span : start;
        return new Cell(start, end);
    }

    private static int intValue(Object o) {
        return o instanceof Integer ? ((Integer) o).intValue() : -1;
    }

    @Override
    public Object clone() {
        GridModel copy = new GridModel(getRowCount(), getColCount(), defaultAttributes);
        for (int r = 0; r < getRowCount(); r++) {
            for (int c = 0; c < getColCount(); c++)
                copy.nodes[r][c].attributes.putAll(nodes[r][c].attributes);
        }
        return copy;
    }
}
