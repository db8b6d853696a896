package com.tf.thinkdroid.calc.view;

import android.graphics.Rect;
import android.widget.OverScroller;

import com.tf.awt.Point;
import com.tf.awt.Rectangle;
import com.tf.common.beans.PropertyChangeEvent;
import com.tf.cvcalc.ctrl.filter.chart.EscherRecordHelper.ClientBounds;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVRCBounds;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVShapeBounds;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.RectConvertible;
import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.calc.view.data.CellOffset;
import com.tf.thinkdroid.calc.view.data.ColViewInfo;
import com.tf.thinkdroid.calc.view.data.ColViewInfos;
import com.tf.thinkdroid.calc.view.data.RowViewInfo;
import com.tf.thinkdroid.calc.view.data.RowViewInfos;

/**
 * Keeps the scroll and zoom state of the sheet shown by a {@link BookView} and converts between
 * rows/columns, sheet pixels and the pixels of the four panes.
 * <p>
 * Sheet coordinates are zoomed pixels measured from the top-left of cell A1. The scroll position
 * is the sheet coordinate shown at the top-left of the scrolling pane, so it never goes below the
 * frozen width and height. A pane position has bit 1 set when its columns scroll and bit 2 set
 * when its rows scroll: 0 is the top-left frozen pane, 1 the top-right, 2 the bottom-left and 3
 * the bottom-right pane.
 */
public class SheetViewGuide {

	private BookView bookView;
	private CVSheet sheet;
	private float zoomFactor = 1f;

	private int scrollX;
	private int scrollY;

	/** frozen column and row counts, 0 when the sheet has no frozen panes */
	private int frozenCols;
	private int frozenRows;

	/** cached extents in sheet pixels, -1 when they must be computed again */
	private int totalWidth = -1;
	private int totalHeight = -1;
	private int frozenWidth = -1;
	private int frozenHeight = -1;

	private OverScroller scroller;
	private SheetView animatedView;
	private boolean flingStopped;

	private final Runnable animation = new Runnable() {
		public void run() {
			OverScroller s = scroller;
			if (s != null && s.computeScrollOffset()) {
				moveTo(s.getCurrX(), s.getCurrY());
				if (!s.isFinished() && animatedView != null) {
					animatedView.postOnAnimation(this);
				}
			}
		}
	};

	private final Point movedDistance = new Point();
	private final CellOffset.Col tempColOffset = new CellOffset.Col();
	private final CellOffset.Row tempRowOffset = new CellOffset.Row();
	private final int[] tempResult = new int[2];

	public SheetViewGuide() {
	}

	public SheetViewGuide(BookView bookView, CVSheet sheet, float zoomFactor) {
		recycle(bookView, sheet, zoomFactor);
	}

	/**
	 * Makes this guide show the given sheet at the given zoom. The scroll position is taken from
	 * the position stored in the sheet.
	 */
	public void recycle(BookView bookView, CVSheet sheet, float zoomFactor) {
		stopFling();
		this.bookView = bookView;
		this.sheet = sheet;
		this.zoomFactor = zoomFactor > 0 ? zoomFactor : 1f;
		if (sheet.isFrozen()) {
			frozenCols = Math.max(0, sheet.getX());
			frozenRows = Math.max(0, sheet.getY());
		} else {
			frozenCols = 0;
			frozenRows = 0;
		}
		invalidateExtents();
		int firstCol = sheet.isFrozen() && frozenCols > 0 ? sheet.getColLeft() : sheet.getLeftCol();
		int firstRow = sheet.isFrozen() && frozenRows > 0 ? sheet.getRowTop() : sheet.getTopRow();
		scrollX = clampX(getXOnSheet(Math.max(firstCol, frozenCols), false));
		scrollY = clampY(getYOnSheet(Math.max(firstRow, frozenRows), false));
	}

	private void invalidateExtents() {
		totalWidth = -1;
		totalHeight = -1;
		frozenWidth = -1;
		frozenHeight = -1;
	}

	public CVSheet getSheet() {
		return sheet;
	}

	public CVColInfoMgr getColInfoMgr() {
		return sheet.getColInfoMgr();
	}

