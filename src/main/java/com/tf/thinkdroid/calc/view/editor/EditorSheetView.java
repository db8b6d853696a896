/*
 * Adds editing behavior to the sheet view: redraws after document property changes, moves the cell
 * cursor on single taps, and builds a rectangular selection from a double tap followed by a drag.
 * The drag keeps two reused ranges. adjustingRange holds the raw anchor-to-finger rectangle.
 * expandedRange is that rectangle grown to take in every merged range it touches, and it is what
 * gets broadcast on moves and committed on release. The merge list is captured when the double tap
 * goes down and reused for each move. onDown stores the press position, which onSingleTapUp later
 * maps to a cell.
 */
package com.tf.thinkdroid.calc.view.editor;

import android.content.Context;
import android.view.MotionEvent;

import com.tf.common.beans.PropertyChangeEvent;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.thinkdroid.calc.view.SheetView;
import com.tf.thinkdroid.calc.view.SheetViewGuide;

/**
 * An implementation of a SheetView
 */
public class EditorSheetView extends SheetView {
        
    /**
     * Anchor of the double-tap drag. row2 and col2 follow the finger without normalizing, so they
     * may lie above or left of row1 and col1.
     */
    private CVRange adjustingRange;
    /**
     * adjustingRange widened to cover any merged ranges it overlaps; listeners see this range
     * during moves, and it becomes the selection on release.
     */
    private CVRange expandedRange;
    /**
     * Snapshot of the sheet's merged ranges, taken on the double tap's down event; null until the
     * first such gesture.
     */
    private CVRange[] merges;
    
    private boolean viewerMode;
    
    /**
     * Press position saved by onDown and used by onSingleTapUp in place of the tap-up coordinates.
     */
    private float pressedX;
    private float pressedY;

    public EditorSheetView(Context context, int pos) {
        super(context, pos);
        
        adjustingRange = new CVRange();
        expandedRange = new CVRange();
    }
    
    protected boolean handlePropertyChange(String propertyName, PropertyChangeEvent event) {
        if(super.handlePropertyChange(propertyName, event)) {
            return true;
        }
        
        // Every branch refreshes the film at the current size and invalidates. Formatting, data,
        // shift and merge changes also clear the film's border format cache before the refresh.
        if(propertyName == "cellFormat"
                || propertyName == "cellData"
                || propertyName == "cellDataShifted" 
                || propertyName == "merge") {
            film.clearBorderFormatCache();
            refreshFilm(getWidth(), getHeight());
            invalidate();
            
            return true;
        } else if (propertyName == "cellContent"
                || propertyName == "cellDataCopyPasted"
                || propertyName == "cellDataCutPasted"
                || propertyName == "clearCopy" 
                || propertyName == "recalced") { 
            
            refreshFilm(getWidth(), getHeight());
            invalidate();
            
            return true;
        } else if(propertyName == "hiddenAttributeChanged" || propertyName == "autofit") {
            refreshFilm(getWidth(), getHeight());
            invalidate();
            return true;
        } else if(propertyName == "viewerMode") {
            boolean viewerMode = ((Boolean) event.getNewValue()).booleanValue();
            if(this.viewerMode != viewerMode) {
                this.viewerMode = viewerMode;
            }
            return true;
        }
        
        return false;
    }
    
    public boolean isViewerMode() {
        return viewerMode;
    }

