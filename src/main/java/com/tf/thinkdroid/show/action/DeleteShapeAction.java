/*
 * Removes the activity's active shape from the active slide's shape list, then updates the ID
 * references of the slide's solver container and clears the active shape id to -1.
 */
package com.tf.thinkdroid.show.action;

import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowLogger;

public class DeleteShapeAction extends ShowAction {

	public DeleteShapeAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	private boolean deleteActiveShape() {
		final ShowActivity activity = getActivity();
		final IShape shape = activity.getActiveShape();
		if (shape != null) {
			final Slide slide = activity.getActiveSlide();
			// remove returns false when the shape is not in this slide's list; then nothing
			// changes, a debug message is logged and the action reports failure.
			if (slide.getShapeList().remove(shape)) {
				slide.getSolverContainer().updateIDReference(slide);
				activity.getCore().setActiveShapeId(-1L);
				return true;
			} else {
				ShowLogger.d("Cannot delete shape which is not in the list of the slide.");
			}
		}
		return false;
	}

	@Override
	protected boolean perform(TFAction.Extras data) {
		return deleteActiveShape();
	}

}
