package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.tf.common.beans.PropertyChangeEvent;
import com.tf.cvcalc.base.util.CVUnitConverter;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.view.data.CellOffset;
import com.tf.thinkdroid.calc.view.data.RowViewInfo;
import com.tf.thinkdroid.calc.view.data.RowViewInfos;
import com.tf.thinkdroid.calc.view.util.PaintUtils;

/**
 * RowHeaderView is ruler view that is located in left side of SheetView.
 */
public class RowHeaderView extends HeaderView {
    /**
     * getTextWidths receives these characters in this order, so numberWidthCache[d] ends up
     * holding the drawn width of digit d.
     */
    private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
    /**
     * the position of which sheet is the row header represent for.
     */
    protected int position;
    private float[] numberWidthCache;
    private CellOffset.Row rowOffset;
    private RowViewInfos rowInfos;
    private int selectedRow1;
    private int selectedRow2;
    /**
     * Sets if selection visible.
     */
    private boolean drawsSelection;
    protected int resizingRow;
    protected boolean resizeMode;
    private int guidelineMinY;
    private int guidelineY;
    private int minimumWidth;
    private float pressedX;
    private float pressedY;
    protected boolean moved;

    /**
     * Creates row header and sets the row position.
     * @param context context.
     * @param position row position.
     */
    public RowHeaderView(Context context, int position) {
        super(context);
        numberWidthCache = new float[10];
        rowOffset = new CellOffset.Row();
        this.position = position;
    }

    /**
     * Returns the display width that is needed in order to show the given natural number.
     * @param number the number.
     * @return the display width.
     */
    protected float getNaturalNumberDisplayWidth(int number) {
        if (number < 0) {
            throw new IllegalArgumentException("negative number: " + number);
        }
        float naturalNumberDisplayWidth = 0;
        float[] numberWidthCache = this.numberWidthCache;
        if (number == 0) {
            naturalNumberDisplayWidth = numberWidthCache[0];
        } else {
            // Sums the cached width of each decimal digit, so 120 measures width[0] + width[2] +
            // width[1]. This is only valid once onZoomChanged has filled the cache.
            do {
                naturalNumberDisplayWidth += numberWidthCache[number % 10];
                number /= 10;
            } while (number > 0);
        }
        return naturalNumberDisplayWidth;
    }

