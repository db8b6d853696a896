package com.tf.thinkdroid.show.action;

import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayout;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;

import java.util.List;

/**
 * Opens the layout dialog as FormatSlideLayoutAction does, but the chosen layout goes to a new
 * slide instead of the selected slides.
 */
public final class InsertSlideWithLayoutAction extends FormatSlideLayoutAction
{
	private Object			index;	
	
	public InsertSlideWithLayoutAction(ShowActivity activity, int actionId)
	{
		super(activity, 2131361914);
	}
		
	protected final Integer dataToSelection(SlideLayout data)
	{
		// The given layout is ignored, so the initial selection is always computed from null.
		return super.dataToSelection(null);
	}

	/**
	 * commit the changed layout.
	 */
	protected final boolean commit(List<Slide> selSlides, SlideLayout layout) {
			
		// create a new slide with selected layout.
		TFAction.Extras extras = new TFAction.Extras();
		// The index comes from the last perform call and may be null.
		extras.mHolder.put("index", index);
		extras.mHolder.put("layout", layout);
		getActivity().getAction(2131361913).action(extras);
		return false;
	}

	@Override
	protected final Object dataToSelection(Object data) {
		return dataToSelection((SlideLayout)data);
	}
	
	protected final int getDialogTitleId() {
		return 2131165663;
	}
	
	@Override
	public final boolean perform(TFAction.Extras extras) {
		if(extras != null) {
			// Captured before the dialog opens so commit can forward it; null extras clear an
			// index left from an earlier call.
			index = extras.mHolder.get("index");
		} else {
			index = null;
		}
		return super.perform(extras);
	}
}