	public int getMaxRow() {
		return sheet.getMaxRow();
	}

	public float getZoomFactor() {
		return zoomFactor;
	}

	public int getScrollX() {
		return scrollX;
	}

	public int getScrollY() {
		return scrollY;
	}

	/**
	 * @return the zoomed height of a row of default height, used for the column header.
	 */
	public int getDefaultRowHeight() {
		return sheet.getViewDefaultRowHeight(zoomFactor);
	}

	/**
	 * @return the zoomed margin left of the text of a cell.
	 */
	public float getDefaultMargin() {
		return sheet.getColInfoMgr().getDefaultMargin() * zoomFactor / 2f;
	}

	/**
	 * Cells can't be selected on a chart sheet, nor by the touch that stopped a fling.
	 */
	public boolean isCellSelectable() {
		return sheet.getSheetType() != 2 && !flingStopped;
	}

	/**
	 * @param unzoomed <code>true</code> for the width at 100%.
	 * @return the width in pixels, 0 for a hidden column.
	 */
	public int getColWidth(int col, boolean unzoomed) {
		if (col < 0 || col > sheet.getMaxCol()) {
			return 0;
		}
		return sheet.getColInfoMgr().getViewColWidth(col, unzoomed ? 1f : zoomFactor);
	}

	/**
	 * @param unzoomed <code>true</code> for the height at 100%.
	 * @return the height in pixels, 0 for a hidden row.
	 */
	public int getRowHeight(int row, boolean unzoomed) {
		if (row < 0 || row > sheet.getMaxRow()) {
			return 0;
		}
		return sheet.getViewRowHeight(row, unzoomed ? 1f : zoomFactor, true);
	}

	public int getFrozenWidth() {
		if (sheet == null) {
			return 0;
		}
		if (frozenWidth < 0) {
			frozenWidth = getXOnSheet(frozenCols, false);
		}
		return frozenWidth;
	}

	public int getFrozenHeight() {
		if (sheet == null) {
			return 0;
		}
		if (frozenHeight < 0) {
			frozenHeight = getYOnSheet(frozenRows, false);
		}
		return frozenHeight;
	}

	private int getTotalWidth() {
		if (sheet == null) {
			return 0;
		}
		if (totalWidth < 0) {
			totalWidth = getXOnSheet(sheet.getMaxCol() + 1, false);
		}
		return totalWidth;
	}

	private int getTotalHeight() {
		if (sheet == null) {
			return 0;
		}
		if (totalHeight < 0) {
			totalHeight = getYOnSheet(sheet.getMaxRow() + 1, false);
		}
		return totalHeight;
	}

	/**
	 * @return the sheet x of the left edge of the column.
	 */
	public int getXOnSheet(int col, boolean unzoomed) {
		float zoom = unzoomed ? 1f : zoomFactor;
		CVColInfoMgr mgr = sheet.getColInfoMgr();
		int x = 0;
		for (int c = 0; c < col; c++) {
			x += mgr.getViewColWidth(c, zoom);
		}
		return x;
	}

	/**
	 * @return the sheet y of the top edge of the row.
	 */
	public int getYOnSheet(int row, boolean unzoomed) {
		float zoom = unzoomed ? 1f : zoomFactor;
		// rows past the last stored row all have the default height
		int end = Math.max(sheet.getLastRow() + 1, 0);
		if (row <= end) {
			return sheet.getPixelsBetweenRows(0, row, zoom, true);
		}
		return sheet.getPixelsBetweenRows(0, end, zoom, true)
				+ (row - end) * sheet.getViewRowHeight(end, zoom, true);
	}

	/**
	 * Finds the column at a sheet x; x past the last column gives the last column.
	 */
	private int getColOnSheet(int x, int startCol, int startX, CellOffset.Col out) {
		int maxCol = sheet.getMaxCol();
		int col = startCol;
		int left = startX;
		while (col < maxCol) {
			int w = getColWidth(col, false);
			if (left + w > x) {
				break;
			}
			left += w;
			col++;
		}
		if (out != null) {
			out.index = col;
			out.offsetX = x - left;
		}
		return col;
	}

