/*
 * Shows the recent-documents list and keeps it in step with the recent-files database. onCreate
 * builds a RecentFileListView whose item clicks open the file through a LocalFileActionAdapter,
 * which also serves as the context-menu listener, and registers the activity with
 * RecentFilesProvider; onDestroy unregisters it. A database update only raises a flag, and the
 * list is reinitialised on the next onResume, so changes made while the activity was away appear
 * when it returns.
 */
package com.tf.thinkdroid.manager.recent;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ManagerActivity;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.local.LocalFileActionAdapter;
import com.tf.thinkdroid.provider.OnDBUpdateListener;
import com.tf.thinkdroid.provider.RecentFilesProvider;

public class RecentDocsActivity extends ManagerActivity implements OnDBUpdateListener {

	private RecentFileListView listView;

	private LocalFileActionAdapter actionAdapter;

	/**
	 * Set by onDBUpdated and cleared once onResume has reloaded the list.
	 */
	private boolean isFileListChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		actionAdapter = new LocalFileActionAdapter(this, msgHandler);
		listView = new RecentFileListView(this, msgHandler) {

			@Override
			public void onFileItemClick(View view, int index) {
				FileListItem item = super.getItem(index);
				// Clicked items are always opened with ACTION_VIEW.
				actionAdapter.openFile(item, Intent.ACTION_VIEW);
			}

		};

		listView.setBackgroundResource(2130837641);
		listView.setOnCreateContextMenuListener(actionAdapter);
		// The adapter needs the list view, which exists only after the adapter, so the link is
		// made here.
		actionAdapter.listView = listView;

		// Whatever a previous instance retained across a configuration change is passed as the
		// initial directory; without it, null is passed.
		Object initFile = getLastNonConfigurationInstance();
		if (initFile == null) {
			listView.initialize((IFile) null);
		} else {
			listView.initialize((IFile) initFile);
		}

		setContentView(listView);
		// Registration is paired with removal in onDestroy.
		RecentFilesProvider.addDBUpdateListener(this);
	}

	@Override
	protected void onDestroy() {

		RecentFilesProvider.removeDBUpdateListener(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
		if (isFileListChanged) {
			// Reloads with null, not the directory retained in onCreate.
			listView.initialize((IFile) null);
			isFileListChanged = false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(2131623943, menu);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Both full-screen entries are hidden each time the menu is about to be shown.
		MenuItem fullOn = menu.findItem(2131362204);
		fullOn.setVisible(false);

		MenuItem fullOff = menu.findItem(2131362205);
		fullOff.setVisible(false);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean consumed = true;
		switch (item.getItemId()) {
		case 2131362204:
			setFullScreenMode(true, true);
			break;

		case 2131362205:
			setFullScreenMode(false, true);
			break;

		case 2131362206:
			showPreferenceActivity();
			break;

		case 2131362207:
			update();
			break;

		case 2131362208:
			showAboutActivity();
			break;

		// Unmatched ids return false without calling the superclass.
		default:
			consumed = false;
		}
		return consumed;
	}

	public void onDBUpdated() {

		// Only records the change; the reload waits for onResume.
		isFileListChanged = true;
	}
}
