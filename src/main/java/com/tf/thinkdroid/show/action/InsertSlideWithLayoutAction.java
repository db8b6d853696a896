/*
 * Reuses the slide-layout chooser of FormatSlideLayoutAction to insert a new slide instead of
 * reformatting selected ones. perform records an optional "index" extra, and commit forwards that
 * index with the chosen layout to the insert-slide action.
 */
package com.tf.thinkdroid.show.action;

import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayout;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;

import java.util.List;

public final class InsertSlideWithLayoutAction extends FormatSlideLayoutAction
{
	/**
	 * Index taken from the extras of the latest perform call; null when no extras came. It is
	 * passed on unchanged.
	 */
	private Object			index;	
	
	public InsertSlideWithLayoutAction(ShowActivity activity, int actionId)
	{
		super(activity, actionId);
	}
		
	/**
	 * Ignores data and asks the parent for the selection of a null layout.
	 */
	protected final Integer dataToSelection(SlideLayout data)
	{
		return super.dataToSelection(null);
	}

	/**
	 * commit the changed layout.
	 */
	protected final boolean commit(List<Slide> selSlides, SlideLayout layout) {
			
		// create a new slide with selected layout.
		TFAction.Extras extras = new TFAction.Extras();
		extras.put("index", index);
		extras.put("layout", layout);
		getActivity().getAction(R.id.show_action_insert_slide).action(extras);
		return false;
	}

	protected final int getDialogTitleId() {
		return R.string.show_label_insert_slide;
	}
	
	@Override
	public final boolean perform(TFAction.Extras extras) {
		if(extras != null) {
			index = extras.get("index");
		} else {
			index = null;
		}
		return super.perform(extras);
	}
}
