/*
 * Builds a table grid from the absolute bounds of a table's children and then fills a GridModel
 * from them. buildGridModel drives the work. buildInternalTableModel first turns each distinct
 * child edge into row heights and column widths and creates rowGrids, colGrids and tableModel.
 * Because the later per-child passes read and write that state, it must run before readTextbox or
 * readLineFormat. Textbox children then become cell spans, and every other child becomes a border
 * format on the grids it lies on. All positions are made relative to the smallest x and y edge.
 */
package com.tf.show.doc.table;

import com.tf.awt.Point;
import com.tf.awt.Rectangle;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.RectangularBounds;
import com.tf.show.filter.binary.DocumentRecordConverter;

import java.util.Arrays;
import java.util.HashSet;

class GridModelBuilder {

    private GridValues rowGrids;
    private GridValues colGrids;
    private GridModel tableModel;

    /**
     * @param children table children whose bounds define the grid lines
     * @return top-left corner of the table
     */
    private Point buildInternalTableModel(IShapeList children) {
        
        // Sets drop edges shared by neighbouring children, so each grid line is counted once.
        HashSet<Integer> rows = new HashSet<Integer>();
        HashSet<Integer> cols = new HashSet<Integer>();

        for (int i = 0; i < children.size(); i++) {
            IShape child = children.get(i);

            Rectangle childRect = (Rectangle) child.get(DocumentRecordConverter.PPT_BOUNDS);

            int y1 = childRect.y;
            rows.add(new Integer(y1));

            int y2 = childRect.y + childRect.height;
            rows.add(new Integer(y2));

            int x1 = childRect.x;
            cols.add(new Integer(x1));

            int x2 = childRect.x + childRect.width;
            cols.add(new Integer(x2));
        }

        Integer[] rs = rows.toArray(new Integer[rows.size()]);
        Integer[] cs = cols.toArray(new Integer[cols.size()]);

        Arrays.sort(rs);
        Arrays.sort(cs);

        // N distinct edges make N-1 intervals; y edges 100, 150 and 200 give heights 50 and 50. At
        // least one child is required, since with none these lengths would be -1.
        int rowValues[] = new int[rs.length - 1];
        int colValues[] = new int[cs.length - 1];

        for( int i = 0; i < rowValues.length; i++) {
            rowValues[i] = rs[i + 1] - rs[i];
        }
        for( int i = 0; i < colValues.length; i++) {
            colValues[i] = cs[i + 1] - cs[i];
        }

        int rowCount = rowValues.length;
        int colCount = colValues.length;
                        
        tableModel = new GridModel(rowCount, colCount, TableConstants.DEFAULT_NOLINE_CELL_ATTRIBUTE);
        rowGrids = new GridValues(rowValues);
        colGrids = new GridValues(colValues);
                
        // The smallest edges form the table's top-left corner; the later passes subtract it so
        // positions start at 0, as GridValues offsets do.
        int parent1x = cs[0];
        int parent1y = rs[0];

        return new Point(parent1x, parent1y);
    }
    
