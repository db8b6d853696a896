/*
 * Converts between pixel positions in the sheet view and cell-anchored shape coordinates, and
 * holds a shape's row/column bounds as its client bounds. calcColNOffset and calcRowNOffset take a
 * start cell and a pixel offset and return the cell the offset lands in, plus a position inside it
 * scaled to 0..1024 across a column or 0..256 down a row. calcX and calcY, with their Double
 * forms, go the other way. All widths and heights come from the sheet at the given zoom, so both
 * directions agree only when they use the same zoom.
 */
package com.tf.cvcalc.doc;

import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;

public class CVShapeBounds implements IClientBounds {
    public static final IShape.Key KEY_ROTATED_BOUNDS = new IShape.Key("Calc", "rotatedBounds");
    public static final IShape.Key KEY_GROUP_BOUNDS = new IShape.Key("Calc", "groupBounds");
    public static final IShape.Key KEY_SHAPE_LOCATION = new IShape.Key("Calc", "shapeLocation");

    private boolean isValid = false;
    private CVRCBounds rcBounds;

    public CVShapeBounds(CVRCBounds rcBounds) {
        this.rcBounds = rcBounds;
    }

    /**
     * Writes the landing column to writeBack[0] and the scaled in-column offset to writeBack[1],
     * so writeBack needs two slots. Example: startCol 2, offset 50, all columns 40 px wide. Since
     * 40 ≤ 50, curCol becomes 3 with xDump 40. The total of 80 ends the loop, and the remaining 10
     * px give 10*1024/40+0.5, which rounds to 256.
     */
    public static void calcColNOffset(CVSheet sheet, float viewZoom, int startCol, int offset, int writeBack[]) {
        // Find the column the offset falls into, walking left for negative offsets
        int curCol = ((offset >= 0) ? startCol : (startCol - 1));
        // A negative offset from column 0 has no column to its left, so the start column with
        // offset 0 is returned.
        if (curCol < 0) {
            writeBack[0] = startCol;
            writeBack[1] = 0;
            return;
        }
        int colWidth = sheet.getColInfoMgr().getViewColWidth(curCol, viewZoom);
        int xDump = 0;
        int absOffset = Math.abs(offset);
        // colWidth is the running total of the widths walked so far, and xDump is the total before
        // curCol. The loop ends once the total exceeds the offset.
        while (colWidth <= absOffset) {
            // Calculate next column index (begins at zero)
            curCol = ((offset >= 0) ? (curCol + 1) : (curCol - 1));

            // Walking past either sheet edge pins curCol to that edge and stops the walk;
            // calcColOffset later clamps the leftover pixels to the column's width.
            if (curCol < 0) {
                curCol = 0;
                break;
            } else if (curCol > sheet.getMaxCol()) {
                curCol = sheet.getMaxCol();
                break;
            }

            CVColInfo colInfo = sheet.getColInfoMgr().getColInfo(curCol);
            // When the offset ends exactly on a boundary and the next column is hidden, the walk
            // stops at that hidden column with nothing left over.
            if ((colWidth == absOffset) && (colInfo != null) && (colInfo.isHidden())) {
                xDump = colWidth;
                break;
            }
            xDump = colWidth;
            // Add the length
            colWidth += sheet.getColInfoMgr().getViewColWidth(curCol, viewZoom);
        }

        writeBack[0] = curCol;
        // For a negative offset, colWidth + offset is the distance from curCol's left edge.
        // Example: startCol 5, offset -30, columns 20 px wide: the walk reaches column 3 with a
        // total of 40, giving 10.
        writeBack[1] = calcColOffset(curCol, ((offset >= 0) ? (offset - xDump) : (colWidth + offset)), sheet, viewZoom);
    }

    /**
     * Clamps the pixel offset to 0..column width, then scales it to 1024ths, rounding to nearest.
     */
    private static short calcColOffset(int col, int xDump, CVSheet sheet, float viewZoom) {
        double colWidth = sheet.getColInfoMgr().getViewColWidth(col, viewZoom);
        int offset = ((xDump < 0) ? 0 : xDump);
        offset = ((offset > colWidth) ? (int) colWidth : offset);
        return (short) (((double) (offset * 1024)) / colWidth + 0.5);
    }

