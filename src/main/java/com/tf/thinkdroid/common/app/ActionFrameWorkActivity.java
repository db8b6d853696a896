/*
 * Base activity that keeps a table of TFAction objects by integer id and routes menu preparation
 * and activity results to them, using the menu item id or the request code as the key. onCreate
 * records the UI thread and a Handler, which TFAction uses to decide whether to run directly or to
 * post. The activity also switches full-screen mode with the window flag and by hiding the view
 * that holds the title text.
 */
package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.widget.TouchToolbars;

import java.util.HashMap;

public class ActionFrameWorkActivity extends Activity
									 implements Fragile {
	
	private Handler mHandler;
	private Thread mUiThread;
	/**
	 * Keyed by action id; putAction with an id already in use replaces the earlier action.
	 */
	private HashMap<Integer, TFAction> mActionMap = new HashMap<Integer, TFAction>();
	private TouchToolbars mTouchToolbars;
	
	public TFAction getAction(int actionID) {
		return mActionMap.get(actionID);
	}
	
	private View getTitleBar() {
		return getTitleParent();
	}
	
	/**
	 * Uses the parent of the platform title text view as the title bar. Returns null when there is
	 * no title view or when its parent is not a View.
	 */
	private View getTitleParent() {
		View titleBar = null;
		View titleTextView = findViewById(android.R.id.title);
		if (titleTextView != null) {
			ViewParent parent = titleTextView.getParent();
			titleBar = parent instanceof View ? (View) parent : null;
		}
			
		return titleBar;
	}
	
	public Handler getHandler() {
		// Before onCreate has run, this creates a Handler on the calling thread's looper.
		if (mHandler == null) {
			mHandler = new Handler();
		}
		return mHandler;
	}
	
	public TouchToolbars getTouchToolbars() {
		return mTouchToolbars;
	}
	
	public Thread getUiThread() {
		return mUiThread;
	}
	
	public boolean isFullScreenMode() {
		return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
	}
	
	public boolean isUiThread() {
		// mUiThread is null until onCreate, so this returns false before then.
		return mUiThread == Thread.currentThread();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A request code that matches no registered action is ignored. A matched action receives
		// the result intent and the result code in its extras.
		TFAction action = getAction(requestCode);
		if (action != null) {
			TFAction.Extras extras = new TFAction.Extras(2);
			TFAction.setExtraIntent(extras, data);
			TFAction.setExtraResultCode(extras, resultCode);
			action.action(extras);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mHandler = new Handler();
		mUiThread = Thread.currentThread();
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		prepareMenu(menu);
		return true;
	}
	
	/**
	 * Recurses into submenus so nested items are also offered to their actions.
	 */
	private void prepareMenu(final Menu menu) {
		for (int index = 0; index < menu.size(); index++) {
			final MenuItem item = menu.getItem(index);
			
			TFAction action = getAction(item.getItemId());
			if (action != null) {
				action.onPrepareMenuItem(item);
			}
			
			if (item.hasSubMenu()) {
				prepareMenu(item.getSubMenu());
			}
		}
	}

	public void putAction(int actionID, TFAction action) {
		mActionMap.put(actionID, action);
	}

	public void setFullScreenMode(boolean fullScreen) {
		Window window = getWindow();
		if (fullScreen) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		View titleBar = getTitleBar();
		if (titleBar != null) {
			// The title bar's visibility follows the mode, so it is hidden in full screen and
			// shown again on leaving it.
			titleBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
		}
	}
	
	public void setTouchToolbars(TouchToolbars touchToolbars) {
		mTouchToolbars = touchToolbars;
	}

	public void toggleFullScreenMode() {
		setFullScreenMode(!isFullScreenMode());
	}
}