	private int getRowOnSheet(int y, int startRow, int startY, CellOffset.Row out) {
		int maxRow = sheet.getMaxRow();
		int row = startRow;
		int top = startY;
		int end = Math.max(sheet.getLastRow() + 1, 0);
		if (row <= end) {
			int endTop = top + sheet.getPixelsBetweenRows(row, end, zoomFactor, true);
			int h = getRowHeight(end, false);
			if (endTop <= y && h > 0) {
				// past the stored rows, where every row has the default height
				row = Math.min(maxRow, end + (y - endTop) / h);
				top = endTop + (row - end) * h;
			}
		}
		while (row < maxRow) {
			int h = getRowHeight(row, false);
			if (top + h > y) {
				break;
			}
			top += h;
			row++;
		}
		if (out != null) {
			out.index = row;
			out.offsetY = y - top;
		}
		return row;
	}

	/**
	 * @return the sheet x shown at the left edge of the pane.
	 */
	private int getPaneOriginX(int position) {
		return (position & 1) != 0 ? scrollX : 0;
	}

	private int getPaneOriginY(int position) {
		return (position & 2) != 0 ? scrollY : 0;
	}

	private int getPaneOfCol(int col) {
		return col < frozenCols ? 0 : 1;
	}

	private int getPaneOfRow(int row) {
		return row < frozenRows ? 0 : 2;
	}

	public int getFirstVisibleCol() {
		return getFirstVisibleCol(3);
	}

	public int getFirstVisibleRow() {
		return getFirstVisibleRow(3);
	}

	public int getFirstVisibleCol(int position) {
		return getColOnSheet(getPaneOriginX(position), 0, 0, null);
	}

	public int getFirstVisibleRow(int position) {
		return getRowOnSheet(getPaneOriginY(position), 0, 0, null);
	}

	/**
	 * @return the column at x of the pane.
	 */
	public int getColOnView(int position, int x) {
		return getColOnSheet(getPaneOriginX(position) + x, 0, 0, null);
	}

	public int getRowOnView(int position, int y) {
		return getRowOnSheet(getPaneOriginY(position) + y, 0, 0, null);
	}

	/**
	 * @return the x of the column on the pane it is shown in.
	 */
	public int getXOnView(int col) {
		return getXOnView(getPaneOfCol(col), col);
	}

	public int getYOnView(int row) {
		return getYOnView(getPaneOfRow(row), row);
	}

	public int getXOnView(int position, int col) {
		return getXOnSheet(col, false) - getPaneOriginX(position);
	}

	public int getYOnView(int position, int row) {
		return getYOnSheet(row, false) - getPaneOriginY(position);
	}

	/**
	 * @return the x of the column on a view whose first column is firstCol, scrolled by
	 *         firstOffsetX into it.
	 */
	public int getXOnView(int col, int firstCol, int firstOffsetX) {
		int x = -firstOffsetX;
		if (col >= firstCol) {
			for (int c = firstCol; c < col; c++) {
				x += getColWidth(c, false);
			}
		} else {
			for (int c = col; c < firstCol; c++) {
				x -= getColWidth(c, false);
			}
		}
		return x;
	}

	public int getYOnView(int row, int firstRow, int firstOffsetY) {
		int y = -firstOffsetY;
		if (row >= firstRow) {
			y += sheet.getPixelsBetweenRows(firstRow, row, zoomFactor, true);
		} else {
			y -= sheet.getPixelsBetweenRows(row, firstRow, zoomFactor, true);
		}
		return y;
	}

	/**
	 * Fills the columns shown on a pane of the given width; the first column and the part of it
	 * scrolled out go to offset. At least one column is listed.
	 */
	public ColViewInfos getColInfos(int position, int width, CellOffset.Col offset) {
		ColViewInfos infos = new ColViewInfos();
		getColOnSheet(getPaneOriginX(position), 0, 0, offset);
		int maxCol = sheet.getMaxCol();
		int col = offset.index;
		int x = -offset.offsetX;
		int count = 0;
		do {
			ColViewInfo info = infos.initInfo(count++);
			info.index = col;
			info.width = getColWidth(col, false);
			info.formatIndex = sheet.getColInfoMgr().getColFormatIndex(col);
			x += info.width;
			col++;
		} while (x < width && col <= maxCol);
		infos.setCount(count);
		infos.setOffset(offset.offsetX);
		return infos;
	}