    /**
     * @param parent1 top-left corner of the table
     */
    private void readLineFormat(IShape child, Point parent1) {
        
        Rectangle childRect = (Rectangle) child.get(DocumentRecordConverter.PPT_BOUNDS);

        if(childRect.width == 0) { // vertical line
            
            int y1 = childRect.y - parent1.y;
            int y2 = childRect.y + childRect.height - parent1.y;

            int x1 = childRect.x - parent1.x;

            // The +1 and -1 keep the probes inside the line's end rows, because getIndexOf gives a
            // shared boundary to the earlier row. With heights 50 and 50, a line from 50 to 100
            // probes 51 and 99 and covers only row 1.
            for(int y = rowGrids.getIndexOf(y1 + 1); y <= rowGrids.getIndexOf(y2 - 1); y++) {
                int curRow = y;
                            
                // The column starting at x1 gets the line as its left border. A line on the
                // table's right edge probes past the last column, gets -1, and becomes the last
                // column's right border. With widths 100 and 100, x1 = 100 gives column 1 left and
                // x1 = 200 gives column 1 right.
                int curIndex = colGrids.getIndexOf(x1 + 1);
                
                if(curIndex != -1) {
                    
                    Grid g = Grid.getInstance(curRow, curIndex);
                    tableModel.setGridBorder(g, TableConstants.LEFT_BORDER, child.getLineFormat());
                    
                } else {
                    
                    Grid g = Grid.getInstance(curRow, colGrids.size() - 1);
                    tableModel.setGridBorder(g, TableConstants.RIGHT_BORDER, child.getLineFormat());
                }
            }

        } else if(childRect.height == 0) { // horizontal line
            
            int x1 = childRect.x - parent1.x;
            int x2 = childRect.x + childRect.width - parent1.x;
            int y1 = childRect.y - parent1.y;

            // Same scheme with the axes swapped: top border of the row starting at y1, or bottom
            // border of the last row for the table's bottom edge.
            for(int x = colGrids.getIndexOf(x1 + 1); x <= colGrids.getIndexOf(x2 - 1); x++) {
                int curCol = x;

                int curIndex = rowGrids.getIndexOf(y1 + 1);
                
                if(curIndex != -1) {
                    
                    Grid g = Grid.getInstance(curIndex, curCol);
                    tableModel.setGridBorder(g, TableConstants.TOP_BORDER, child.getLineFormat());
                    
                } else {
                    
                    Grid g = Grid.getInstance(rowGrids.size() - 1, curCol);
                    tableModel.setGridBorder(g, TableConstants.BOTTOM_BORDER, child.getLineFormat());
                }
            }
        } else { // diagonal line
            
            // A diagonal is stored on the single grid holding its top-left corner.
            int curRow = rowGrids.getIndexOf(childRect.y - parent1.y + 1);
            int curColumn = colGrids.getIndexOf(childRect.x - parent1.x + 1);
            
            Object attr;
            // One flip alone selects the up diagonal, mirroring TableShape's export, which sets
            // only flipH for it; no flip or both flips select down.
            if (child.isFlipH() ^ child.isFlipV()) {
                attr = TableConstants.DIAGONAL_UP_BORDER;
            } else {
                attr = TableConstants.DIAGONAL_DOWN_BORDER;
            }
            
            Grid g = Grid.getInstance(curRow, curColumn);
            tableModel.setGridBorder(g, attr, child.getLineFormat());
        }
    }

    /**
     * @param parent top-left corner of the table
     */
    private void readTextbox(IShape child, Point parent) {

        Rectangle childRect = (Rectangle) child.get(DocumentRecordConverter.PPT_BOUNDS);

        // Shrinking the rectangle by 1 on each side puts its corners inside the first and last
        // grids it covers, not on boundaries that getIndexOf would give to a neighbour.
        int x1 = childRect.x - parent.x + 1;
        int y1 = childRect.y - parent.y + 1;
        int x2 = childRect.x + childRect.width - parent.x - 1;
        int y2 = childRect.y + childRect.height - parent.y - 1;

        Grid topLeft = Grid.getInstance(rowGrids.getIndexOf(y1), colGrids.getIndexOf(x1));
        Grid bottomRight = Grid.getInstance(rowGrids.getIndexOf(y2), colGrids.getIndexOf(x2));
        
        IClientBounds bounds = child.getBounds();
        // Only rectangular bounds are replaced with grid-based CellBounds; other bound types are
        // kept.
        if (bounds instanceof RectangularBounds) {
            child.setBounds(new CellBounds(topLeft, bottomRight));
        }
        
        // A textbox over more than one grid merges that block in the model.
        if(!topLeft.equals(bottomRight)) {
            tableModel.merge(topLeft, bottomRight);
        }
    }

    void buildGridModel(IShapeList children, Rectangle tableRect) {

        Point parent = buildInternalTableModel(children);
        
        for (int i = 0; i < children.size(); i++) {
            IShape child = children.get(i);

            // shape type 1 is a cell textbox, anything else is a border line
            if (child.getShapeType() == 1) {
                readTextbox(child, parent);
            } else {
                readLineFormat(child, parent);
            }
        }
    }

    GridValues getColGridValues() {
        return colGrids;
    }

    GridModel getGridModel() {
        return tableModel;
    }

    GridValues getRowGridValues() {
        return rowGrids;
    }
}
