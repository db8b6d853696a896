/*
 * Inserts a scribble-pad drawing as a shape. doIt runs twice: first with no result extras, to
 * launch the pad under this action's ID, and again with the returned intent and result code. On
 * the second pass the scribble shape is resized for zoom, moved to the target location and
 * inserted.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.Activity;
import android.content.Intent;

import com.tf.awt.Point;
import com.tf.awt.Rectangle;
import com.tf.drawing.IShape;
import com.tf.drawing.RectangularBounds;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.drawing.edit.InsertionUtils;

/**
 * This class represent the action which adds a shape from scribble pad into the current sheet.
 *
 */
public class InsertShapeFromScribblePad extends AbstractInsertShape {
	public InsertShapeFromScribblePad(TFActivity activity, int actionId) {
		super(activity, actionId);
	}
	
	@Override
	protected void doIt(TFAction.Extras args) {
    	Intent extraIntent = getExtraIntent(args);
    	Integer extraResultCode = getExtraResultCode(args);
    	CalcEditorActivity activity = getActivity();
    	// Both extras missing starts the pad, and both present handles its result; if only one is
    	// present, nothing happens.
    	if(extraIntent == null && extraResultCode == null) {
    		activity.startActivityForResult(IntentUtils.createForInsertShape(), getActionID());
    	} else if(extraIntent != null && extraResultCode != null){
    		int resultCode = extraResultCode;
    		if(resultCode == Activity.RESULT_OK) {
    			EditorBookView editorBookView = activity.getEditorBookView();
    			IShape shape = InsertionUtils.insertScribble(editorBookView.getCurrentSheet(), extraIntent);
    			if(shape != null) {
    				// convert view coord to model coordinate
    				Rectangle bounds = ((RectangularBounds)shape.getBounds()).getBounds();
    				// Width and height are scaled by the zoom factor before viewToModel; at zoom
    				// 1.5, a 100 by 40 shape becomes 150 by 60.
    				float zoomFactor = editorBookView.getZoomFactor();
					if(zoomFactor != 1f) {
						bounds.width = (int)(bounds.width * zoomFactor);
						bounds.height = (int)(bounds.height * zoomFactor);
					}
					
					// The position from moveToTargetLocation replaces whatever position
					// insertScribble gave the shape.
					Point targetLocation = moveToTargetLocation();
    				bounds.x = targetLocation.x;
    				bounds.y = targetLocation.y;
    				
    				shape.setBounds(editorBookView.viewToModel(bounds));
    				insertShape(shape);
    				activity.getEditorBookView().requestFocus();
    			}
    		}
    	}
	}
}
