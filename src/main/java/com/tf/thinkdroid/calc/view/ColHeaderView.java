/*
 * Draws the column header strip for one sheet pane and lets the user resize a column by
 * long-pressing near it and dragging. The visible columns come from the SheetViewGuide as a
 * ColViewInfos list, which refreshView rebuilds on each relevant property change or size change;
 * onDraw paints titles, separators and the selected columns from that list. A gesture runs down,
 * long click, moves, up: down records the press, the long click enters resize mode unless the
 * finger already moved, moves fire "colWidthAdjusting" guideline positions, and up fires
 * "colWidthAdjusted" and applies the width. init must run before drawing, because colInfos is only
 * set by refreshView.
 */
package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.tf.common.beans.PropertyChangeEvent;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.util.CalcUtils;
import com.tf.thinkdroid.calc.view.data.CellOffset;
import com.tf.thinkdroid.calc.view.data.ColViewInfo;
import com.tf.thinkdroid.calc.view.data.ColViewInfos;
import com.tf.thinkdroid.calc.view.util.PaintUtils;

public class ColHeaderView extends HeaderView {

	/**
	 * Pane position passed to the view guide both when listing columns and when mapping a touch x
	 * to a column.
	 */
	protected int position;
	/**
	 * Inclusive selected column bounds; setSelection keeps selectedCol1 <= selectedCol2.
	 */
	private int selectedCol1, selectedCol2;
	private boolean drawsSelection;
	/**
	 * moved becomes true once a drag passes touch slop, and it stops a later long click from
	 * entering resize mode.
	 */
	protected boolean resizeMode, moved;
	protected int resizingCol;
	/**
	 * Left and right edges, in view pixels, of the column being resized; the dragged guideline is
	 * never placed left of guidelineMinX.
	 */
	private int guidelineMinX, guidelineX;

	/**
	 * Passed to getColInfos on every refresh; onDraw starts drawing at minus its offsetX.
	 */
	private CellOffset.Col colOffset = new CellOffset.Col();
	private ColViewInfos colInfos;

	private float pressedX, pressedY;
	private int defaultRowHeight;

	public ColHeaderView(Context context, int position) {
		super(context);
		this.position = position;
	}

	public int getPreferredHeight() {
		return defaultRowHeight;
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		return getPreferredHeight();
	}

	/**
	 * Names are compared with ==, so only the identical interned String matches; returns false for
	 * any name not handled here.
	 */
	protected boolean handlePropertyChange(String propName, PropertyChangeEvent evt) {
		
		if (propName == "movedBy") {
			// While frozen, "movedBy" events leave the column list as it is.
			if (!frozen) {
				refreshView(getWidth());
			}
		} else if (propName == "selction") {
			setSelection(viewGuide.getSheet().getSelection().getCurRef());
			refreshView(getWidth());
		} else if (propName == "zoom") {
			onZoomChanged((Float) evt.getNewValue());
			refreshView(getWidth());
		} else if (propName == "selectionVisibility") {
			final boolean drawsSelection = (Boolean) evt.getNewValue();
			// Redraws only when the visibility really flips.
			if (drawsSelection != this.drawsSelection) {
				this.drawsSelection = drawsSelection;
				refreshView(getWidth());
			}
		} else if (propName == "sizeChanged"
				|| propName == "hiddenAttributeChanged"
				|| propName == "cellDataShifted") {
			refreshView(getWidth());
		} else {
			return false;
		}

		return true;
	}

