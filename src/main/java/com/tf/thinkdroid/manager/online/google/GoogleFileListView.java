/*
 * Shows the Google Docs file list and wires in the Google-specific parts. It provides a
 * GoogleFileSystemView for listings, a GoogleFileActionAdapter for actions and a GoogleRootFile as
 * the starting directory. Each row's text is recoloured, and the row description is the entry's
 * modification date.
 */
package com.tf.thinkdroid.manager.online.google;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.online.OnlineFileListView;
import com.tf.thinkdroid.samsung.R;

import java.util.ArrayList;
import java.util.Date;

public class GoogleFileListView extends OnlineFileListView {

	public GoogleFileListView(Context context) {
		super(context);
		listView.setDivider(getResources().getDrawable(R.drawable.divider_google));
	}

	
	/**
	 * The refresh flag must be set before the superclass changes directory. The superclass path
	 * leads to GoogleFileSystemView.listFiles, which reads the flag to choose between the cache
	 * and the server.
	 */
	@Override
	public void changeDirectory(IFile dir, boolean refresh) {
		GoogleFileSystemView fsv = (GoogleFileSystemView) this.fsv;
		fsv.setRefresh(refresh);

		super.changeDirectory(dir);
	}

	@Override
	protected FileActionAdapter createFileActionAdapter() {
	    return new GoogleFileActionAdapter(getContext(), ActionHandler
	            .getHandler(getTAG()));
	}

	@Override
	protected FileListAdapter createFileListAdapter() {
	    return new FileListAdapter(getContext()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Colours are set again on every call because Android may pass in a reused row
				// view.
				View rowView = super.getView(position, convertView, parent);
				ViewHolder holder = (ViewHolder) rowView.getTag();
				holder.fileName.setTextColor(0xFF444444);
				holder.fileDes.setTextColor(0xFF444444);
                holder.progressText1.setTextColor(0xFF444444);
				return rowView;
			}

		};
	}

	@Override
	protected IFileSystemView createFileSystemView() {
	    return new GoogleFileSystemView(this);
	}

	@Override
	protected IFile createRootDir() {
	    return new GoogleRootFile();
	}

	@Override
	public String getFileDescription(IFile file) {
		// The date is always shown, since GoogleFile reports no size that could be described
		// instead.
		Date date = new Date(file.getLastModifiedLong());
		return FileUtil.formatDateAndTime(this.getContext(), date);
	}

	@Override
	protected String getTAG() {
		return "google";
	}

	@Override
	public void listFilesFinished(ArrayList<IFile> files) {
	    super.listFilesFinished(files);
	}

}
