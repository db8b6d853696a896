/*
 * Provides the shared steps for actions that place a picture on the current sheet.
 * moveToTargetLocation finds the active cell in view coordinates, and createShape turns a view
 * rectangle at that spot into model bounds and creates the picture through InsertionUtils.
 * insertShape then reports a non-null result by firing shapeInserted.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.awt.Point;
import com.tf.awt.Rectangle;
import com.tf.cvcalc.doc.CVShapeBounds;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.drawing.edit.InsertionUtils;
import com.seltatec.io.RoBinary;

abstract public class AbstractInsertShape extends CalcEditorAction {
    
    public AbstractInsertShape(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    /**
     * A scratch rectangle that every createShape call overwrites, so calls on one instance must
     * not overlap.
     */
    private Rectangle bounds = new Rectangle();
    
    public IShape createShape(RoBinary imageBinary, int x, int y, int w, int h, IDrawingContainer container) {
        // A null image yields null, which insertShape then drops without an event.
        if (imageBinary == null) {
            return null;
        }
        
        CalcEditorActivity activity = getActivity();
        EditorBookView view = activity.getEditorBookView();
        
        bounds.setBounds(x, y, w, h);
        
        // w and h are in view pixels. viewToModel converts the rectangle into the sheet model's
        // bounds.
        CVShapeBounds modelSize = view.viewToModel(bounds);
        
        return InsertionUtils.insertPicture(container, imageBinary, modelSize);
    }
    
    /**
     * Fires shapeInserted only for a non-null shape.
     */
    protected final void insertShape(IShape newShape) {
        if (newShape != null) {
            fireEvent(this, "shapeInserted", null, null);
        }
    }
    
    protected Point moveToTargetLocation() {
        CalcEditorActivity activity = getActivity();
        EditorBookView view = activity.getEditorBookView();
        CVSelection selection = view.getCurrentSheet().getSelection();
        int row = selection.getActiveRow();
        int col = selection.getActiveCol();
        
        // Scrolls first so that the location read next matches the cell after the move.
        view.moveToCell(row, col, false);
        
        return view.getLocationOnView(row, col, null);
    }
}
