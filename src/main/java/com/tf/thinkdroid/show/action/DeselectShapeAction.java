/*
 * Deselects the active shape by setting the core's active shape id to -1; perform returns false
 * whether or not a shape was active.
 */
package com.tf.thinkdroid.show.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;

public class DeselectShapeAction extends ShowAction {

	public DeselectShapeAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	private boolean deselectActiveShape() {
		final ShowActivity activity = getActivity();
		if (activity.getActiveShape() != null) {
			activity.getCore().setActiveShapeId(-1L);
		}
		return false;
	}

	@Override
	protected boolean perform(TFAction.Extras data) {
		return deselectActiveShape();
	}

}