    /**
     * Calculates and returns preferred width according to the given height.
     * @param height - the height in pixels.
     * @return the preferred width.
     */
    public int getPreferredWidth(int height) {
        // save the information for later use
        rowInfos = viewGuide.getRowInfos(position, height, rowOffset);
        
        RowViewInfos rowInfos = this.rowInfos;
        int maxIndex = 0;
        if (rowInfos != null && rowInfos.getCount() > 0) {
            maxIndex = rowInfos.getLastInfo().index;
        }
        // Labels are one-based, so the widest label is the last visible index plus one; an empty
        // or null rowInfos still measures the label "1". For example, last index 99 is measured as
        // "100".
        maxIndex++;

        // calculate
        int width = (int) (getNaturalNumberDisplayWidth(maxIndex) + viewGuide.getDefaultMargin() * 2 + 0.5F) + 1;
        width = width < minimumWidth ? minimumWidth : width;
        return width;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return minimumWidth;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init(SheetViewGuide viewGuide) {
        super.init(viewGuide);
        // Zoom must be applied before refreshView, because the preferred width reads
        // numberWidthCache and minimumWidth.
        onZoomChanged(viewGuide.getZoomFactor());
        setSelection(viewGuide.getSheet().getSelection().getCurRef());
        
        refreshView(getHeight());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Paint bgPaint = linePaint;
        // as the location of line is at right side, the rect wouldn't be painted.
        canvas.drawLine(width - 1, 0, width - 1, height, bgPaint);
        
        // draw texts
        RowViewInfos rowInfos = this.rowInfos;
        // Needs rowInfos from getPreferredWidth, so init or a measure pass must have run before
        // the first draw.
        int rowInfoCnt = rowInfos.getCount();
        if (rowInfoCnt <= 0) {
            return;
        }
        
        Paint textPaint = this.textPaint;
        Paint borderPaint = this.linePaint;
        Paint paint = this.selectionPaint;
        SheetViewGuide viewGuide = this.viewGuide;
        float zoom = viewGuide.getZoomFactor();
        boolean drawsSelection = this.drawsSelection;
        int selectedRow1 = this.selectedRow1;
        int selectedRow2 = this.selectedRow2;
        
        // adjust initial y value. currently y is the bottom line of the cell.
        int y = -rowOffset.offsetY - 1;
        RowViewInfo info;
        
        int minIndex = rowInfos.getInfo(0).index;
        // If the row just above the first visible row is hidden, this marks the boundary at the
        // top edge, as the loop does for hidden rows inside the view.
        if (minIndex > 0 && viewGuide.getRowHeight(minIndex - 1, false) <= 0) {
            canvas.drawLine(0, y + 1, width, y + 1, bgPaint);
        }
        
        for (int i = 0; i < rowInfoCnt; i++) {
            info = rowInfos.getInfo(i);
            int rowHeight = info.height;
            
            // A hidden row gets only a line and does not advance y, so several hidden rows in a
            // row share one line.
            if (rowHeight <= 0) {
                canvas.drawLine(0, y + 1, width, y + 1, borderPaint);
                continue;
            }
            
            int rowIndex = info.index;
            
            // This test relies on setSelection keeping selectedRow1 <= selectedRow2.
            if (drawsSelection && rowIndex >= selectedRow1 && rowIndex <= selectedRow2) {
                canvas.drawRect(0, y + 1, width, y + rowHeight, paint);
            }
            
            // draw the number
            // 1. clip the region to draw the text
            // 2. draw the text relative to the row ref.
            int horizontalAlignment = 0;
            float rotation = 0;
            int forecolor = 0x01000000;
            int bgcolor = 0x00100000;
            boolean underLine = false;
            boolean strikeThrough = false;
            
            // Clipping keeps a label taller than a short row from spilling into its neighbours.
            // Every save must be matched by the restore below.
            canvas.save(Canvas.CLIP_SAVE_FLAG);
            canvas.clipRect(0, y, width, y + rowHeight);
            // the row label starts at 1.
            rowIndex += 1;
            PaintUtils.drawStyledText(canvas, textPaint, String.valueOf(rowIndex), null, zoom, horizontalAlignment, rotation, forecolor, bgcolor,
                0, y, width, rowHeight, underLine, strikeThrough);
            canvas.restore();
            
            // y moves to this row's bottom line, which is also the top boundary of the next row.
            y += rowHeight;
            canvas.drawLine(0, y, width, y, borderPaint);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onLongClick(View v) {
        boolean ret = false;
        // A drag that passed touchSlop before the long press fired cancels resizing for this
        // gesture.
        if (moved) {
            resizeMode = false;
        } else {
            resizeMode = true;
            SheetViewGuide viewGuide = this.viewGuide;
            int position = this.position;
            int pressedY = (int) this.pressedY;
            int row = viewGuide.getRowOnView(position, pressedY);
            if (row > viewGuide.getMaxRow()) {
                // set to end of rows
                row = viewGuide.getMaxRow();
            } else if (row > 0) {
                // when we press the upper half of a row, we resize the previous row.
                int rowY = viewGuide.getYOnView(row);
                // Half the row height is the threshold. For a 20 px row, a press 5 px below its
                // top gives 5 < 10, so the previous row is resized. Row 0 has no previous row and
                // is never reduced here.
                if (pressedY - rowY < viewGuide.getRowHeight(row, false) >> 1) {
                    row--;
                }
            }
            resizingRow = row;
            
            // The guideline starts on the row's bottom edge and may not move above its top edge.
            // getTop() turns the view-local y into the parent's coordinates.
            guidelineMinY = viewGuide.getYOnView(row);
            guidelineY = viewGuide.getYOnView(row + 1);
            fireEvent(this, "rowHeightAdjusting", null, (guidelineY + getTop()));
            ret = true;
        }
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getPreferredWidth(height), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        refreshView(h);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onTouchDown(MotionEvent event) {
        this.pressedX = event.getX();
        this.pressedY = event.getY();
        // Per-gesture state is reset on every press.
        moved = false;
        resizeMode = false;
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onTouchMoved(MotionEvent event) {
        if (resizeMode) {
            // The guideline follows the drag from its start position and is clamped at the row's
            // top, so it never shows a negative height.
            int y = guidelineY + (int) (event.getY() - pressedY);
            y = y <= guidelineMinY ? guidelineMinY : y;
            fireEvent(this, "rowHeightAdjusting", null, (y + getTop()));
        } else if (!moved) {
            // Once moved becomes true it stays true until the next touch down, so a long press is
            // rejected after any drag beyond touchSlop.
            int dist = (int) Math.hypot(event.getX() - pressedX, event.getY() - pressedY);
            if (dist >= touchSlop) {
                moved = true;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onTouchUp(MotionEvent event) {
        boolean ret = false;
        if (resizeMode) {
            // This is fired whenever a resize ends, even with no movement, so listeners can drop
            // the guideline. True is returned only when a size actually changed.
            fireEvent(this, "rowHeightAdjusted", null, null);
            
            // The total drag since the press is added to the current height. This value is not
            // clamped, so dragging above the row's top gives a height <= 0, which resizeRow treats
            // as hiding the row.
            int diff = (int) (event.getY() - pressedY);
            if (diff != 0) {
                int row = resizingRow;
                resizeSelectedRow(row, viewGuide.getRowHeight(row, false) + diff);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onZoomChanged(float zoom) {
        super.onZoomChanged(zoom);
        // str
        Paint textPaint = this.textPaint;
        float[] numberWidthCache = this.numberWidthCache;
        textPaint.getTextWidths(DIGITS, 0, numberWidthCache.length, numberWidthCache);
        // minimum width
        int minimumWidth = (int) ((numberWidthCache[0] + viewGuide.getDefaultMargin()) * 2 + 0.5F);
        this.minimumWidth = minimumWidth + 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        handlePropertyChange(evt.getPropertyName(), evt);
    }

    /**
     * Handles property change and return whether the event is handled or not.
     * @param key the key.
     * @param evt the property change event.
     * @return <code>true</code> if it is handled, or <code>false</code>.
     */
    protected boolean handlePropertyChange(String key, PropertyChangeEvent evt) {
        // Keys are compared by reference, so a property name matches only when the same interned
        // String instance arrives, such as a literal.
        if (key == "movedBy") {
            // While frozen, scrolling does not change the header, so movedBy is ignored.
            if (!frozen) {
                refreshView(getHeight());
            }
        } else if (key == "selectionAdjusting") {
            // Here the new range comes in the event itself; the branch below re-reads the current
            // selection from the sheet.
            setSelection((CVRange) evt.getNewValue());
            refreshView(getHeight());
        } else if (key == "selction") {
            setSelection(viewGuide.getSheet().getSelection().getCurRef());
            refreshView(getHeight());
        } else if (key == "zoom") {
            onZoomChanged((Float)evt.getNewValue());
            refreshView(getHeight());
        } else if (key == "selectionVisibility") {
            boolean visible = (Boolean) evt.getNewValue();
            // Redraws only when visibility actually changes.
            if (visible != drawsSelection) {
                drawsSelection = visible;
                refreshView(getHeight());
            }
        } else if (key == "sizeChanged"
            || key == "hiddenAttributeChanged"
            || key == "cellDataShifted") {
            refreshView(getHeight());
        } else {
            // Unknown keys report false so a caller can tell the event was not handled here.
            return false;
        }
        return true;
    }

    /**
     * Refreshes view according to the given height. After refreshing, it invalidates the view.
     * @param height the view height. 
     */
    protected void refreshView(int height) {
        // preferred width may be changed according to the height
        int width = getPreferredWidth(height); // will be set as width.
        // if preferred width is not same with view size
        if (getWidth() != width) {
            requestLayout();
        }
        invalidate();
    }

    /**
     * Resizes a row and fire an event.
     * @param row a row index.
     * @param height a height to set.
     */
    protected void resizeRow(int row, int height) {
        SheetViewGuide viewGuide = this.viewGuide;
        CVSheet sheet = viewGuide.getSheet();
        
        // A row that does not exist yet is created so its hidden flag or size can be stored.
        CVRow mrow = sheet.get(row);
        // if there is no row, create one here.
        if (mrow == null) {
            mrow = sheet.newRow(row);
        }
        
        // A non-positive height hides the row and leaves its stored size unchanged. Listeners are
        // told which full-width row changed.
        if (height <= 0) {
            mrow.setHidden(true);
            fireEvent(sheet, "hiddenAttributeChanged", null, new CVSelection(row, 0, row, sheet.getMaxCol()));
        } else {
            if (mrow.isHidden()) {
                mrow.setHidden(false);
            }
            
            mrow.setUnSync(true);
            
            float zoom = viewGuide.getZoomFactor();
            // View pixels are divided by zoom to get unzoomed pixels, then converted to twips. The
            // cast to short truncates the fraction.
            double value = (double) height / zoom;
            value = CVUnitConverter.pixelToTwip(value);
            mrow.setSize((short) value);
            fireEvent(sheet, "sizeChanged", null, null);
        }
    }

    /**
     * Resizes SELECTED rows.
     * In multiple selection case, resizes only one row.
     * @param row a row index.
     * @param height a height.
     */
    protected void resizeSelectedRow(int row, int height) {
        resizeRow(row, height);
        if (row < viewGuide.getSheet().getY()) {
            requestLayout();
        }
    }

    /**
     * Selects rows related to the given range.
     * @param curRef current range.
     */
    protected void setSelection(CVRange curRef) {
        int selectedRow1 = curRef.getRow1();
        int selectedRow2 = curRef.getRow2();
        
        // Orders the pair so a range selected upward still gives row1 <= row2.
        if (selectedRow2 >= selectedRow1) {
            this.selectedRow1 = selectedRow1;
            this.selectedRow2 = selectedRow2;
        } else {
            this.selectedRow1 = selectedRow2;
            this.selectedRow2 = selectedRow1;
        }
    }

}
