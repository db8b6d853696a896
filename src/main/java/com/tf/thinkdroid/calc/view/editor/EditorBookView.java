/*
 * Editing variant of the book view: it installs editor header, sheet and selection views, and
 * reacts to property changes for selection, copy, cut, clear-copy and before-save. The selection
 * overlay draws an XOR outline around the selection with the active cell cut out, plus a dashed
 * rectangle around the copy source when one is set. Before saving, each sheet's shapes get rotated
 * and group bounds stored on them. inputCellData writes text into the selection and then updates
 * row heights and column widths. setViewerMode switches the selection display off and on and fires
 * a viewerMode event.
 */
package com.tf.thinkdroid.calc.view.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelXorXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.AffineTransform;
import com.tf.awt.geom.GeneralPath;
import com.tf.calc.ctrl.edit.CVSelectionCopyData;
import com.tf.calc.doc.Book;
import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.common.beans.PropertyChangeEvent;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVMergedCells;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVShapeBounds;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.util.TransformUtil;
import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.calc.view.ColHeaderView;
import com.tf.thinkdroid.calc.view.RowHeaderView;
import com.tf.thinkdroid.calc.view.SheetView;
import com.tf.thinkdroid.calc.view.SheetViewGuide;

public class EditorBookView extends BookView {
	/**
	 * Keeps the active cell (or the merged area it falls in) and the copy source as ranges. The
	 * matching Rect fields are reused on every draw instead of being allocated.
	 */
	protected class EditorSelectionView extends BookView.SelectionView {
		private boolean copyMode;
		private Paint outlinePaint;
		private Paint copyAreaPaint;
		private CVRange activeRange;
		private Rect activeBounds;
		private CVRange copySourceRange;
		private Rect copySourceBounds;

		public EditorSelectionView(Context context) {
			super(context);

			Paint p = new Paint();
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(3F);
			// Drawing with XOR against white inverts the pixels underneath, so the 3px outline
			// shows on any cell colour.
			p.setXfermode(new PixelXorXfermode(0xFFFFFFFF));
			outlinePaint = p;

			// Dash pattern of 3 drawn, 3 skipped.
			float[] intervals = new float[2];
			intervals[0] = 3F;
			intervals[1] = intervals[0];

			p = new Paint();
			// Copies the outline settings first so the copy marquee is also a 3px XOR stroke, only
			// dashed.
			p.set(outlinePaint);
			p.setPathEffect(new DashPathEffect(intervals, 0F));
			copyAreaPaint = p;

			activeRange = new CVRange();
			activeBounds = new Rect();
			copySourceRange = new CVRange();
			copySourceBounds = new Rect();
		}

		@Override
		protected boolean drawSelection(Canvas canvas, Rect bounds) {
			boolean drawn;

			if (viewerMode) {
				drawn = super.drawSelection(canvas, bounds);
			} else {
				if (!bounds.isEmpty()) {
					Rect r = activeBounds;
					// The range is converted to view coordinates and shifted one pixel up and left
					// to sit on the grid lines.
					viewGuide.getRangeBoundsOnView(activeRange, r);
					r.offset(-1, -1);
					int n = -1;
					if (!r.isEmpty()) {
						// The active cell is clipped out with DIFFERENCE so the base selection
						// drawing leaves it uncovered; the +1 on right and bottom also excludes
						// its border pixels. n stays -1 when nothing was saved, so no restore is
						// done.
						n = canvas.save(Canvas.CLIP_SAVE_FLAG);
						canvas.clipRect(r.left, r.top, r.right + 1, r.bottom + 1,
								Region.Op.DIFFERENCE);
					}

					super.drawSelection(canvas, bounds);

					if (n >= 0) {
						canvas.restoreToCount(n);
					}

					// Drawn after the clip is restored so the outline is not cut by the
					// active-cell hole.
					canvas.drawRect(bounds, outlinePaint);
				}

				// In editor mode the return value reflects only the copy marquee: true when it was
				// drawn, false when there is no copy area or its bounds are empty.
				if (copyMode) {
					Rect r = copySourceBounds;
					viewGuide.getRangeBoundsOnView(copySourceRange, r);
					r.offset(-1, -1);
					if (!r.isEmpty()) {
						canvas.drawRect(r, copyAreaPaint);
						drawn = true;
					} else {
						drawn = false;
					}
				} else {
					drawn = false;
				}
			}

			return drawn;
		}

		/**
		 * A null range switches copy mode off; otherwise copySourceRange is updated through set
		 * rather than replaced.
		 */
		protected void setCopyArea(CVRange range) {
			if (range == null) {
				copyMode = false;
			} else {
				copyMode = true;
				copySourceRange.set(range);
			}
		}

