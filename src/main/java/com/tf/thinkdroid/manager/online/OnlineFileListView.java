/*
 * Abstract list view for online folders that fills itself from the file-listing callbacks. Results
 * arrive through listFilesFinished, which redraws the list on msgHandler's thread; failures show a
 * toast and an empty view, or log out on error 2. Thumbnails and filtering are turned off, and
 * subclasses supply the file system view.
 */
package com.tf.thinkdroid.manager.online;

import android.content.Context;
import android.graphics.Bitmap;

import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.samsung.R;

import java.util.ArrayList;

public abstract class OnlineFileListView extends FileListView implements
		ListFilesController.ListFilesListener {

	@Override
	protected Bitmap getThumbnail(IFile file) {
		// online file system does not support thumbnail.
		return null;
	}

	public void changeDirectory(IFile dir, boolean isBack) {
	}

	public void listFilesStarted() {
	}

	public void listFilesFinished(final ArrayList<IFile> filesList) {
		// show list
		actor.msgHandler.post(new Runnable() {
			public void run() {
				// clear previous list item
				clearDataSet();
				notifyDataSetChanged();

				// up directory
				if (currentDir.getParentIFile() != null) {
					// Below the root the up-directory item is always inserted first, even when the
					// folder is empty.
					FileListItem upDirItem = createUpDirectoryItem(currentDir);
					insertItem(upDirItem, 0);

				} else if (filesList.size() < 1) {
					// Empty
					showEmptyView();
					// Only an empty root shows the empty view; nothing else is drawn.
					return;
				}

				updateList(filesList);

				notifyDataSetChanged();
				requestFocus();
			}

		});
	}

	public void listFilesFailed(int errorType) {
		switch (errorType) {
		case 1:
			actor.msgHandler.showToast(R.string.msg_connection_refused);
			actor.msgHandler.post(new Runnable() {
				public void run() {
					showEmptyView();
				}
			});
			break;
		case 2:
			actor.msgHandler.showToast(R.string.msg_loggedout_from_server);
			// Logs out through the handler registered under this view's tag and leaves the list as
			// it is.
			ActionHandler.getHandler(getTAG()).logout();
			break;
		default:
			actor.msgHandler.showToast(R.string.msg_listfiles_failed);
			actor.msgHandler.post(new Runnable() {
				public void run() {
					showEmptyView();
				}
			});
			break;
		}
	}

	// /////////////////////////////////////////////////
	// Constructor
	// /////////////////////////////////////////////////

	public OnlineFileListView(Context context) {
		super(context);
	}

	@Override
	protected abstract IFileSystemView createFileSystemView();

	@Override
	public FileListItem createFileListItem() {
		return new OnlineFileListItem();
	}

	/**
	 * Builds a slash path without the root's name: c inside b inside root gives [c, b, root], then
	 * "/b/c/", trimmed to "/b/c". For the root itself it returns the root's name.
	 */
	protected String getDirectoryPath(IFile currentDir) {
		String currentDirPath = "";
		ArrayList<String> pathList = new ArrayList<String>();
		IFile tmp = currentDir;

		if (tmp.getParentIFile() == null) {
			return tmp.getName();
		}

		while (tmp != null) {
			pathList.add(tmp.getName());
			tmp = tmp.getParentIFile();
		}

		// Stops one short of the end so the root's name is left out.
		for (int i = 0; i < pathList.size() - 1; i++) {
			currentDirPath = pathList.get(i) + "/" + currentDirPath;
		}

		currentDirPath = "/" + currentDirPath;
		if (currentDirPath.endsWith("/")) {
			currentDirPath = currentDirPath.substring(0, currentDirPath
					.length() - 1);
		}

		return currentDirPath;
	}

	@Override
	protected IFileFilter getFileFilter() {
		return null;
	}
}
