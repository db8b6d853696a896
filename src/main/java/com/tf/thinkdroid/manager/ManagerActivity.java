/*
 * Base class for the activities embedded as Manager tabs. A tab activity's window is nested in its
 * TabActivity parent, so window flags and the title bar are reached through getRealWindow, which
 * prefers the parent's window. onCreate restores the saved full-screen mode and reapplies the
 * configuration stored by ManagerEnvironment, so that class must have been initialised first.
 * Lifecycle callbacks keep isForeground true from onStart/onResume until onPause, onStop or
 * onDestroy.
 */
package com.tf.thinkdroid.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.tf.thinkdroid.common.util.Updater;
import com.tf.thinkdroid.common.widget.ContextToast;
import com.tf.thinkdroid.manager.activity.AboutActivity;
import com.tf.thinkdroid.manager.activity.ManagerPreferenceActivity;
import com.tf.thinkdroid.samsung.R;

public class ManagerActivity extends Activity
{

	/**
	 * Runs on the thread that created it (the UI thread, in onCreate), so background code can post
	 * toasts through showToast. One Toast is created lazily and reused; later messages replace its
	 * text, so repeated requests update one toast instead of stacking several.
	 */
	public class MessageHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case HANDLE_TOAST:
					if (toast == null)
					{
						toast = Toast.makeText(getApplicationContext(), getString(msg.arg1), Toast.LENGTH_SHORT);
					}
					else
					{
						toast.setText(getString(msg.arg1));
					}
					toast.show();
					break;
			}
			super.handleMessage(msg);
		}

		/**
		 * resId must be a string resource id; it travels in arg1 and is resolved with getString
		 * when the message is handled.
		 */
		public void showToast(int resId)
		{
			Message msg = new Message();
			msg.what = ManagerActivity.HANDLE_TOAST;
			msg.arg1 = resId;
			sendMessage(msg);
		}
	}
	
	private static final int HANDLE_TOAST = 1;

	/**
	 * Returns the parent of the standard title view, looked up in the real window so that a
	 * tab-hosted activity finds its TabActivity's title. Returns null when there is no title view
	 * or its parent is not a View.
	 */
	private View getTitleParent()
	{
		View titleParent = null;
		final Window window = getRealWindow();
		final View title = window.findViewById(android.R.id.title);
		if (title != null)
		{
			ViewParent parent = title.getParent();
			if (parent instanceof View)
			{
				titleParent = (View) parent;
			}
		}
		return titleParent;
	}

	private boolean isForeground;
	
	protected MessageHandler msgHandler;

	protected MessageHandler createMessageHandler()
	{
		return new MessageHandler();
	}
	
	protected Window getRealWindow()
	{
		Activity parent = getParent();
		if (parent != null)
			return parent.getWindow();
		else
			return getWindow();
	}

	private Toast toast;

	private View title;

	private void setTitleVisibility(int visibility)
	{
		if (title != null)
			title.setVisibility(visibility);
	}
	
	private void updateConfiguration(Configuration config)
	{
		Resources resources = getResources();
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
	
	
	public boolean isForeground()
	{
		return isForeground;
	}
	
	protected boolean isFullScreenMode()
	{
		Window window = getRealWindow();
		LayoutParams lp = window.getAttributes();
		return (lp.flags & LayoutParams.FLAG_FULLSCREEN) == LayoutParams.FLAG_FULLSCREEN;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
		Configuration origConfig = ManagerEnvironment.getConfifuration();
		int ret = newConfig.diff(origConfig);
		
		if ( (ret & ActivityInfo.CONFIG_LOCALE) == ActivityInfo.CONFIG_LOCALE)
		{
			newConfig.locale = origConfig.locale;

			// TODO locale 변경 이벤트는 어디서 받나??

			updateConfiguration(newConfig);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Captured before setFullScreenMode so the stored preference can hide or show the title at
		// creation; passing false suppresses the toast.
		title = getTitleParent();
		msgHandler = createMessageHandler();
		Preferences pref = Preferences.getInstance(this);
		setFullScreenMode(pref.isFullScreenMode(), false);
		updateConfiguration(ManagerEnvironment.getConfifuration());
		
		isForeground = false;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		isForeground = false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		isForeground = false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		menu.findItem(R.id.menu_update).setVisible(true);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		isForeground = true;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		isForeground = true;
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		isForeground = false;
		// The shared toast is cancelled once the activity is no longer visible, so it does not
		// linger over another screen.
		if (toast != null)
		{
			toast.cancel();
		}
	}

	/**
	 * Besides toggling FLAG_FULLSCREEN on the real window and the title's visibility, persists the
	 * choice so every tab activity created later starts in the same mode.
	 */
	protected void setFullScreenMode(boolean fullScreen, boolean withToast)
	{
		if(fullScreen)
		{
			getRealWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
			setTitleVisibility(View.GONE);
		}
		else
		{
			getRealWindow().clearFlags(LayoutParams.FLAG_FULLSCREEN);
			setTitleVisibility(View.VISIBLE);
		}
		Preferences.getInstance(this).setFullScreenMode(fullScreen);

		if (withToast)
			ContextToast.makeText(this, (fullScreen ? R.string.menu_full_screen : R.string.menu_normal_screen), 1000L).show();
	}

	protected void showAboutActivity()
	{
		startActivity(new Intent(this, AboutActivity.class));
	}

	protected void showPropertiesActivity()
	{
		startActivityForResult(new Intent(this, ManagerPreferenceActivity.class), 3);
	}

	protected void update()
	{
		Updater.update(this);
	}

}