	public RowViewInfos getRowInfos(int position, int height, CellOffset.Row offset) {
		RowViewInfos infos = new RowViewInfos();
		getRowOnSheet(getPaneOriginY(position), 0, 0, offset);
		int maxRow = sheet.getMaxRow();
		int row = offset.index;
		int y = -offset.offsetY;
		int count = 0;
		do {
			RowViewInfo info = infos.initInfo(count++);
			info.index = row;
			info.height = getRowHeight(row, false);
			info.formatIndex = sheet.getRowFormatIndex(row);
			y += info.height;
			row++;
		} while (y < height && row <= maxRow);
		infos.setCount(count);
		infos.setOffset(offset.offsetY);
		return infos;
	}

	/**
	 * Puts the bounds of the range into r, in the coordinates of the area right of and below
	 * the headers. A range wholly under the frozen panes gives an empty rect.
	 */
	public void getRangeBoundsOnView(CVRange range, Rect r) {
		int fw = getFrozenWidth();
		int fh = getFrozenHeight();
		int col1 = range.getCol1();
		int col2 = range.getCol2() + 1;
		int row1 = range.getRow1();
		int row2 = range.getRow2() + 1;
		r.left = toAreaX(col1, fw);
		r.right = toAreaX(col2, fw);
		r.top = toAreaY(row1, fh);
		r.bottom = toAreaY(row2, fh);
		// parts scrolled under the frozen panes are cut off
		if (col1 >= frozenCols && r.left < fw) {
			r.left = fw;
		}
		if (row1 >= frozenRows && r.top < fh) {
			r.top = fh;
		}
		if (r.right < r.left) {
			r.right = r.left;
		}
		if (r.bottom < r.top) {
			r.bottom = r.top;
		}
	}

	private int toAreaX(int col, int fw) {
		int x = getXOnSheet(col, false);
		return col <= frozenCols && frozenCols > 0 ? x : x - scrollX + fw;
	}

	private int toAreaY(int row, int fh) {
		int y = getYOnSheet(row, false);
		return row <= frozenRows && frozenRows > 0 ? y : y - scrollY + fh;
	}

	/**
	 * Works out the scroll position that brings the cell into the given area (coordinates of the
	 * area right of and below the headers), moving as little as possible.
	 */
	public Point getCellViewableLocation(int row, int col, Rectangle area, Point pt) {
		if (pt == null) {
			pt = new Point();
		}
		int fw = getFrozenWidth();
		int fh = getFrozenHeight();
		int x = scrollX;
		int y = scrollY;
		if (col >= frozenCols) {
			int areaLeft = Math.max(area.x, fw);
			int areaRight = area.x + area.width;
			int cellLeft = getXOnSheet(col, false);
			int cellRight = cellLeft + getColWidth(col, false);
			if (cellRight - x + fw > areaRight) {
				x = cellRight + fw - areaRight;
			}
			if (cellLeft - x + fw < areaLeft) {
				x = cellLeft + fw - areaLeft;
			}
		}
		if (row >= frozenRows) {
			int areaTop = Math.max(area.y, fh);
			int areaBottom = area.y + area.height;
			int cellTop = getYOnSheet(row, false);
			int cellBottom = cellTop + getRowHeight(row, false);
			if (cellBottom - y + fh > areaBottom) {
				y = cellBottom + fh - areaBottom;
			}
			if (cellTop - y + fh < areaTop) {
				y = cellTop + fh - areaTop;
			}
		}
		pt.x = clampX(x);
		pt.y = clampY(y);
		return pt;
	}

	private int getPaneWidth() {
		return bookView == null ? 0 : bookView.bottomRightSheet.getWidth();
	}

	private int getPaneHeight() {
		return bookView == null ? 0 : bookView.bottomRightSheet.getHeight();
	}

	private int clampX(int x) {
		int max = Math.max(getFrozenWidth(), getTotalWidth() - getPaneWidth());
		return Math.max(getFrozenWidth(), Math.min(x, max));
	}