	@Override
	public void init(SheetViewGuide viewGuide) {
		super.init(viewGuide);
		onZoomChanged(viewGuide.getZoomFactor());
		setSelection(viewGuide.getSheet().getSelection().getCurRef());
		refreshView(getWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int viewWidth = getWidth();
		int viewHeight = getHeight();

		Paint linePaint = this.linePaint;
		canvas.drawLine(0, viewHeight - 1, viewWidth, viewHeight - 1, linePaint);

		ColViewInfos colInfos = this.colInfos;
		int count = colInfos.getCount();
		if (count <= 0) {
			return;
		}

		Paint textPaint = this.textPaint;
		Paint selectionPaint = this.selectionPaint;
		SheetViewGuide viewGuide = this.viewGuide;
		float zoomFactor = viewGuide.getZoomFactor();
		boolean drawsSelection = this.drawsSelection;
		int selectedCol1 = this.selectedCol1;
		int selectedCol2 = this.selectedCol2;

		// xOnView starts one pixel left of the first column. With offsetX 0 and width 64, the
		// highlight fills x 0 to 63, the clip spans -1 to 63, and the separator lands at x 63.
		int offsetX = -colOffset.offsetX;
		int xOnView = offsetX - 1;

		// mark a hidden column just before the first visible one
		int firstIndex = colInfos.getInfo(0).index;
		if (firstIndex > 0 && viewGuide.getColWidth(firstIndex - 1, false) <= 0) {
			canvas.drawLine(xOnView + 1, 0, xOnView + 1, viewHeight, linePaint);
		}

		for (int i = 0; i < count; i++) {
			final ColViewInfo info = colInfos.getInfo(i);

			final int index = info.index;
			String title = CalcUtils.toColHeaderTitle(index);

			final int width = info.width;
			// A zero-width (hidden) column gets only a line at the current edge and does not
			// advance xOnView.
			if (width <= 0) {
				canvas.drawLine(xOnView + 1, 0, xOnView + 1, viewHeight,
						linePaint);
				continue;
			}

			if (drawsSelection && index >= selectedCol1 && index <= selectedCol2) {
				canvas.drawRect(xOnView + 1, 0, xOnView + width, viewHeight, selectionPaint);
			}

			// Clipping keeps a long title inside its own column; restore drops the clip before the
			// separator is drawn.
			canvas.save(Canvas.CLIP_SAVE_FLAG);
			canvas.clipRect(xOnView, 0, xOnView + width, viewHeight);

			PaintUtils.drawStyledText(canvas, textPaint, title, null, zoomFactor,
					0, 0.0f, 16777216,
					524288,
					xOnView, 0, width, viewHeight, false, false);
			canvas.restore();

			xOnView += width;
			canvas.drawLine(xOnView, 0, xOnView, viewHeight, linePaint);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Once the finger has moved past slop, the long click is declined.
		if (moved) {
			resizeMode = false;
			return false;
		}

		resizeMode = true;
		final SheetViewGuide viewGuide = this.viewGuide;
		final int col = viewGuide.getColOnView(position, (int) pressedX);

		// a press on the left half of a column resizes the previous column
		int baseCol = col;
		// The press x is compared with half the column width. Column at x 100, width 80: a press
		// at 120 (20 < 40) resizes the previous column, one at 150 resizes this one; column 0
		// never steps back.
		if (col > 0 && (int) pressedX - viewGuide.getXOnView(col) < viewGuide.getColWidth(col, false) >> 1) {
			baseCol--;
		}

		resizingCol = baseCol;
		guidelineMinX = viewGuide.getXOnView(baseCol);
		guidelineX = viewGuide.getXOnView(baseCol + 1);

		// getLeft() shifts the guideline into the parent's coordinates; returning true consumes
		// the long click.
		fireEvent(this, "colWidthAdjusting", null, guidelineX + getLeft());
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the spec's width whatever its mode; the height is always the default row height.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getSuggestedMinimumHeight());
	}

	@Override
	protected boolean onTouchDown(MotionEvent e) {
		pressedX = e.getX();
		pressedY = e.getY();
		// Each new press clears both flags, and returning true keeps the move and up events
		// coming.
		moved = false;
		resizeMode = false;
		return true;
	}

	@Override
	protected boolean onTouchMoved(MotionEvent e) {
		if (resizeMode) {
			// The guideline follows the horizontal drag. With guidelineX 180, guidelineMinX 100, a
			// press at 170 and the finger at 60, x is 70, so 100 is sent.
			int x = guidelineX + (int) (e.getX() - pressedX);
			fireEvent(this, "colWidthAdjusting", null,
					(x <= guidelineMinX ? guidelineMinX: x) + getLeft());
		} else if (!moved && (int) Math.hypot(e.getX() - pressedX, e.getY() - pressedY) >= touchSlop) {
			moved = true;
		}
		return true;
	}

	@Override
	protected boolean onTouchUp(MotionEvent e) {
		boolean delegated;
		if (resizeMode) {
			// Fired first so the dashed guideline is cleared before the width changes.
			fireEvent(this, "colWidthAdjusted", null, null);

			int diff = (int) (e.getX() - pressedX);
			if (diff != 0) {
				// New width is the current width plus the drag; unlike the guideline, it is not
				// clamped, so a result of 0 or less hides the column through resizeCol.
				resizeSelectedCol(resizingCol, viewGuide.getColWidth(resizingCol, false) + diff);
				delegated = true;
			} else {
				delegated = false;
			}
		} else {
			delegated = false;
		}
		return delegated;
	}

	@Override
	protected void onZoomChanged(float zoomFactor) {
		super.onZoomChanged(zoomFactor);
		// The header height follows the default row height at the new zoom; super has already
		// resized the text and requested layout.
		defaultRowHeight = viewGuide.getDefaultRowHeight();
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		handlePropertyChange(evt.getPropertyName(), evt);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		refreshView(w);
	}

	protected void refreshView(int width) {
		// Rebuilds the column list for the given width and schedules a redraw.
		colInfos = viewGuide.getColInfos(position, width, colOffset);
		invalidate();
	}

	protected void resizeCol(int index, int width) {
		final SheetViewGuide viewGuide = this.viewGuide;
		final CVSheet sheet = viewGuide.getSheet();
		final CVColInfo colInfo = viewGuide.getColInfoMgr().newColInfo(index);
		if (width <= 0) {
			colInfo.setHidden(true);
			// A hidden column is reported as a selection covering every row of that column.
			fireEvent(sheet, "hiddenAttributeChanged", null, new CVSelection(0, index, sheet.getMaxRow(), index));
		} else {
			if (colInfo.isHidden()) {
				colInfo.setHidden(false);
			}
			// Stores the unzoomed width, truncated to a short: 150 px at zoom 1.5 is stored as
			// 100.
			colInfo.setSize((short) (width / viewGuide.getZoomFactor()));
			fireEvent(sheet, "sizeChanged", null, null);
		}
	}

	protected void resizeSelectedCol(int index, int width) {
		resizeCol(index, width);

		// Requests a new layout only when the index is below the sheet's getX() value.
		if (index < viewGuide.getSheet().getX()) {
			requestLayout();
		}
	}

	protected void setSelection(CVRange range) {
		final int col1 = range.getCol1();
		final int col2 = range.getCol2();
		// Orders the bounds whichever way the range was dragged.
		if (col2 >= col1) {
			selectedCol1 = col1;
			selectedCol2 = col2;
		} else {
			selectedCol1 = col2;
			selectedCol2 = col1;
		}
	}

}
