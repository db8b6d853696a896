package com.tf.thinkdroid.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * Reloads a file list when external storage is mounted or unmounted. When the folder shown is
 * gone, the list goes back to its root.
 */
public class MediaReceiver extends BroadcastReceiver {
	private FileListView listView;

	public MediaReceiver(FileListView listView) {
		this.listView = listView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_MEDIA_MOUNTED.equals(action)
				|| Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
			IFile dir = listView.currentDir;
			if (!(dir instanceof java.io.File) || !((java.io.File) dir).exists()) {
				dir = listView.ROOT_DIR;
			}
			listView.changeDirectory(dir);
		}
	}
}