    /**
     * Down seeds the ranges, each move extends them, and up or cancel commits the selection. In
     * viewer mode it returns false and handles nothing.
     */
    public boolean onDoubleTapEvent(MotionEvent event) {
        if(viewerMode) {
            return false;
        }
        
        int eventAction = event.getAction();

        if (eventAction == MotionEvent.ACTION_MOVE) {
            SheetViewGuide viewGuide = this.viewGuide;
            int fullCol = viewGuide.getColOnView(position, (int) event.getX());
            int fullRow = viewGuide.getRowOnView(position, (int) event.getY());

            CVRange adjustingRange = this.adjustingRange;
            // Nothing happens while the finger stays in the same cell.
            if (adjustingRange.getCol2() != fullCol
                    || adjustingRange.getRow2() != fullRow) {
                adjustingRange.setRow2WithoutNormalize(fullRow);
                adjustingRange.setCol2WithoutNormalize(fullCol);

                int row1 = adjustingRange.getRow1();
                int col1 = adjustingRange.getCol1();
                CVRange expandedRange = this.expandedRange;
                // expandedRange is rebuilt from the anchor on each move rather than grown from its
                // last state, so pulling the drag back also shrinks the selection.
                expandedRange.set(row1, col1, fullRow, fullCol);
                if (merges != null) {
                    expandRange(expandedRange, merges, 0, merges.length);

                    // When the anchor lies below or right of the finger, the expanded bounds are
                    // swapped to run from the anchor side toward the finger, as adjustingRange
                    // does. For example, row bounds 3..11 become 11..3.
                    if (row1 > fullRow) {
                        int tmp = expandedRange.getRow1();
                        expandedRange.setRow1WithoutNormalize(expandedRange
                                .getRow2());
                        expandedRange.setRow2WithoutNormalize(tmp);
                    }
                    if (col1 > fullCol) {
                        int tmp = expandedRange.getCol1();
                        expandedRange.setCol1WithoutNormalize(expandedRange
                                .getCol2());
                        expandedRange.setCol2WithoutNormalize(tmp);
                    }
                }

                notifier.fireEvent(this.event.modify("selectionAdjusting",
                        null, expandedRange));
            }
        } else if (eventAction == MotionEvent.ACTION_DOWN) {
            // Long press stays off for the rest of the double-tap gesture and is turned back on at
            // up or cancel.
            setLongPressEnabled(false);

            // The anchor is the active cell's range, or the merged range intersecting it when
            // there is one, so the drag starts from a full merge.
            CVRange activeRange = sheet.getSelection()
                    .getActiveRange();
            CVRange mergeRange = sheet.getMergedCells()
                    .getIntersectsRange(activeRange);
            if (mergeRange != null) { // start from the merged range covering the active cell
                activeRange = mergeRange;
            }
            merges = sheet.getMergedCells().getMerges();

            CVRange adjustingRange = this.adjustingRange;
            adjustingRange.set(activeRange);
            expandedRange.set(activeRange);

            notifier.fireEvent(this.event.modify("selectionAdjusting",
                    null, adjustingRange));
        } else if (eventAction == MotionEvent.ACTION_UP
                || eventAction == MotionEvent.ACTION_CANCEL) {
            setLongPressEnabled(true);

            CVSelection selection = (CVSelection) sheet.getSelection()
                    .clone();

            CVRange adjustingRange = this.adjustingRange;

            CVRange expandedRange = this.expandedRange;
            expandedRange.setRow1(expandedRange.getRow1());
            expandedRange.setCol1(expandedRange.getCol1());

            // The active cell goes to adjustingRange's row1 and col1, the anchor start, while the
            // selected area is the merge-expanded rectangle.
            selection.setActiveRC(adjustingRange.getRow1(), adjustingRange
                    .getCol1());
            selection.set(expandedRange.getRow1(), expandedRange.getCol1(),
                    expandedRange.getRow2(), expandedRange.getCol2());

            sheet.setSelection(selection);
        }
        
        return true;
    }
    
    /**
     * Keeps the press coordinates for onSingleTapUp and always reports the down as consumed.
     */
    public boolean onDown(MotionEvent ev) {
        super.onDown(ev);
        
        pressedX = ev.getX();
        pressedY = ev.getY();
        
        return true;
    }

    /**
     * Outside viewer mode, a tap moves the selection to the cell under the press point when the
     * guide allows cell selection, and counts as handled either way.
     */
    public boolean onSingleTapUp(MotionEvent ev) {
        if(viewerMode) {
            return false;
        }
        
        SheetViewGuide viewGuide = this.viewGuide;
        if(viewGuide.isCellSelectable()) {
            sheet.initSelection(
                    viewGuide.getRowOnView(position, (int) pressedY),
                    viewGuide.getColOnView(position, (int) pressedX));
        }
        return true;
    }
    
    // grows the range until it fully contains every merged range it touches
    private static void expandRange(CVRange range, CVRange[] allRange, int start, int end) {
        int row1 = range.getRow1();
        int row2 = range.getRow2();
        int col1 = range.getCol1();
        int col2 = range.getCol2();
        
        for(int i = start; i < end; i++) {
            CVRange merge = allRange[i];
            if(!range.contains(merge) && merge.intersects(row1, col1, row2, col2)) {
                range.union(merge);
                
                expandRange(range, allRange, start, i + 1);
                
                row1 = range.getRow1();
                row2 = range.getRow2();
                col1 = range.getCol1();
                col2 = range.getCol2();
            }
        }
    }
}