		@Override
		public void setRange(CVSelection sel) {
			super.setRange(sel);

			CVMergedCells mergedCells = activeSheet.getMergedCells();
			CVRange activeRange = sel.getActiveRange();
			// When the active range intersects a merge, the merged range is kept instead, so the
			// cut-out in drawSelection covers the whole merged cell.
			CVRange mergedRange = mergedCells.getIntersectsRange(activeRange);
			this.activeRange.set(mergedRange != null ? mergedRange : activeRange);
		}
	}

	/**
	 * Twice the platform's scaled edge slop, used as the margin when the viewport follows a
	 * selection drag.
	 */
	private int edgeSlop;
	private boolean viewerMode;

	public EditorBookView(Context context) {
		super(context);
		init();
	}

	public EditorBookView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditorBookView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Shapes rotated by 45 to 135 or 225 to 315 degrees get their sheet rectangle turned 90
	 * degrees about its centre, which swaps width and height. For example, 100x40 at (0,0) has
	 * centre (50,20) and becomes 40x100 at (30,-30).
	 */
	private static CVShapeBounds createRotatedBounds(SheetViewGuide guide, double rotation,
			IShape shape) {
		Rectangle r = guide.modelToSheet(shape, true);

		// shapes turned by roughly a quarter turn get their bounds swapped
		if (rotation >= 45.0 && rotation < 135.0 || rotation >= 225.0 && rotation < 315.0) {
			double cx = r.getCenterX();
			double cy = r.getCenterY();
			AffineTransform at = AffineTransform.getRotateInstance(Math.PI / 2, cx, cy);
			GeneralPath gp = new GeneralPath(r);
			gp.transform(at);
			r.setFrame(gp.getBounds2D());
		}

		return guide.sheetToModel(r, true);
	}

	private void init() {
		edgeSlop = ViewConfiguration.get(getContext()).getScaledEdgeSlop() << 1;
	}

	/**
	 * One SheetViewGuide is recycled across all sheets that have shapes, and the bounds of each
	 * top-level shape are stored on it.
	 */
	private void putDrawingMetaInfo() {
		CVBook book = this.book;
		int n = book.getSheetCount();
		SheetViewGuide guide = null;
		for (int i = 0; i < n; ++i) {
			CVSheet sheet = book.getSheet(i);
			IShapeList shapeList = sheet.getShapeList();
			int shapeCount = shapeList.size();

			if (shapeCount > 0) {
				guide = recycleViewGuide(guide, sheet, 1);
				for (int j = 0; j < shapeCount; ++j) {
					IShape shape = shapeList.get(j);
					rotateBounds(guide, shape);
				}
			}
		}
	}

	private static void rotateBounds(SheetViewGuide guide, IShape msShape) {
		double angle = msShape.getRotation();
		if (angle != 0D) {
			// Negative angles are brought into range by adding 360, so -30 becomes 330, which
			// falls outside both quarter-turn bands and leaves the bounds unswapped.
			while (angle < 0D) {
				angle += 360D;
			}

			CVShapeBounds bounds = createRotatedBounds(guide, angle, msShape);
			msShape.put(CVShapeBounds.KEY_ROTATED_BOUNDS, bounds);
		}

		// Groups also store their sheet bounds, and their children are handled by
		// rotateChildBounds.
		if (msShape instanceof GroupShape) {
			Rectangle bounds = guide.modelToSheet(msShape, true);
			msShape.put(CVShapeBounds.KEY_GROUP_BOUNDS, bounds);

			GroupShape group = (GroupShape) msShape;
			int n = group.countChildren();
			for (int j = 0; j < n; ++j) {
				IShape child = group.getChild(j);
				rotateChildBounds(guide, child);
			}
		}
	}

	/**
	 * For children the rotation test is TransformUtil.needBoundsRotation and the angle is not
	 * normalised here. Nested groups are walked recursively, storing group bounds at each level.
	 */
	private static void rotateChildBounds(SheetViewGuide guide, IShape child) {
		double angle = child.getRotation();
		if (TransformUtil.needBoundsRotation(angle)) {
			Rectangle b = guide.modelToSheet(child, true);
			TransformUtil.rotateBounds(b);
			child.put(CVShapeBounds.KEY_ROTATED_BOUNDS, b);
		}

		if (child instanceof GroupShape) {
			Rectangle b = guide.modelToSheet(child, true);
			child.put(CVShapeBounds.KEY_GROUP_BOUNDS, b);
			GroupShape g = (GroupShape) child;
			int n = g.countChildren();
			for (int j = 0; j < n; ++j) {
				IShape c = g.getChild(j);
				rotateChildBounds(guide, c);
			}
		}
	}

	/**
	 * Only the editor selection view supports a copy area; any other selection view ignores the
	 * call.
	 */
	private void setCopyArea(CVRange range) {
		if (selectionView instanceof EditorSelectionView) {
			((EditorSelectionView) selectionView).setCopyArea(range);
		}
	}

	private void updateColWidth(CVRegion region, boolean defaultFillStyle) {
		// A new manager is built for every call, with defaultFillStyle passed straight through.
		ColWidthUpdateMgr mgr = new ColWidthUpdateMgr(book, defaultFillStyle);
		mgr.updateColWidth(region);
	}

