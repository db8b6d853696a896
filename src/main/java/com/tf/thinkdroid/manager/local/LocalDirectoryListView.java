/*
 * A local file list in which only directory rows are enabled, and whose actions use the plain
 * FileActionAdapter rather than LocalFileActionAdapter.
 */
package com.tf.thinkdroid.manager.local;

import android.content.Context;

import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;

public class LocalDirectoryListView extends LocalFileListView {
    public LocalDirectoryListView(Context context) {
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

    class DiectoryFileListAdapter extends FileListView.FileListAdapter {

        public DiectoryFileListAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean isEnabled(int position) {
            // A row is enabled exactly when its item's file is a directory, so file rows cannot be
            // selected.
            boolean isDirectory = true;

            FileListItem item = getItem(position);
            isDirectory = item.file.isDirectory();

            return isDirectory;
        }

    }
}
