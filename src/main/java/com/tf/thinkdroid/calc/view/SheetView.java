package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tf.awt.Point;
import com.tf.common.beans.PropertyChangeEvent;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.view.data.CellOffset;
import com.tf.thinkdroid.common.view.DualMotionEvent;

/**
 * Draws a sheet.
 */
public class SheetView extends AbsSheetView {

	/** The sheet painter. */
	protected SheetPainter sheetPainter;

	/** The film for drawing the sheet. */
	protected SheetFilm film = new SheetFilm();

	protected SheetViewGuide viewGuide;
	protected CVSheet sheet;

	private boolean frozen;
	private CellOffset.Row firstRowOffset = new CellOffset.Row();
	private CellOffset.Col firstColOffset = new CellOffset.Col();
	private Point tempPoint = new Point();

	/** The position number. */
	protected int position;

	private PivotZoomInfo pivotZoomInfo;
	private float distanceOnPinch;

	/**
	 * Constructs <code>SheetView</code>.
	 * 
	 * @param context
	 * @param position the sheet position.
	 */
	public SheetView(Context context, int position) {
		super(context);

		this.position = position;
		film.sheetPosition = position;

		this.sheetPainter = new SheetPainter();
		film.sheetBg = Color.WHITE;

		// Only the view at position 0 starts frozen. A frozen view keeps its film when "movedBy"
		// arrives, so it does not scroll with the other views.
		if (position == 0)
			this.frozen = true;
	}

	/**
	 * Handles a property change event.
	 * 
	 * @param propertyName the property name.
	 * @param event the property changed event.
	 * @return whether the event was handled.
	 */
	protected boolean handlePropertyChange(String propertyName, PropertyChangeEvent event) {

		boolean handled = false;

		// A frozen view still reports "movedBy" as handled, but it skips the film refresh and the
		// redraw.
		if (propertyName == "movedBy") {
			if (!frozen) {
				refreshFilm(getWidth(), getHeight());
				invalidate();
			}
			handled = true;
		} else if (propertyName == "sizeChanged") {
			refreshFilm(getWidth(), getHeight());
			invalidate();
			handled = true;
		}
		return handled;
	}

	/**
	 * Initializes the sheet view.
	 * 
	 * @param viewGuide the sheet view controller.
	 */
	public void init(SheetViewGuide viewGuide) {

		this.sheet = viewGuide.getSheet();

		this.viewGuide = viewGuide;

		film.init(sheet);
		film.drawsGrids = true;
		film.viewGuide = viewGuide;

		// refreshFilm calls viewGuide, so the guide must be set and the film initialized before
		// this call.
		refreshFilm(getWidth(), getHeight());

		invalidate();
	}

	@Override
	public boolean onDown(MotionEvent e) {

		// Stop fling.
		viewGuide.stopFling();

		return true;
	}

	@Override
	protected void onDraw(@SuppressWarnings("hiding") Canvas canvas) {

		// Do painting.
		sheetPainter.paint(canvas, film);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		// Velocities are negated so the fling uses the same sign as the scroll distances that
		// GestureDetector reports (old position minus new).
		viewGuide.startFling(this, -velocityX, -velocityY);

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return false;
	}

	@Override
	public boolean onPinch(DualMotionEvent e1, DualMotionEvent e2) {

		// The zoom saved at pinch start is scaled by the ratio of the current finger distance to
		// the starting distance. For example, zoom 1.0, start 200px, now 300px gives 1.5. This
		// relies on onPinchStart having run first.
		float newZoom = pivotZoomInfo.zoomFactor * (e2.getDistance() / distanceOnPinch);
		notifier.fireEvent(event.modify("pivotZoomAdjusting", null, newZoom));

		return true;
	}

	@Override
	public boolean onPinchEnd(DualMotionEvent e1, DualMotionEvent e2) {

		float newZoom = pivotZoomInfo.zoomFactor * (e2.getDistance() / distanceOnPinch);
		notifier.fireEvent(event.modify("pivotZoomAdjusted", null, newZoom));

		return true;
	}

	@Override
	public boolean onPinchStart(DualMotionEvent e) {

		// Get view information.
		SheetViewGuide vc = viewGuide;

		int vpn = position;
		int e1X = (int)e.getX();
		int e1Y = (int)e.getY();
		int e2X = (int)e.getX2();
		int e2Y = (int)e.getY2();

		// Get the pivot point.
		int pivotX = (e1X + e2X) >> 1;
		// The pivot is the midpoint of the two fingers; the shift halves the sum. For example, 100
		// and 301 give 200.
		int pivotY = (e1Y + e2Y) >> 1;

		// Get the row and column coordinates.
		int pivotCol = vc.getColOnView(vpn, pivotX);
		int pivotRow = vc.getRowOnView(vpn, pivotY);

		// Get the distance from the bound.
		int distFromColBound = pivotX - vc.getXOnView(pivotCol);
		// The pivot's pixel offset inside its cell, measured from the cell's left and top edges.
		int distFromRowBound = pivotY - vc.getYOnView(pivotRow);

		// Save the row and column coordinates.

		if (pivotZoomInfo == null) {
			pivotZoomInfo = new PivotZoomInfo();
		}

		// One PivotZoomInfo is reused for every pinch. Listeners of "pivotZoomStarted" receive
		// this same object, and the next pinch overwrites it.
		PivotZoomInfo pfi = pivotZoomInfo;
		pfi.x = pivotX;
		pfi.y = pivotY;

		pfi.col = pivotCol;
		pfi.row = pivotRow;

		// Save the ratio of the distances from the bounds to the column and
		// row size.
		pfi.colBoundRatio = distFromColBound / (float)vc.getColWidth(pfi.col, false);
		// The offset is kept as a fraction of the cell size, so the pivot can stay on the same
		// spot of the cell at a new zoom. For example, 30px into a 60px column gives 0.5.
		pfi.rowBoundRatio = distFromRowBound / (float)vc.getRowHeight(pfi.row, false);

		// Save the zoom value.
		pfi.zoomFactor = vc.getZoomFactor();

		pfi.viewPosition = vpn;

		this.distanceOnPinch = e.getDistance();

		notifier.fireEvent(event.modify("pivotZoomStarted", null, pivotZoomInfo));

		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		// One Point is reused for every scroll, so listeners must read it during the event and not
		// keep it.
		Point distance = tempPoint;
		// The casts drop fractional pixels.
		distance.x = (int)distanceX;
		distance.y = (int)distanceY;

		notifier.fireEvent(event.modify("movedBy", null, distance));

		return true;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {

		sheetPainter.setSize(w, h);

		// Refresh the film using the size.
		refreshFilm(w, h);
	}

	@Override
	public final void propertyChange(PropertyChangeEvent event) {

		String propertyName = event.getPropertyName();

		// Handle the property change event.
		handlePropertyChange(propertyName, event);
	}

	/**
	 * Refreshes the film.
	 * 
	 * @param width the width of the view.
	 * @param height the height of the view.
	 */
	protected void refreshFilm(int width, int height) {

		SheetFilm f = film;
		CellOffset.Col cellColOffset = firstColOffset;
		CellOffset.Row cellRowOffset = firstRowOffset;

		// Save the row and column information.
		f.rowInfos = viewGuide.getRowInfos(position, height, cellRowOffset);
		f.colInfos = viewGuide.getColInfos(position, width, cellColOffset);

		// Save the top-left position.
		f.firstRow = cellRowOffset.index;
		f.firstCol = cellColOffset.index;

		f.firstOffsetX = cellColOffset.offsetX;
		f.firstOffsetY = cellRowOffset.offsetY;
	}
}
