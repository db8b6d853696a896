/*
 * Lists server entries as a TFSFileListView whose adapter enables only directory rows, so only
 * directories can be chosen.
 */
package com.tf.thinkdroid.manager.online.tfs;

import android.content.Context;

import com.tf.thinkdroid.manager.FileListAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ListArrayAdapter;
import com.tf.thinkdroid.manager.MessageHandler;

public class TFSDirectoryListView extends TFSFileListView {
	public TFSDirectoryListView(Context context, MessageHandler handler) {
		super(context, handler);
	}

	final protected ListArrayAdapter<FileListItem> createFileListAdapter() {
		return new DiectoryFileListAdapter(this.getContext());
	}

	final class DiectoryFileListAdapter extends FileListAdapter {
		public DiectoryFileListAdapter(Context context) {
			super(context);
		}

		// only directories can be selected
		public final boolean isEnabled(int position) {
			// Enabled state comes from each item's file, so file rows stay visible but cannot be
			// selected.
			return ((FileListItem) getItem(position)).file.isDirectory();
		}
	}
}
