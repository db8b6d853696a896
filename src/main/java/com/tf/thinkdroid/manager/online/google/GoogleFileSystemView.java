/*
 * Sits between the list view and the Google list controller and keeps a listing cache. The cache
 * is a static map, so it is shared by every instance and outlives a single activity. Every listing
 * is stored under the single key "root", whatever directory is asked for. The refresh flag chooses
 * between the cache and the server for the next listing, and the flag is reset after each listing
 * that finishes.
 */
package com.tf.thinkdroid.manager.online.google;

import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;

import java.util.ArrayList;
import java.util.HashMap;

public class GoogleFileSystemView implements IFileSystemView,
		ListFilesController.ListFilesListener {

	private static HashMap<String, ArrayList<IFile>> fileCache;
	private ListFilesController.ListFilesListener listFilesListener;

	private boolean refresh = false;

	public GoogleFileSystemView(ListFilesController.ListFilesListener l) {
		listFilesListener = l;
		// The map is created only once; later instances reuse the existing map and its cached
		// listing.
		if (fileCache == null)
			fileCache = (new HashMap<String, ArrayList<IFile>>());
	}

	private void cacheFiles(ArrayList<IFile> files) {
		// An existing entry is never overwritten here, so listFilesFinished removes it first when
		// a refresh happened.
		if (!fileCache.containsKey("root")) {
			fileCache.put("root", files);
		}
	}

	public void clearCache() {
		fileCache.clear();
	}
	
	@Override
	public void listFiles(IFile file, IFileFilter filter, boolean withSubFiles) {
		// On a cache hit, the started and finished callbacks both run at once on the calling
		// thread. The same list object is passed on, so removeCacheFile changes what the listener
		// holds.
		if (!refresh && fileCache.containsKey("root")) {
			listFilesStarted();
			listFilesFinished(fileCache.get("root"));
		} else {
			ActionHandler.getHandler("google").listFiles(file, this);
		}
	}

	@Override
	public void listFilesFailed(int code) {
		listFilesListener.listFilesFailed(code);
	}

	@Override
	public void listFilesFinished(ArrayList<IFile> files) {
		// When the listing was forced from the server, the old entry is dropped so that cacheFiles
		// stores the new list.
		if (refresh) {
			fileCache.remove("root");
		}
		cacheFiles(files);
		refresh = false;
		listFilesListener.listFilesFinished(files);
	}

	@Override
	public void listFilesStarted() {
		listFilesListener.listFilesStarted();
	}

	public void removeCacheFile(IFile file) {
		ArrayList<IFile> rootFiles = fileCache.get("root");
		if (rootFiles != null) {
			rootFiles.remove(file);
		}
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
}
