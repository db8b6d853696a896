/*
 * Turns touches on a column header in edit mode into whole-column selections on the sheet. A
 * touch-down loads adjustingRange with the column under the finger across every row. A drag in
 * selection mode moves only the range's far column and fires "selectionAdjusting" so the header
 * redraws its highlight. Touch-up writes the range into the sheet's CVSelection and fires a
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
import com.tf.thinkdroid.calc.view.ColHeaderView;
import com.tf.thinkdroid.calc.view.SheetViewGuide;

public class EditorColHeaderView extends ColHeaderView {
    
    /**
     * Reused range for the gesture in progress: set to one full column on touch-down, its col2
     * extended while dragging, and read back on touch-up.
     */
    private CVRange adjustingRange;
    
    /**
     * Holds the value of the last "viewerMode" property event; when true, the touch handlers skip
     * all selection logic.
     */
    private boolean viewerMode;
    /**
     * True while a drag should extend the column selection. It is set by a quick second tap on the
     * selected column, or by an accepted long click outside resize mode.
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

    public EditorColHeaderView(Context context, int position) {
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
            // The range comes from this view's own drag events or from another sender. It becomes
            // the header highlight, and the header is redrawn at its current width.
            CVRange adjustingRange = (CVRange) event.getNewValue();
            setSelection(adjustingRange);
            refreshView(getWidth());
            
            return true;
            
        } else if(propertyName == "viewerMode") {
            boolean viewerMode = ((Boolean) event.getNewValue()).booleanValue();
            if(this.viewerMode != viewerMode) {
                this.viewerMode = viewerMode;
            }
            return true;
        } else if (propertyName == "autofit") {
            refreshView(getWidth());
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
     * selects columns.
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
        // Maps the x coordinate to a sheet column for this pane position and resets the gesture
        // range to that column, spanning row 0 to the sheet's last row.
        int fullCol = viewGuide.getColOnView(position, (int) ev.getX());
        adjustingRange.setRows(0, viewGuide.getSheet().getMaxRow());
        adjustingRange.setCols(fullCol);
        
        // Both flags start cleared for every gesture; only the double-tap test below or a later
        // long click can set selectionMode.
        longClicked = false;
        selectionMode = false;
        
        // a second tap on the already selected column starts a column range selection
        if(ev.getDownTime() - lastDownTime <= doubleTapTimeout) {
            CVSheet sheet = viewGuide.getSheet();
            CVSelection selection = sheet.getSelection();
            
            CVRange curRef = selection.getCurRef();
            // Example: with a 300 ms window, a tap at 1000 ms that selected column C, followed by
            // a down at 1200 ms on column C, enters selection mode. A down on column D, or one at
            // 1400 ms, does not.
            if(curRef.isEntireCol(sheet) && selection.getActiveCol() == fullCol) {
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
            int fullCol = viewGuide.getColOnView(position, (int) ev.getX());
            
            CVRange selecting = adjustingRange;
            // Only a change of column fires an event, so moves within one column cause no redraw.
            // col2 is set without normalizing, so dragging left of the start keeps col1 as the
            // anchor.
            if(selecting.getCol2() != fullCol) {
                selecting.setCol2WithoutNormalize(fullCol);
                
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
            
            CVRange range = adjustingRange;
            int fullCol = range.getCol1();
            
            // set selection
            range.setCol1(fullCol);
            // The selection covers every row from col1 to col2 as the drag left them. The active
            // cell goes on the start column at the first visible row.
            selection.set(0, range.getCol1(), sheet.getMaxRow(), range.getCol2());
            selection.setActiveRC(viewGuide.getFirstVisibleRow(), fullCol);
            
            fireEvent(sheet, "selction", null, selection);
        }
        
        super.onTouchUp(ev);
        
        return true;
    }
    
    /**
     * When the resized column lies inside a whole-column selection, every selected column gets the
     * same width; otherwise only the superclass resize applies. Example: with columns 2..5 fully
     * selected, dragging column 3 to 80 sets columns 2, 3, 4 and 5 to 80.
     */
    protected void resizeSelectedCol(int idx, int width) {
        SheetViewGuide viewGuide = this.viewGuide;
        CVSheet sheet = viewGuide.getSheet();
        
        CVRange range = sheet.getSelection().getCurRef();
        int col1 = range.getCol1();
        int col2 = range.getCol2();
        
        if(idx >= col1 && idx <= col2 && range.isEntireCol(sheet)) {
            for(int i = col1; i <= col2; i++) {
                resizeCol(i, width);
            }
            
            if(col1 < sheet.getX()) {
                requestLayout();
            }
        } else {
            super.resizeSelectedCol(idx, width);
        }
    }
}
