/*
 * Start tab shown inside the Manager tab host: it lays out the home screen with the home_google
 * view hidden, and routes options-menu picks to the ManagerActivity helpers for full screen,
 * preferences, update and about.
 */
package com.tf.thinkdroid.manager;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.tf.thinkdroid.samsung.R;

public class HomeActivity extends ManagerActivity
{

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		findViewById(R.id.home_google).setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_home, menu);
		return true;
	}

	/**
	 * Returns true only for the five handled item ids; any other id leaves the result false, so
	 * the event is not reported as consumed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean isProcess = false;
		switch (item.getItemId())
		{
			case R.id.menu_full_screen:
				setFullScreenMode(true, true);
				isProcess = true;
				break;
			case R.id.menu_normal_screen:
				setFullScreenMode(false, true);
				isProcess = true;
				break;
			case R.id.menu_preference:
				showPropertiesActivity();
				isProcess = true;
				break;
			case R.id.menu_update:
				update();
				isProcess = true;
				break;
			case R.id.menu_about:
				showAboutActivity();
				isProcess = true;
				break;
		}
		return isProcess;
	}

	/**
	 * Both screen-mode items are hidden each time the menu is prepared; the super call then lets
	 * ManagerActivity make the update item visible.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		menu.findItem(R.id.menu_full_screen).setVisible(false);
		menu.findItem(R.id.menu_normal_screen).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

}
