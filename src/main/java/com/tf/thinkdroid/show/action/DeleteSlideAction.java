/*
 * Deletes one slide, chosen by the "index" extra or else by the active slide, tells the view
 * provider the document changed, and moves to a neighbouring slide when the active index must
 * change.
 */
package com.tf.thinkdroid.show.action;

import com.tf.show.doc.ShowDoc;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.Show;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowLogger;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;

public class DeleteSlideAction extends ShowAction {

	public DeleteSlideAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	private boolean deleteSlide(int index) {
		final ShowActivity activity = getActivity();
		final Show core = activity.getCore();
		final AsyncShowDoc doc = core.getDocument();
		final ShowDoc container = doc.getDocument();

		final int count = doc.getTotalSlideCount();
		// An out-of-range index, including the -1 that perform uses for a missing or non-Integer
		// extra, falls back to the active slide.
		if (index < 0 || index > count - 1) {
			index = core.getActiveSlideIndex();
		}

		final boolean successful;
		if (index >= 0 && index < count) {
			container.removeSlide(container.getSlide(index));
			activity.getViewProvider().onDocumentModified(2, index, 0);
			
			// Keeps the same index unless the last slide was deleted: with an old count of 5 and
			// index 4 the new index is 3, and deleting the only slide gives -1.
			index = index < count - 1 ? index : index - 1;
			if (index != core.getActiveSlideIndex()) {
				core.gotoSlide(index);
			}
			successful = true;
		} else {
			ShowLogger.d("Failed to delete slide: Invalid index: " + index);
			successful = false;
		}

		return successful;
	}

	@Override
	protected boolean perform(TFAction.Extras data) {
		final int index;
		if (data != null) {
			final Object v = data.get("index");
			index = v instanceof Integer ? (Integer) v : -1;
		} else {
			index = -1;
		}
		return deleteSlide(index);
	}

}
