/*
 * Base class for a user command that can be run from a click, a menu item or an activity result,
 * with optional arguments passed in an Extras map. The static getters and setters store each kind
 * of argument under a fixed key. The getters accept null extras and return null or a default.
 * action runs beforeAction and then the subclass's doIt on the UI thread, posting through the
 * activity's Handler when it is called from another thread. beforeAction turns a successful result
 * intent that carries a color extra into a selected value, shows it on the touch toolbars and may
 * call restartInput.
 */
package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.tf.thinkdroid.common.widget.TouchToolbars;

import java.util.HashMap;

public abstract class TFAction implements View.OnClickListener, MenuItem.OnMenuItemClickListener {
	/**
	 * Thin wrapper over a HashMap; put returns the previous value stored for the key.
	 */
	public static class Extras {
		private HashMap<String, Object> mHolder;

		public Extras() {
			mHolder = new HashMap<String, Object>();
		}

		public Extras(int size) {
			mHolder = new HashMap<String, Object>(size);
		}
		
		public boolean containsKey(String key) {
			return mHolder.containsKey(key);
		}
		
		public Object get(String key) {
			return mHolder.get(key);
		}

		public Object put(String key, Object value) {
			return mHolder.put(key, value);
		}
	}

	/**
	 * Marker compared by identity to mean an automatic color rather than a specific one.
	 */
	public static final Object SELECTED_AUTOMATIC = new Object();
	
	protected static final String ACTION_DATA = "thinkdroid.action.data";
	protected static final String ACTION_FILE_NAME = "thinkdroid.action.filename";
	protected static final String ACTION_INTENT = "thinkdroid.action.intent";
	protected static final String ACTION_KEY_EVENT = "thinkdroid.action.keyevent";
	protected static final String ACTION_RESULT_CODE = "thinkdroid.action.result_code";
	protected static final String ACTION_RESTART_INPUT = "thinkdroid.action.restart.input";
	protected static final String ACTION_SELECTED = "thinkdroid.action.selected";
	protected static final String ACTION_STRING = "thinkdroid.action.string";
	
	public static Uri getExtraData(Extras extras) {
		return extras != null ? (Uri) extras.get(ACTION_DATA) : null;
	}
	
	public static String getExtraFileName(Extras extras) {
		return extras != null ? (String) extras.get(ACTION_FILE_NAME) : null;
	}
	
	public static Intent getExtraIntent(Extras extras) {
		return extras != null ? (Intent) extras.get(ACTION_INTENT) : null;
	}

	public static KeyEvent getExtraKeyEvent(Extras extras) {
		return extras != null ? (KeyEvent) extras.get(ACTION_KEY_EVENT) : null;
	}
	
	public static Integer getExtraResultCode(Extras extras) {
		return extras != null ? (Integer) extras.get(ACTION_RESULT_CODE) : null;
	}

	public static Object getExtraSelected(Extras extras) {
		return extras != null ? extras.get(ACTION_SELECTED) : null;
	}
	
	public static String getExtraString(Extras extras) {
		return extras != null ? (String) extras.get(ACTION_STRING) : null;
	}
	
	public static boolean isExtraRestartInput(Extras extras) {
		// Defaults to true when extras are null or the key is absent, so input restarts unless a
		// caller stores false.
		return extras != null ? !extras.containsKey(ACTION_RESTART_INPUT) || ((Boolean) extras.get(ACTION_RESTART_INPUT)).booleanValue() : true;
	}

	/**
	 * The setters dereference extras, so unlike the getters they need a non-null map.
	 */
	public static void setExtraData(Extras extras, Uri uri) {
		extras.put(ACTION_DATA, uri);
	}
	
	public static void setExtraFileName(Extras extras, String filePath) {
		extras.put(ACTION_FILE_NAME, filePath);
	}
	
	public static void setExtraIntent(Extras extras, Intent data) {
		extras.put(ACTION_INTENT, data);
	}
	
	public static void setExtraKeyEvent(Extras extras, KeyEvent extraKeyEvent) {
		extras.put(ACTION_KEY_EVENT, extraKeyEvent);
	}
	
	public static void setExtraRestartInput(Extras extras, boolean restart) {
		extras.put(ACTION_RESTART_INPUT, Boolean.valueOf(restart));
	}

	public static void setExtraResultCode(Extras extras, int resultCode) {
		extras.put(ACTION_RESULT_CODE, Integer.valueOf(resultCode));
	}

	public static void setExtraSelected(Extras extras, Object selected) {
		extras.put(ACTION_SELECTED, selected);
	}
	
	public static void setExtraString(Extras extras, String extraString) {
		extras.put(ACTION_STRING, extraString);
	}
	
	private ActionFrameWorkActivity mActivity;
	private int mActionID;

	public TFAction(ActionFrameWorkActivity activity, int actionID) {
		mActivity = activity;
		mActionID = actionID;
	}

	private void beforeAction(Extras extras) {
		Intent extraIntent = getExtraIntent(extras);
		Integer resultCode = getExtraResultCode(extras);
		// Only a RESULT_OK result whose intent carries a color extra sets the selection. It is
		// either the automatic marker or the color value, boxed as an Integer.
		if(extraIntent != null && resultCode != null && resultCode.intValue() == Activity.RESULT_OK) {
			if(extraIntent.hasExtra("color")) {
				if(extraIntent.getBooleanExtra("automatic", false)) {
					setExtraSelected(extras, SELECTED_AUTOMATIC);
				} else {
					setExtraSelected(extras, extraIntent.getIntExtra("color", Color.BLACK));
				}
			}
		}

		Object selected = getExtraSelected(extras);
		if(getTouchToolbars() != null && selected != null) {
			if(selected == SELECTED_AUTOMATIC) {
				// The toolbar shows black for an automatic color.
				getTouchToolbars().setSelected(mActionID, Integer.valueOf(Color.BLACK));
			}
			else {
				getTouchToolbars().setSelected(mActionID, selected);
			}
		}
		
		if(isExtraRestartInput(extras)) {
			restartInput();
		}
	}

	public void action(final Extras extras) {
		if (getActivity().isUiThread()) {
			beforeAction(extras);
			doIt(extras);
		}
		else {
			// Both steps run in one posted Runnable, which keeps beforeAction ahead of doIt on the
			// UI thread.
			getActivity().getHandler().post(new Runnable() {
				public void run() {
					beforeAction(extras);
					doIt(extras);
				}
			});
		}
	}

	protected abstract void doIt(Extras extras);

	public int getActionID() {
		return mActionID;
	}

	public ActionFrameWorkActivity getActivity() {
		return mActivity;
	}
	
	protected TouchToolbars getTouchToolbars() {
		return getActivity().getTouchToolbars();
	}

	public void onClick(View v) {
		// Clicks pass no extras, so beforeAction sets no selection and, by the restart-input
		// default, calls restartInput.
		action(null);
	}

	public boolean onMenuItemClick(MenuItem menuItem) {
		action(null);
		return true;
	}

	/**
	 * Called for each matching item while the options menu is being prepared; it does nothing by
	 * default.
	 */
	public void onPrepareMenuItem(MenuItem item) {
	}

	/**
	 * Called by beforeAction unless the extras hold false for restart input; it does nothing by
	 * default.
	 */
	protected void restartInput() {
	}
}
