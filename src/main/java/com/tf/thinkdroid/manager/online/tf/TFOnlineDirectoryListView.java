/*
 * Lists remote entries so that only folders can be picked: its adapter disables each non-directory
 * row, and a plain FileActionAdapter replaces the action adapter of TFOnlineFileListView.
 */
package com.tf.thinkdroid.manager.online.tf;

import android.content.Context;

import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;

public class TFOnlineDirectoryListView extends TFOnlineFileListView {

    class DiectoryFileListAdapter extends FileListView.FileListAdapter {
        public DiectoryFileListAdapter(Context context){
            super(context);
        }

        /**
         * A row is enabled exactly when its entry is a directory, so files are shown but disabled.
         */
        @Override
        public boolean isEnabled(int position) {
            return getItem(position).file.isDirectory();
        }

    }

    public TFOnlineDirectoryListView(Context context) {
        super(context);
    }

    @Override
    protected FileActionAdapter createFileActionAdapter() {
        return new FileActionAdapter(getContext());
    }

    @Override
    protected FileListView.FileListAdapter createFileListAdapter() {
        return new DiectoryFileListAdapter(getContext());
    }
}