	private void updateRowHeight(CVRegion region) {
		RowHeightUpdateMgr rowUpdator = new RowHeightUpdateMgr(book);
		rowUpdator.update(region);
	}

	@Override
	protected void afterChangeSheet() {
		// Every sheet switch reapplies the current viewer mode and clears the copy marquee.
		setViewerMode(viewerMode);
		setCopyArea(null);
	}

	@Override
	protected ColHeaderView createColHeaderView(Context context, int layoutResId) {
		return new EditorColHeaderView(context, layoutResId);
	}

	@Override
	protected RowHeaderView createRowHeaderView(Context context, int layoutResId) {
		return new EditorRowHeaderView(context, layoutResId);
	}

	@Override
	protected SelectionView createSelectionView(Context context) {
		return new EditorSelectionView(context);
	}

	@Override
	protected SheetView createSheetView(Context context, int layoutResId) {
		return new EditorSheetView(context, layoutResId);
	}

	@Override
	public Book getBook() {
		return (Book) super.getBook();
	}

	@Override
	public Sheet getCurrentSheet() {
		return (Sheet) super.getCurrentSheet();
	}

	@Override
	protected boolean handlePropertyChange(String propertyName, PropertyChangeEvent evt) {
		boolean processed = false;

		if (super.handlePropertyChange(propertyName, evt)) {
			processed = true;
		} else {
			// Selection and merge changes reload the sheet's selection, so setRange recomputes the
			// merged active range.
			if (propertyName == "selction" || propertyName == "merge") {
				selectionView.setRange(activeSheet.getSelection());
				selectionView.invalidate();
			} else if (propertyName == "selectionAdjusting") {
				CVRange newRange = (CVRange) evt.getNewValue();
				selectionView.setRange(newRange);

				int edgeSlop = this.edgeSlop;
				CVSheet sheet = activeSheet;
				// The viewport follows the moving corner (row2, col2) with edgeSlop on both axes,
				// but only for cell ranges; whole-row or whole-column selections do not scroll.
				if (!newRange.isEntireCol(sheet) && !newRange.isEntireRow(sheet)) {
					int row = newRange.getRow2();
					int col = newRange.getCol2();
					dragCellOntoViewport(row, col, edgeSlop, edgeSlop, true);
				}
			} else if (propertyName == "copy"
					|| propertyName == "cut") {
				// Only the first copied range is marked; a null clip or an empty range list leaves
				// the marquee unchanged, but the view is still redrawn.
				CVSelectionCopyData clip = (CVSelectionCopyData) evt.getNewValue();
				if (clip != null) {
					CVRange[] ranges = clip.getRanges();
					if (ranges != null && ranges.length > 0) {
						setCopyArea(ranges[0]);
					}
				}

				selectionView.invalidate();
			} else if (propertyName == "clearCopy") {
				setCopyArea(null);

				selectionView.invalidate();
			} else if (propertyName == "beforeSave") {
				// Of the branches handled here, only beforeSave reports the event as processed.
				ensureVisibleSheet();

				// save the current viewing state of the current sheet
				saveCurrentSheetState();

				putDrawingMetaInfo();

				processed = true;
			}
		}

		return processed;
	}

	/**
	 * Cell data is written when either adjust flag is set or the text differs from the active
	 * cell's content. Row heights and then column widths are updated, and a clone of the selection
	 * is returned. When nothing is written the result is null.
	 */
	public CVSelection inputCellData(String data, boolean noAdjustColWidth, boolean noAdjustRowHeight,
			boolean noAdjustFormulas) throws FormulaException, CircularRefException {
		Sheet sheet = (Sheet) this.activeSheet;
		CVSelection transaction;
		CVSelection sel = sheet.getSelection();
		if (noAdjustRowHeight
				|| noAdjustColWidth
				|| !data.equals(getCellContent(sel.getActiveRow(), sel.getActiveCol()))) {
			sheet.setCellDataThrowable(sel, data, noAdjustFormulas, noAdjustColWidth,
					noAdjustRowHeight, null);
			updateRowHeight(sel);
			updateColWidth(sel, noAdjustColWidth);
			transaction = (CVSelection) sel.clone();
		} else {
			transaction = null;
		}

		return transaction;
	}

	@Override
	public boolean isViewerMode() {
		return viewerMode;
	}

	public void setViewerMode(boolean viewerMode) {
		this.viewerMode = viewerMode;
		// The selection is hidden in viewer mode and shown otherwise. An open finder is closed,
		// and listeners get a viewerMode event carrying the new value.
		showSelection(!viewerMode);
		if (isFinderShown()) {
			showFinder(false);
		}
		fireEvent(CVModifiableEvent.obtain(this,
				"viewerMode", null, Boolean.valueOf(viewerMode)));
	}
}
