/*
 * Top-level tab host for the file manager. onCreate calls ManagerEnvironment.init first, so the
 * saved system configuration exists before any tab activity's onCreate reads it. It then adds the
 * start, local and online tabs and reopens the tab index stored in Preferences; onPause writes the
 * current index back so the next launch restores it. Locale changes reported by the system are
 * reverted to the locale captured at init, and each creation starts a background thread that
 * clears updater leftovers and a fallback folder.
 */
package com.tf.thinkdroid.manager;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.Updater;
import com.tf.thinkdroid.manager.local.LocalActivity;
import com.tf.thinkdroid.manager.online.tf.TFOnlineActivity;
import com.tf.thinkdroid.samsung.R;
import com.seltatec.io.IoUtil;

import java.io.File;

public class Manager extends TabActivity implements TabHost.OnTabChangeListener, Fragile
{

	/**
	 * Copies the caller's intent so its extras and data carry over, then retargets it at Manager.
	 * CLEAR_TOP brings an existing Manager forward instead of stacking a new one, and NEW_TASK
	 * lets a non-activity context start it.
	 */
	public static void actionShowManager(Context context, Intent i)
	{
		Intent changedIntent = new Intent(i); 
		changedIntent.setClass(context, Manager.class);
		changedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		changedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(changedIntent);
	}
	
	private void updateConfiguration(Configuration config)
	{
		Resources resources = getResources();
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
		
		Configuration origConfig = ManagerEnvironment.getConfifuration();
		
		// diff yields a bit mask of changed fields, and only the locale bit matters here. The new
		// configuration is forced back to the stored locale so the UI keeps the language it
		// started with.
		int ret = newConfig.diff(origConfig);
		if ( (ret & ActivityInfo.CONFIG_LOCALE) == ActivityInfo.CONFIG_LOCALE)
		{
			newConfig.locale = origConfig.locale;

			// TODO locale 변경 이벤트는 어디서 받나??

			updateConfiguration(newConfig);
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab);
		
		ManagerEnvironment.init(this);
		updateConfiguration(ManagerEnvironment.getConfifuration());

		final TabHost tabHost = getTabHost();
		tabHost.setFocusable(false);
		final boolean isHoneycomb = false;
		
		if(!isHoneycomb) {
			tabHost.addTab(tabHost.newTabSpec("start").setIndicator(getResources().getString(R.string.start), getResources().getDrawable(R.drawable.ic_home)).setContent(new Intent(this, HomeActivity.class)));
		}
		
		tabHost.addTab(tabHost.newTabSpec("local").setIndicator(getResources().getString(R.string.local), getResources().getDrawable(R.drawable.ic_mydocs)).setContent(new Intent(this, LocalActivity.class)));
		
	    if(!isHoneycomb)
	    	tabHost.addTab(tabHost.newTabSpec("webtop").setIndicator(getResources().getString(R.string.webtop), getResources().getDrawable(R.drawable.ic_onlinedocs)).setContent(new Intent(this, TFOnlineActivity.class)));

		tabHost.setOnTabChangedListener(this);
    	if (!isHoneycomb)
			tabHost.setCurrentTab(Preferences.getInstance(this).getTabIndex());
		else
    		tabHost.getCurrentTabView().setVisibility(View.GONE);
	    
	    // clean up leftover folders in the background
		new Thread(cleanupTask).start();
	}

	@Override
	protected void onPause() {
		super.onPause();

		int index = getTabHost().getCurrentTab();
		Preferences.getInstance(this).setTabIndex(index);
	}
	
	@Override
	public void onTabChanged(String tabId)
	{
		// Forwards a window-focus-gained call to the activity embedded in the selected tab, if the
		// local activity manager holds one for that tab id.
		Activity currentActivity = getLocalActivityManager().getActivity(tabId);
		if (currentActivity != null)
			currentActivity.onWindowFocusChanged(true);
	}
	
	Runnable cleanupTask = new Runnable() {
		@Override
		public void run()
		{
			Updater.clear(Manager.this);

			// remove the hidden fallback folder
			String removePath = FileUtils.getExtDir() + ".seltatec/fallback/";
			File removeDir = new File(removePath);
			if(removeDir.exists()) IoUtil.rmdirs(removeDir);
			
		}
	};
	
}
