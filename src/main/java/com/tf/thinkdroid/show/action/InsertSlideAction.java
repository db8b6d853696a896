package com.tf.thinkdroid.show.action;

import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.SlideLayout;
import com.tf.show.doc.SlideLayoutTemplate;
import com.tf.show.util.SlideFactory;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.Show;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowLogger;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;

/**
 * Action that defines how to insert a slide.
 */
public class InsertSlideAction extends ShowAction {

	public InsertSlideAction(ShowActivity activity, int actionId) {
		super(activity, actionId);
	}

	private boolean insertSlide(int index, SlideLayout layout) {
    	ShowActivity activity = getActivity();
    	Show apiShow = activity.getCore();
    	AsyncShowDoc asyncDoc = apiShow.getDocument();
    	ShowDoc document = asyncDoc.getDocument();
    	int slideCount = asyncDoc.getTotalSlideCount();
    	
    	// An out-of-range index, including the -1 perform uses when none is given, falls back to
    	// the slot after the active slide.
    	if (index < 0 || index > slideCount) {
    		index = apiShow.getActiveSlideIndex() + 1;
    	}
    	
    	boolean success = false;
    	// The fallback can still be out of range, so it is checked again; index == slideCount
    	// appends at the end.
    	if(0 <= index && index <= slideCount) {
        	// Without a given layout, only position 0 gets the title slide layout; every later
        	// position gets title and text.
        	SlideLayout templateType = layout != null ? layout : index > 0 ? 
        			SlideLayoutTemplate.SLTEMP_TITLEANDTEXT : SlideLayoutTemplate.SLTEMP_TITLESLIDE; 
        	document.insertSlide(SlideFactory.createSlide(document, index, templateType), index);
        	
        	activity.getViewProvider().onDocumentModified(1, index, 0);
        	
        	//Doc 에서 추가를 했으면 현재 페이지를 이동해 주어야 함.
        	if (index != apiShow.getActiveSlideIndex()) {
        		apiShow.gotoSlide(index);
        	}
        	success = true;
    	} else {
    		ShowLogger.d("Failed to insert slide: Invalid index: " + index);
    	}
    	return success;
    }
    
    @Override
    protected boolean perform(Extras extras) {
        int index = -1;
        SlideLayout layout = null;
        if (extras != null) {
            Object value = extras.get("index");
            index = (value instanceof Integer) ? (Integer) value : -1;
            value = extras.get("layout");
            layout = (value instanceof SlideLayout) ? (SlideLayout) value : null;
        }
        boolean changed = insertSlide(index, layout);
        // Without an explicit index or layout, the slide layout action runs afterwards, whether
        // or not the insertion succeeded.
        if (index < 0 && layout == null) {
            final ShowActivity activity = getActivity();
            activity.getAction(R.id.show_action_format_slide_layout).action(null);
        }
    	return changed;
    }
}