	private int clampY(int y) {
		int max = Math.max(getFrozenHeight(), getTotalHeight() - getPaneHeight());
		return Math.max(getFrozenHeight(), Math.min(y, max));
	}

	/**
	 * Scrolls the panes to the sheet position and tells the book view's children.
	 */
	public void moveTo(int x, int y) {
		int oldX = scrollX;
		int oldY = scrollY;
		if (!scrollTo(x, y)) {
			return;
		}
		int dx = scrollX - oldX;
		int dy = scrollY - oldY;
		if (bookView != null) {
			Point distance = movedDistance;
			distance.x = dx;
			distance.y = dy;
			CVModifiableEvent e = CVModifiableEvent.obtain(this, "movedBy", null, distance);
			bookView.propertyChange(e);
			e.recycle();
		}
	}

	private boolean scrollTo(int x, int y) {
		x = clampX(x);
		y = clampY(y);
		if (x == scrollX && y == scrollY) {
			return false;
		}
		scrollX = x;
		scrollY = y;
		return true;
	}

	public void moveDown() {
		int row = getFirstVisibleRow();
		moveTo(scrollX, getYOnSheet(row + 1, false));
	}

	public void moveUp() {
		CellOffset.Row o = tempRowOffset;
		getRowOnSheet(scrollY, 0, 0, o);
		int row = o.offsetY > 0 ? o.index : o.index - 1;
		moveTo(scrollX, getYOnSheet(Math.max(row, 0), false));
	}

	public void moveRight() {
		int col = getFirstVisibleCol();
		moveTo(getXOnSheet(col + 1, false), scrollY);
	}

	public void moveLeft() {
		CellOffset.Col o = tempColOffset;
		getColOnSheet(scrollX, 0, 0, o);
		int col = o.offsetX > 0 ? o.index : o.index - 1;
		moveTo(getXOnSheet(Math.max(col, 0), false), scrollY);
	}

	private OverScroller getScroller(SheetView view) {
		if (scroller == null) {
			scroller = new OverScroller(view.getContext());
		}
		animatedView = view;
		return scroller;
	}

	/**
	 * Starts a fling; the velocities are in pixels per second with the sign of scroll distances.
	 */
	public void startFling(SheetView view, float velocityX, float velocityY) {
		OverScroller s = getScroller(view);
		int fw = getFrozenWidth();
		int fh = getFrozenHeight();
		s.forceFinished(true);
		s.fling(scrollX, scrollY, (int) velocityX, (int) velocityY, fw, clampX(Integer.MAX_VALUE),
				fh, clampY(Integer.MAX_VALUE));
		view.postOnAnimation(animation);
	}

	/**
	 * Scrolls smoothly to the sheet position.
	 */
	public void startScroll(SheetView view, int x, int y) {
		OverScroller s = getScroller(view);
		s.forceFinished(true);
		x = clampX(x);
		y = clampY(y);
		s.startScroll(scrollX, scrollY, x - scrollX, y - scrollY);
		view.postOnAnimation(animation);
	}

	public void stopFling() {
		OverScroller s = scroller;
		flingStopped = s != null && !s.isFinished();
		if (s != null) {
			s.forceFinished(true);
		}
	}

	public int getHorizontalScrollRange() {
		return getTotalWidth() - getFrozenWidth();
	}

	public int getHorizontalScrollOffset() {
		return scrollX - getFrozenWidth();
	}

	public int getHorizontalScrollExtent() {
		return getPaneWidth();
	}

	public int getVerticalScrollRange() {
		return getTotalHeight() - getFrozenHeight();
	}

	public int getVerticalScrollOffset() {
		return scrollY - getFrozenHeight();
	}

	public int getVerticalScrollExtent() {
		return getPaneHeight();
	}

	/**
	 * Converts a rectangle of the book view (below and right of the headers) to sheet pixels in
	 * place.
	 */
	public void viewToSheet(Rectangle r) {
		int fw = getFrozenWidth();
		int fh = getFrozenHeight();
		if (r.x >= fw) {
			r.x += scrollX - fw;
		}
		if (r.y >= fh) {
			r.y += scrollY - fh;
		}
	}