    /**
     * Walks over rows the same way calcColNOffset walks over columns, using the sheet's view row
     * heights and row hidden flags, and scales the in-row offset to 0..256.
     */
    public static void calcRowNOffset(CVSheet sheet, float viewZoom, int startRow, int offset, int writeBack[]) {
        // Find the row the offset falls into, walking up for negative offsets
        int curRow = ((offset >= 0) ? startRow : (startRow - 1));
        if (curRow < 0) {
            writeBack[0] = startRow;
            writeBack[1] = 0;
            return;
        }
        int rowHeight = sheet.getViewRowHeight(curRow, viewZoom, true);
        int yDump = 0;
        int absOffset = Math.abs(offset);
        while (rowHeight <= absOffset) {
            // Calculate next row index (begins at zero)
            curRow = ((offset >= 0) ? (curRow + 1) : (curRow - 1));

            if (curRow < 0) {
                curRow = 0;
                break;
            } else if (curRow > sheet.getMaxRow()) {
                curRow = sheet.getMaxRow();
                break;
            }

            CVRow row = sheet.get(curRow);
            if ((rowHeight == absOffset) && (row != null) && (row.isHidden())) {
                yDump = rowHeight;
                break;
            }
            yDump = rowHeight;
            // Add the length
            rowHeight += sheet.getViewRowHeight(curRow, viewZoom, true);
        }

        writeBack[0] = curRow;
        writeBack[1] = calcRowOffset(curRow, ((offset >= 0) ? (offset - yDump) : (rowHeight + offset)), sheet, viewZoom);
    }

    private static short calcRowOffset(int row, int yDump, CVSheet sheet, float viewZoom) {
        double rowHeight = sheet.getViewRowHeight(row, viewZoom, true);
        int offset = ((yDump < 0) ? 0 : yDump);
        offset = ((offset > rowHeight) ? (int) rowHeight : offset);
        return (short) (((double) (offset * 256)) / rowHeight + 0.5);
    }

 	/**
	 * Calculates the shape X coordinate in view pixels
	 */
    public static int calcX(int startColIndex, int endColIndex, int endXOfs, CVSheet sheet, float viewZoom) {
        return (int) Math.round(calcXDouble(startColIndex, endColIndex, endXOfs, sheet, viewZoom));
    }

	/**
	 * Starts from the sheet's pixel count between the two columns, negated when the start column
	 * lies right of the end column. It then adds endXOfs/1024 of the end column's width; for
	 * example, endXOfs 512 on a 40 px column adds 20.
	 */
	public static double calcXDouble(int startColIndex, int endColIndex, int endXOfs, CVSheet sheet, float viewZoom) {
		int minColIndex = Math.min(startColIndex, endColIndex);
		int maxColIndex = Math.max(startColIndex, endColIndex);
		int pixel = sheet.getPixelsBetweenCols(minColIndex, maxColIndex, viewZoom);
		pixel = (startColIndex > endColIndex) ? pixel * -1 : pixel;
		return pixel + sheet.getColInfoMgr().getViewColWidth(endColIndex, viewZoom) * endXOfs / 1024.0;
	}

	/**
	 * Calculates the shape Y coordinate in view pixels
	 */
    public static int calcY(int startRowIndex, int endRowIndex, int endYOfs, CVSheet sheet, float viewZoom) {
        return (int)Math.round(calcYDouble(startRowIndex, endRowIndex, endYOfs, sheet, viewZoom));
    }

	public static double calcYDouble(int startRowIndex, int endRowIndex, int endYOfs, CVSheet sheet, float viewZoom) {
		int minRowIndex = Math.min(startRowIndex, endRowIndex);
		int maxRowIndex = Math.max(startRowIndex, endRowIndex);
		int pixel = sheet.getPixelsBetweenRows(minRowIndex, maxRowIndex, viewZoom, true);
		pixel = (startRowIndex > endRowIndex) ? pixel * -1 : pixel;
		return pixel + sheet.getViewRowHeight(endRowIndex, viewZoom, true) * endYOfs / 256.0;
	}

	/**
	 * The clone refers to the same rcBounds object.
	 */
	public Object clone() {
	    return new CVShapeBounds(rcBounds);
	}

	public CVRCBounds getRcBounds() {
	    return rcBounds;
	}

	public void invalidate() {
	    isValid = false;
	}

	/**
	 * clientBounds must be a CVShapeBounds, or the cast throws ClassCastException. Its rcBounds
	 * reference is taken over and this object is marked invalid.
	 */
	public void setBounds(IClientBounds clientBounds) {
	    CVShapeBounds clonedBounds = (CVShapeBounds) clientBounds;
	    this.rcBounds = clonedBounds.rcBounds;
	    invalidate();
	}

    public String toString() {
        return rcBounds.toString();
    }
}
