/*
 * Shared base for the find actions: it stores the search keyword in action extras and reports the
 * outcome once a search or focus move is done. The report scrolls the current match into view and
 * shows a match count or a no-match message in the finder view, always on the UI thread.
 */
package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.write.model.Selection;

public abstract class AbstractFind extends WriteAction {

	public static CharSequence getExtraKeyword(TFAction.Extras extras) {
		// Null extras give a null keyword; setExtraKeyword below has no such check and needs
		// non-null extras.
		return extras != null ? (CharSequence) extras.get("write.action.find.keyword") : null;
	}
	
	public static void setExtraKeyword(TFAction.Extras extras, CharSequence keyword) {
		extras.put("write.action.find.keyword", keyword);
	}
	
	public AbstractFind(WriteActivity activity, int id) {
		super(activity, id);
	}
	
	private void _done(CharSequence keyword) {
		WriteActivity activity = getActivity();
		
		Selection selection = activity.getDocument().getSelection();
		
		// With no current range there is nothing to scroll to, so only the message is updated.
		if (selection.current() != null) {
			activity.ensureVisibility(selection.current());
		}
		
		String message;
		// A null or empty keyword clears the message instead of showing a no-match text.
		if (!selection.hasSelection()) {
			if (keyword != null && keyword.length()!=0)
				message = activity.getString(R.string.write_msg_no_match);
			else
				message = "";
		}
		else {
			// The focus index is zero-based, so with focus 0 among 5 matches the format gets 1 and
			// 5.
			message = 
				String.format(
						activity.getString(R.string.write_msg_matches),
						activity.getDocument().getSelection().getFocus() + 1,
						activity.getDocument().getSelection().size()
				);
		}
		
		activity.getFinderView().showMessageAndHideProgress(message);
	}
	
	/**
	 * Find calls this from its worker thread, so off the UI thread the report is posted to the
	 * activity handler.
	 */
	protected void done(final CharSequence keyword) {
		if (getActivity().isUiThread()) {
			_done(keyword);
		}
		else {
			getActivity().getHandler().post(new Runnable() {
				
				@Override
				public void run() {
					_done(keyword);
				}
			});
		}
	}
	
}