	/**
	 * Converts sheet pixels to the row/column bounds of a shape.
	 *
	 * @param unzoomed <code>true</code> when r is in pixels at 100%.
	 */
	public CVShapeBounds sheetToModel(Rectangle r, boolean unzoomed) {
		float zoom = unzoomed ? 1f : zoomFactor;
		int[] result = tempResult;
		CVShapeBounds.calcRowNOffset(sheet, zoom, 0, Math.max(r.y, 0), result);
		int row1 = result[0];
		int rowOffset1 = result[1];
		CVShapeBounds.calcRowNOffset(sheet, zoom, 0, Math.max(r.y + r.height, 0), result);
		int row2 = result[0];
		int rowOffset2 = result[1];
		CVShapeBounds.calcColNOffset(sheet, zoom, 0, Math.max(r.x, 0), result);
		int col1 = result[0];
		int colOffset1 = result[1];
		CVShapeBounds.calcColNOffset(sheet, zoom, 0, Math.max(r.x + r.width, 0), result);
		int col2 = result[0];
		int colOffset2 = result[1];
		return new CVShapeBounds(new CVRCBounds(row1, rowOffset1, col1, colOffset1, row2,
				rowOffset2, col2, colOffset2));
	}

	/**
	 * Converts the bounds of a shape, or of a child of a group, to sheet pixels.
	 *
	 * @param unzoomed <code>true</code> for pixels at 100%.
	 */
	public Rectangle modelToSheet(IShape shape, boolean unzoomed) {
		IClientBounds bounds = shape.getBounds();
		// a top-level shape read from an xls file holds its cell anchor in ClientBounds
		boolean anchored = bounds instanceof ClientBounds && !(shape.getContainer() instanceof IShape);
		if (bounds instanceof CVShapeBounds || anchored) {
			float zoom = unzoomed ? 1f : zoomFactor;
			CVRCBounds rc = anchored ? ((ClientBounds) bounds).getRowColBounds()
					: ((CVShapeBounds) bounds).getRcBounds();
			int x1 = CVShapeBounds.calcX(0, rc.getCol1(), rc.getColOffset1(), sheet, zoom);
			int y1 = CVShapeBounds.calcY(0, rc.getRow1(), rc.getRowOffset1(), sheet, zoom);
			int x2 = CVShapeBounds.calcX(0, rc.getCol2(), rc.getColOffset2(), sheet, zoom);
			int y2 = CVShapeBounds.calcY(0, rc.getRow2(), rc.getRowOffset2(), sheet, zoom);
			return new Rectangle(x1, y1, x2 - x1, y2 - y1);
		}
		if (bounds instanceof ChildBounds && shape.getContainer() instanceof IShape) {
			Rectangle parent = modelToSheet((IShape) shape.getContainer(), unzoomed);
			return ((ChildBounds) bounds).toRectangle(parent);
		}
		if (bounds instanceof RectConvertible) {
			return ((RectConvertible) bounds).toRectangle(shape);
		}
		return new Rectangle();
	}

	/**
	 * Follows the events the book view passes on before its children see them.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (sheet == null) {
			return;
		}
		String name = event.getPropertyName();
		if (name == "movedBy") {
			// moves made here were already applied
			if (event.getSource() != this) {
				Point distance = (Point) event.getNewValue();
				scrollTo(scrollX + distance.x, scrollY + distance.y);
			}
		} else if (name == "zoom") {
			float zoom = ((Float) event.getNewValue()).floatValue();
			if (zoom > 0 && zoom != zoomFactor) {
				// keeps the same cell at the top-left
				int col = getFirstVisibleCol();
				int row = getFirstVisibleRow();
				zoomFactor = zoom;
				invalidateExtents();
				scrollX = clampX(getXOnSheet(col, false));
				scrollY = clampY(getYOnSheet(row, false));
			}
		} else if (name == "sizeChanged" || name == "hiddenAttributeChanged"
				|| name == "cellDataShifted" || name == "cellFormat") {
			invalidateExtents();
			scrollX = clampX(scrollX);
			scrollY = clampY(scrollY);
		}
	}
}
