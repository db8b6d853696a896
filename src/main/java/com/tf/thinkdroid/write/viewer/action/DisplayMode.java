/*
 * Action that shows a single-choice dialog of display modes and applies the picked index to the
 * root view. The dialog is built on first use and kept, so later calls reuse the same instance.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

public class DisplayMode extends WriteAction {

	private AlertDialog mDialog;
	
	public DisplayMode(WriteActivity activity, int id) {
		super(activity, id);
	}

	protected void doIt(TFAction.Extras extras) {
		if (mDialog == null) {
			final WriteActivity activity = getActivity();
			
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.write_menu_display_mode);
			// The checked item is read from the root view only when the dialog is first built, not
			// on later shows.
			builder.setSingleChoiceItems(
                R.array.write_display_mode_items, 
	            activity.getRootView().getDisplayMode(), 
                new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The index of the tapped row in the display mode array is passed straight
						// to the root view as the new mode.
						activity.getRootView().setDisplayMode(which);
						dialog.dismiss();
					}
				});
			
			mDialog = builder.create();
		}
		
		mDialog.show();
	}
	
}
