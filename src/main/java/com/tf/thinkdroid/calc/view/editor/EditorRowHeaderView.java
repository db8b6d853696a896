/*
 * Turns touches on a row header in edit mode into whole-row selections on the sheet. A touch-down
 * loads adjustingRange with the row under the finger across every column. A drag in selection mode
 * moves only the range's far row and fires "selectionAdjusting", which handlePropertyChange shows
 * as the header highlight. Touch-up writes the range into the sheet's CVSelection and fires a
 * selection event. While a "viewerMode" property event has set viewerMode, the three touch
 * handlers hand everything to the superclass.
 */
package com.tf.thinkdroid.calc.view.editor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tf.common.beans.PropertyChangeEvent;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.view.RowHeaderView;
import com.tf.thinkdroid.calc.view.SheetViewGuide;

public class EditorRowHeaderView extends RowHeaderView {
    
    /**
     * Reused range for the current gesture: set to one full row on touch-down, its row2 extended
     * while dragging, and read back on touch-up.
     */
    private CVRange adjustingRange;
    
    /**
     * Holds the value of the last "viewerMode" property event; when true, the touch handlers skip
     * all selection logic.
     */
    private boolean viewerMode;
    /**
     * True while a drag should extend the row selection. It is set by a quick second tap on the
     * selected row, or by an accepted long click outside resize mode.
     */
    private boolean selectionMode;
    /**
     * Set when a long click fires before the finger moved; a touch-up after it then selects
     * nothing unless selectionMode is also set.
     */
    private boolean longClicked;
    
    /**
     * Down time of the last gesture that ended in a selection, compared with the next down time to
     * detect a double tap.
     */
    private long lastDownTime;
    /**
     * Platform double-tap window in milliseconds, read once from ViewConfiguration.
     */
    private int doubleTapTimeout;
    
    public EditorRowHeaderView(Context context, int position) {
        super(context, position);
        
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        adjustingRange = new CVRange();
    }
    
    /**
     * The superclass gets the event first; this method then handles the editor-only property names
     * and returns false for any other name.
     */
    protected boolean handlePropertyChange(String propertyName, PropertyChangeEvent event) {
        if(super.handlePropertyChange(propertyName, event)) {
            return true;
        }
        
        if(propertyName == "selectionAdjusting") {
            // The range comes from this view's drag events or from another sender. It becomes the
            // header highlight, and the header is redrawn at its current height.
            CVRange adjustingRange = (CVRange) event.getNewValue();
            setSelection(adjustingRange);
            refreshView(getHeight());
            
            return true;
            
        } else if(propertyName == "viewerMode") {
            boolean viewerMode = ((Boolean) event.getNewValue()).booleanValue();
            if(this.viewerMode != viewerMode) {
                this.viewerMode = viewerMode;
            }
            return true;
        } else if (propertyName == "autofit") {
            refreshView(getHeight());
            return true;
        }
        return false;
    }
    
    public boolean isViewerMode() {
        return viewerMode;
    }
    
    /**
     * longClicked records whether the long press came before any movement. selectionMode turns on
     * only when the superclass accepted the long click outside resize mode, so a later drag
     * selects rows.
     */
    public boolean onLongClick(View view) {
        boolean retValue = super.onLongClick(view);
        
        longClicked = !moved;
        if(retValue) {
            selectionMode = !resizeMode;
        }
        return retValue;
    }
    
    protected boolean onTouchDown(MotionEvent ev) {
        if(viewerMode) {
            return super.onTouchDown(ev);
        }
        
        SheetViewGuide viewGuide = this.viewGuide;
        // Maps the y coordinate to a sheet row for this pane position and resets the gesture range
        // to that row, spanning column 0 to the sheet's last column.
        int fullRow = viewGuide.getRowOnView(position, (int) ev.getY());
        adjustingRange.setCols(0, viewGuide.getSheet().getMaxCol());
        adjustingRange.setRows(fullRow);
        
        // Both flags start cleared for every gesture; only the double-tap test below or a later
        // long click can set selectionMode.
        longClicked = false;
        selectionMode = false;
        
        // a second tap on the already selected row starts a row range selection
        if(ev.getDownTime() - lastDownTime <= doubleTapTimeout) {
            CVSheet sheet = viewGuide.getSheet();
            CVSelection selection = sheet.getSelection();
            
            CVRange curRef = selection.getCurRef();
            // Example: with a 300 ms window, a tap at 1000 ms that selected row 7, followed by a
            // down at 1250 ms on row 7, enters selection mode. A down on row 8, or one at 1400 ms,
            // does not.
            if(curRef.isEntireRow(sheet) && selection.getActiveRow() == fullRow) {
                selectionMode = true;
            }
        }
        
        // The superclass still sees the down event, but this method always reports it as consumed.
        super.onTouchDown(ev);
        
        return true;
    }
    
    protected boolean onTouchMoved(MotionEvent ev) {
        if(viewerMode) {
            return super.onTouchMoved(ev);
        }
        
        if(selectionMode) {
            SheetViewGuide viewGuide = this.viewGuide;
            int fullRow = viewGuide.getRowOnView(position, (int) ev.getY());
            
            CVRange selecting = adjustingRange;
            // Only a change of row fires an event, so moves within one row cause no redraw. row2
            // is set without normalizing, so dragging above the start keeps row1 as the anchor.
            if(selecting.getRow2() != fullRow) {
                selecting.setRow2WithoutNormalize(fullRow);
                
                fireEvent(this, "selectionAdjusting", null, selecting);
            }
        }

        super.onTouchMoved(ev);
        
        return true;
    }
    
    protected boolean onTouchUp(MotionEvent ev) {
        if(viewerMode) {
            return super.onTouchUp(ev);
        }
        
        // Commits while in selection mode, or on a plain tap that neither moved nor long-clicked.
        // A move or long click outside selection mode leaves the selection unchanged.
        if(selectionMode || (!moved && !longClicked)) {
            lastDownTime = ev.getDownTime();
            
            SheetViewGuide viewGuide = this.viewGuide;
            CVSheet sheet = viewGuide.getSheet();
            CVSelection selection = sheet.getSelection();
            
            CVRange selecting = adjustingRange;
            int fullRow = selecting.getRow1();
            
            // set selection
            selecting.setRow1(fullRow);
            // The selection covers every column from row1 to row2 as the drag left them. The
            // active cell goes on the start row at the first visible column.
            selection.set(selecting.getRow1(), 0, selecting.getRow2(), sheet.getMaxCol());
            selection.setActiveRC(fullRow, viewGuide.getFirstVisibleCol());
            
            fireEvent(sheet, "selction", null, selection);
        }
        
        super.onTouchUp(ev);
        
        return true;
    }
    
    // used to resize multiple selected rows
    protected void resizeSelectedRow(int idx, int height) {
        SheetViewGuide viewGuide = this.viewGuide;
        CVSheet sheet = viewGuide.getSheet();
        
        CVRange range = sheet.getSelection().getCurRef();
        int row1 = range.getRow1();
        int row2 = range.getRow2();
        
        if(idx >= row1 && idx <= row2 && range.isEntireRow(sheet)) {
            for(int i = row1; i <= row2; i++) {
                resizeRow(i, height);
            }
            
            if(row1 < sheet.getY()) {
                requestLayout();
            }
        } else {
            super.resizeSelectedRow(idx, height);
        }
    }
}
