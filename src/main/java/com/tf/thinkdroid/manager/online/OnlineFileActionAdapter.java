/*
 * Base adapter for an online file list: it turns context-menu picks into download, rename, move,
 * copy, delete, property and cancel actions, and receives the delete and download callbacks those
 * actions produce. Each callback sets progress fields on the affected list item, sends message 2
 * to msgHandler, and for downloads forwards the same event to StaticDownloadUpdater. A Wi-Fi lock
 * is taken when a download begins and released on finish, failure or cancel. Subclasses supply the
 * tag, properties, move and copy.
 */
package com.tf.thinkdroid.manager.online;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ManagerEnvironment;
import com.tf.thinkdroid.manager.Preferences;
import com.tf.thinkdroid.manager.StaticDownloadUpdater;
import com.tf.thinkdroid.manager.action.DeleteController;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.local.LocalVirtualRoot;
import com.tf.thinkdroid.samsung.R;

import java.io.File;

public abstract class OnlineFileActionAdapter extends FileActionAdapter implements
		DeleteController.DeleteListener, DownloadController.DownloadListener {

	// /////////////////////////////////////////////////
	// Fields
	protected ActionHandler actionHandler;

	// /////////////////////////////////////////////////
	// Interface Implementation Callback
	// /////////////////////////////////////////////////
	// Delete Listener

	/**
	 * Called when a delete process is started.
	 */
	public void deleteStarted(FileItem item) {
		// Casts to FileListItem, so the item passed in must be a list item and not a bare
		// FileItem.
		FileListItem baseFileItem = (FileListItem) item;
		baseFileItem.showProgress = true;
		baseFileItem.progressMsg = getString(R.string.msg_delete_processing);
		msgHandler.sendEmptyMessage(2);
	}

	/**
	 * Called when a delete process is finished.
	 */
	public void deleteFinished(final FileItem item) {

		// The item is removed inside a Runnable posted to msgHandler, not directly in this
		// callback.
		msgHandler.post(new Runnable() {

			public void run() {
				FileListItem baseFileItem = (FileListItem) item;
				baseFileItem.showProgress = false;
				removeItem(baseFileItem);
			}
		});

		// Queued right away, outside the posted Runnable.
		msgHandler.showToast(R.string.msg_delete_completed);
	}

	/**
	 * Called when a delete process is failed. Show error message according to
	 * the errorType.
	 * 
	 * @param errorType
	 */
	public void deleteFailed(FileItem item, int errorType) {
		// Stop progress
		FileListItem baseFileItem = (FileListItem) item;
		baseFileItem.showProgress = false;
		msgHandler.sendEmptyMessage(2);

		// show error message
		if (errorType == 1) {
			msgHandler.showToast(R.string.msg_connection_refused);
		} else if (errorType == 404) {
			// A 404 also drops the item from the list, through errorNotFound.
			errorNotFound(item);
		} else if (errorType == 2) {
			msgHandler.showToast(R.string.msg_loggedout_from_server);
			// Error 2 also logs out of the server, after the toast.
			actionHandler.logout();
		} else {
			msgHandler.showToast(R.string.msg_delete_failed);
		}
	}

	// /////////////////////////////////////////////////
	// DownloadListener

	public void downloadPrepared(final TransferEvent event) {
		OnlineFileListItem onlineItem = (OnlineFileListItem) event.getSource();
		onlineItem.showProgress = true;
		onlineItem.isDownloading = true;
		// -1 is set before the transfer starts; downloadStarted sets 0 once a size is known.
		onlineItem.progress = -1;
		onlineItem.progressMsg = getString(R.string.msg_download_prepared);
		msgHandler.sendEmptyMessage(2);
		StaticDownloadUpdater.getInstance().downloadPrepared(event);
	}

	public void downloadStarted(TransferEvent event) {
		OnlineFileListItem onlineItem = (OnlineFileListItem) event.getSource();
		// For a directory the size is forced to 100 below, so its progress starts at 0 and not -1.
		long size = event.srcFile.getSize();
		if (onlineItem.file.isDirectory()) {
			onlineItem.maxFileProgress = event.totalFileCount;
			// The file counter is 1-based: index 0 of 3 files shows "name (1/3)".
			onlineItem.fileProgress = event.currentFileIndex + 1;
			onlineItem.showFileProgress = true;
			onlineItem.fileProgressMsg = event.srcFile.getName() + " ("
					+ (event.currentFileIndex + 1) + "/"
					+ event.totalFileCount + ")";
			size = 100;
		}

		onlineItem.showProgress = true;
		// A size of zero or less gives -1 instead of 0.
		onlineItem.progress = (size > 0) ? 0 : -1;
		onlineItem.progressMsg = getString(R.string.msg_downloading);
		onlineItem.isDownloading = true;
		// Clears any earlier cancel request so a new transfer isn't stopped by a stale flag.
		onlineItem.cancelDownload = false;
		msgHandler.sendEmptyMessage(2);
		StaticDownloadUpdater.getInstance().downloadStarted(event);
	}

	public void downloadCanceled(TransferEvent event) {
		OnlineFileListItem onlineItem = (OnlineFileListItem) event.getSource();
		onlineItem.showProgress = false;
		onlineItem.showFileProgress = false;
		onlineItem.isDownloading = false;
		onlineItem.cancelDownload = false;
		msgHandler.sendEmptyMessage(2);
		msgHandler.showToast(R.string.msg_download_canceled);

		// delete canceled file
		if (event.destFile != null) {
			File destFile = (File) event.destFile;
			if (destFile.exists()) {
				destFile.delete();
			}
		}
		StaticDownloadUpdater.getInstance().downloadCanceled(event);

		// Pairs with acquireWifiLock in download(int, String).
		releaseWifiLock();
	}

	public void downloadFailed(TransferEvent event, int errorType) {
		OnlineFileListItem onlineItem = (OnlineFileListItem) event.getSource();
		onlineItem.showProgress = false;
		onlineItem.showFileProgress = false;
		msgHandler.sendEmptyMessage(2);

		// show error message
		if (errorType == 1) {
			msgHandler.showToast(R.string.msg_connection_refused);
		} else if (errorType == 404) {
			errorNotFound(onlineItem);
		} else if (errorType == 2) {
			msgHandler.showToast(R.string.msg_loggedout_from_server);
			actionHandler.logout();
			// Falls through to the cleanup below, like the other error types.
		} else {
			msgHandler.showToast(R.string.msg_download_failed);
		}

		// delete destination file
		if (event.destFile != null) {
			File destFile = (File) event.destFile;
			if (destFile.exists()) {
				destFile.delete();
			}
		}
		onlineItem.isDownloading = false;
		onlineItem.cancelDownload = false;
		StaticDownloadUpdater.getInstance().downloadFailed(event, errorType);

		releaseWifiLock();
	}

	/**
	 * This method represent download progress. If directory is downloaded, this
	 * method shows current downloaded file progress. If file is downloaded,
	 * this method shows downloaded ratio.
	 */
	public void downloading(TransferEvent event) {
		OnlineFileListItem onlineItem = (OnlineFileListItem) event.getSource();
		// A directory source is shown as complete at once; per-file progress comes from
		// downloadStarted.
		if (event.srcFile.isDirectory()) {
			onlineItem.progress = 100;
			onlineItem.progressMsg = getString(R.string.msg_downloading)
					+ "100%";
			msgHandler.sendEmptyMessage(2);
		} else {
			long size = event.srcFile.getSize();
			// Percent of bytes received: 512 of 2048 gives (512 / 2048) * 100 = 25.
			int progress = (int) (((float) event.progress / size) * 100);
			// The list is only signalled when the whole percent changes, not for every chunk.
			if (onlineItem.progress != progress) {
				onlineItem.progress = progress;
				onlineItem.progressMsg = getString(R.string.msg_downloading)
						+ progress + "%";
				msgHandler.sendEmptyMessage(2);
			}
		}
		onlineItem.isDownloading = true;
		StaticDownloadUpdater.getInstance().downloading(event);
	}

	/**
	 * Called when a download process finished.
	 */
	public void downloadFinished(TransferEvent event) {
		OnlineFileListItem onlineItem = (OnlineFileListItem) event.getSource();
		if (onlineItem.file.isDirectory()) {
			// For a directory, state is cleared and the lock released only after its last file:
			// index 2 with totalFileCount 3.
			if (event.totalFileCount == event.currentFileIndex + 1) {
				onlineItem.showProgress = false;
				onlineItem.showFileProgress = false;
				onlineItem.isDownloading = false;
				onlineItem.cancelDownload = false;
				msgHandler.sendEmptyMessage(2);
				msgHandler.showToast(R.string.msg_download_completed);
				releaseWifiLock();
			}
		} else {
			onlineItem.showProgress = false;
			onlineItem.showFileProgress = false;
			onlineItem.isDownloading = false;
			onlineItem.cancelDownload = false;
			msgHandler.sendEmptyMessage(2);
			msgHandler.showToast(R.string.msg_download_completed);
			releaseWifiLock();
		}

		// The updater is told of every finished file, including ones inside a directory.
		StaticDownloadUpdater.getInstance().downloadFinished(event);
	}

	protected void errorNotFound(FileItem item) {
		// Fills the file name into the not-found message, then removes the stale item from the
		// list.
		String errorMsg = String.format(getString(R.string.msg_file_not_found),
				item.file.getName());
		msgHandler.showToast(errorMsg);
		removeItem(item);
	}

	// /////////////////////////////////////////////////
	//
	// Constructor
	//
	// /////////////////////////////////////////////////

	public OnlineFileActionAdapter(Context context, ActionHandler actionHandler) {
		super(context);
		this.actionHandler = actionHandler;
	}

	// /////////////////////////////////////////////////
	//
	// Sub-Routine
	//
	// /////////////////////////////////////////////////

	public void openFile(int position, View v) {
		// open context menu
		listView.showContextMenu(v);
	}

	protected void download(int position) {
		// Picks the destination from the saved preference; if no option matches, nothing happens
		// and no Wi-Fi lock is taken.
		String downloadDirOpt = Preferences.getInstance(context)
				.getDownloadDirOption();

		if (downloadDirOpt.equals(Preferences.VALUE_ALWAYS_ASK)) {
			// Asks the user for a local folder; position travels in the extras and request code 2
			// marks the result.
			Intent it = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
			it.putExtra("command", "download");
			it.putExtra("dir_tag", "local");
			it.putExtra("tag", getTAG());
			it.putExtra("title",
					getString(R.string.download_title));
			it.putExtra("position", position);
			startActivityForResult(it, 2);
		} else if (downloadDirOpt.equals(Preferences.VALUE_SPECIFIED_DIR)) {
			download(position, Preferences.getInstance(context)
					.getSpecifiedDownloadDir());
		} else if (downloadDirOpt.equals(Preferences.VALUE_WORKING_DIR)) {
			download(position, Preferences.getInstance(context)
					.getLocalWorkingDirectory());
		}
	}

	public void download(int position, String localPath) {
		// Every early return below releases the lock; otherwise the download callbacks release it.
		acquireWifiLock();

		if (localPath == null) {
			IFile localRootDir = ManagerEnvironment.getLocalRootFile();
			// A virtual local root has no real path to write to, so the download fails here.
			if (localRootDir instanceof LocalVirtualRoot) {
				msgHandler.showToast(R.string.msg_download_failed);
				releaseWifiLock();
				return;
			} else {
				localPath = localRootDir.getPath();
			}
		}

		// Creates the destination folder if needed before handing the item to the action handler.
		FileUtils.ensureDirectory(localPath);
		actionHandler.download(listView.getItem(position), localPath, this);
	}

	protected abstract String getTAG();

	/**
	 * Maps menu ids 1 to 7 to actions; any other id is ignored but still reported as handled.
	 */
	public boolean onMenuItemClick(MenuItem menuItem) {
		// Get listview position from context menu
		int position = ((AdapterView.AdapterContextMenuInfo) menuItem
				.getMenuInfo()).position;
		switch (menuItem.getItemId()) {

		case 1:
			download(position);
			break;

		case 2:
			rename(position);
			break;

		case 3:
			move(position);
			break;

		case 4:
			copy(position);
			break;

		case 5:
			confirmDelete(position);
			break;

		case 6:
			showProperties(position);
			break;

		case 7:
			cancelDownload(position);
			break;
		}
		return true;
	}

	protected void cancelDownload(int position) {
		OnlineFileListItem item = (OnlineFileListItem) listView
				.getItem(position);
		// Only flags the item and updates its message; the transfer isn't stopped here.
		item.cancelDownload = true;
		item.progressMsg = getString(R.string.msg_download_cancel);
		msgHandler.sendEmptyMessage(2);
	}

	public void delete(int position) {
		actionHandler.delete(listView.getItem(position), this);
	}

	protected abstract void showProperties(int position);

	protected abstract void move(int position);

	protected abstract void copy(int position);
}
