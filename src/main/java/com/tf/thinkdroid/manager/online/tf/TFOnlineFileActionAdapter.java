/*
 * Drives file actions in the "webtop" online file list. It builds the context menu and launches
 * the directory chooser, share and properties activities. It also reacts to the callbacks of the
 * copy, move, rename, new-folder, share, download and upload controllers. Each operation is handed
 * to actionHandler with this adapter as its listener. Started callbacks show the shared progress
 * dialog, or a progress line on the row for rename. Finished and failed callbacks show a toast,
 * hide the dialog, keep the WebtopFileSystemView cache in step and post list refreshes through
 * msgHandler. The one-argument copy and move open the chooser, and the two-argument overloads take
 * the chosen path afterwards.
 */
package com.tf.thinkdroid.manager.online.tf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.MediaFileScanner;
import com.tf.thinkdroid.manager.StaticUploadUpdater;
import com.tf.thinkdroid.manager.action.CopyController;
import com.tf.thinkdroid.manager.action.MoveController;
import com.tf.thinkdroid.manager.action.NewFolderController;
import com.tf.thinkdroid.manager.action.RenameController;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.action.smb.WebtopShareController;
import com.tf.thinkdroid.manager.activity.ShareActivity;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineFileActionAdapter;
import com.tf.thinkdroid.manager.online.OnlineFileListItem;
import com.tf.thinkdroid.manager.online.smb.WebtopActionHandler;
import com.tf.thinkdroid.manager.online.smb.WebtopFile;
import com.tf.thinkdroid.manager.online.smb.WebtopFileSystemView;
import com.tf.thinkdroid.samsung.R;

import java.io.File;
import java.util.ArrayList;

public class TFOnlineFileActionAdapter extends OnlineFileActionAdapter
	implements UploadController.UploadListener, CopyController.CopyListener,
	MoveController.MoveListener, RenameController.RenameListener,
	NewFolderController.NewFolderListener, WebtopShareController.ShareListener {
	
	/**
	 * One dialog instance shared by copy, move, new folder and share. It is built once in the
	 * constructor with the processing message, and is shown and hidden through msgHandler posts.
	 */
	private ProgressDialog progressDialog;
	
	public TFOnlineFileActionAdapter(Context context, ActionHandler actionHandler) {
		super(context, actionHandler);
		
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(getString(R.string.msg_processing));
		
		// Registers this adapter with the shared StaticUploadUpdater instance. The UploadListener
		// methods at the end of the class are its side of that link.
		StaticUploadUpdater.getInstance().register(this);
	}
	
	/**
	 * Cancellation is posted rather than run directly, so failure and finish callbacks can call
	 * this from wherever the controller runs them.
	 */
	private void hideProgressDialog() {
		msgHandler.post(new Runnable() {
			@Override
			public void run() {
				progressDialog.cancel();
			}
		});
	}
	
	// false if the destination is the file itself or lies inside it
	private boolean isCorrectDirectory(IFile file, IFile destinationDir) {
		
		// Walks from the destination up through getParent, the destination itself included,
		// comparing ids with the source. For example, moving folder A into A/B/C checks C, then B,
		// then A; A matches, so the result is false. Both arguments are cast to WebtopFile.
		String id = ((WebtopFile) file).getId();
		WebtopFile parent = (WebtopFile) destinationDir;
		
		while(parent != null) {
			if(id.equals(parent.getId())) {
				return false;
			}
			parent = parent.getParent();
		}
		
		return true;
		
	}
	
	/**
	 * Request code 5. The position extra is how share(Intent) finds the list item again when
	 * ShareActivity returns.
	 */
	private void share(int location) {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("position", location);
		startActivityForResult(intent, 5);
	}
	
	private void showProgressDialog() {
		
		msgHandler.post(new Runnable() {
			
			@Override
			public void run() {
				
				// When the context is an Activity, the dialog is shown only if that Activity is
				// not finishing. Other contexts show it unconditionally.
				if (context instanceof Activity) {
					Activity act = (Activity) context;

					if (!act.isFinishing()) {
						progressDialog.show();
					}
				} else {
					
					progressDialog.show();
				}				
				
			}
		});
	}
	
	@Override
	protected void copy(int location) {
		// Opens the directory chooser on the webtop tree. Move uses the same request code 2; only
		// the command and title extras differ.
		Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
		intent.putExtra("command", "copy");
		intent.putExtra("dir_tag", "webtop");
		intent.putExtra("tag", "webtop");
		intent.putExtra("title", getString(R.string.copy_title));
		intent.putExtra("position", location);
		startActivityForResult(intent, 2);
	}
	
	public void copy(int from, String to) {
		// The destination is resolved by its last path segment alone, through
		// WebtopFileSystemView.getFile. For example, "/root/docs" becomes "docs". If no slash is
		// present, the whole string is used.
		int index = to.lastIndexOf("/");
		String dirName = to.substring(index + 1);
		
		IFile destFile = WebtopFileSystemView.getFile(dirName);
		
		if (destFile == null) {
			// An unknown destination is reported as errorType 0, which falls through to the
			// generic copy-failed toast.
			copyFailed(listView.getItem(from), 0);
		} else {
			actionHandler.copy(listView.getItem(from), destFile, this);
		}
	}

	@Override
	public void copyFailed(FileItem fileItem, int errorType) {
		// Error codes: 1 means connection refused; 404 goes to errorNotFound, which also evicts
		// the cache entry; 2 means logged out and also calls logout; anything else shows the
		// copy-specific failure toast.
		if (errorType == 1) {
			msgHandler.showToast(R.string.msg_connection_refused);

		} else if (errorType == 404) {
			errorNotFound(fileItem);

		} else if (errorType == 2) {
			msgHandler.showToast(R.string.msg_loggedout_from_server);
			actionHandler.logout();

		} else {
			msgHandler.showToast(R.string.msg_copy_failed);
		}

		hideProgressDialog();
	}

	@Override
	public void copyFinished(FileItem fileItem, final IFile newFile, IFile destDir) {
		msgHandler.showToast(R.string.msg_copy_completed);
		// The copy is cached under its own parent whether or not that directory is on screen.
		WebtopFileSystemView.cacheFile(newFile.getParentIFile(), newFile);
		hideProgressDialog();
		
		String destDirPath = destDir.getPath();
		String currentDirPath = listView.currentDir.getPath();
		
		// A row is added only when the copy landed in the directory being shown and no entry with
		// that name is listed yet.
		if (!destDirPath.equals(currentDirPath)
				|| listView.containsFile(newFile.getName())) {
			return;			
		}
		
		msgHandler.post(new Runnable() {
			
			@Override
			public void run() {
				listView.updateFile(newFile);
				listView.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void copyStarted(FileItem fileItem) {
		showProgressDialog();
	}

	@Override
	public void createNewFolder(String name) {
		IFile parentdir = listView.currentDir;
		actionHandler.newFolder(parentdir, name, this);
	}

	@Override
	public void deleteFinished(FileItem fileItem) {
		// Evicts the deleted file from the cache before the base class updates the list.
		WebtopFileSystemView.removeCacheFile(fileItem.file);
		super.deleteFinished(fileItem);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int location = info.position;
		boolean isSuccess = true;

		switch (item.getItemId()) {
		// Id 8 is the share item, which onCreateContextMenu adds only for non-directories. Every
		// other id is handled by the base class.
		case 8:
			share(location);
			break;
		default:
			isSuccess = super.onMenuItemClick(item);
		}

		return isSuccess;
	}

	@Override
	public void moveFailed(FileItem fileItem, int errorType) {
		if (errorType == 1) {
			msgHandler.showToast(R.string.msg_connection_refused);

		} else if (errorType == 404) {
			errorNotFound(fileItem);

		} else if (errorType == 2) {
			msgHandler.showToast(R.string.msg_loggedout_from_server);
			actionHandler.logout();

		} else {
			msgHandler.showToast(R.string.msg_move_failed);
		}

		hideProgressDialog();
	}

	@Override
	public void moveFinished(FileItem fileItem, IFile newFile, IFile srcDir) {
		msgHandler.showToast(R.string.msg_move_completed);
		// The moved file is dropped from its old parent's cache entry and cached under its new
		// parent. Its row is then removed, because it has left the directory being shown.
		WebtopFileSystemView.removeCacheFileFrom(fileItem.file.getParentIFile(), newFile);
		WebtopFileSystemView.cacheFile(newFile.getParentIFile(), newFile);
		hideProgressDialog();
		removeItem(fileItem);
	}

	@Override
	public void moveStarted(FileItem fileItem) {
		showProgressDialog();
	}

	public void move(int from, String to) {
		IFile file = listView.getItem(from).file;

		// The parent path is compared with the full chosen path, so picking the current folder
		// only shows a toast.
		if (file.getParentIFile().getPath().equals(to)) {
			msgHandler.showToast(R.string.msg_same_directory);

		} else {
			int index = to.lastIndexOf("/");
			String dirName = to.substring(index + 1);
			IFile destFile = WebtopFileSystemView.getFile(dirName);

			if (destFile == null) {
				// An unresolved destination goes through moveFailed with errorType 0, which gives
				// the generic move-failed toast.
				moveFailed(listView.getItem(from), 0);
			} else {
				// Only directories need the ancestry check, because only a folder can be moved
				// into itself or into one of its descendants.
				if (file.isDirectory()) {
					// check destFile is not subfile of the sourceFile

					if (!isCorrectDirectory(file, destFile)) {
						msgHandler.showToast(R.string.msg_cannot_move);
						return;
					}
				}
				
				actionHandler.move(listView.getItem(from), destFile, this);
			}
		}
	}

	@Override
	protected void move(int location) {
		Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
		intent.putExtra("command", "move");
		intent.putExtra("dir_tag", "webtop");
		intent.putExtra("tag", "webtop");
		intent.putExtra("title", getString(R.string.move_title));
		intent.putExtra("position", location);
		startActivityForResult(intent, 2);
	}

	@Override
	public void newFolderFailed(IFile parentDir, String folderName, int errorType) {
		if (errorType == 1) {
			msgHandler.showToast(R.string.msg_connection_refused);

		} else {
			msgHandler.showToast(R.string.msg_newfolder_failed);
		}

		hideProgressDialog();
	}

	@Override
	public void newFolderFinished(IFile current, String name, final IFile newFolder) {
		msgHandler.showToast(R.string.msg_newfolder_completed);
		((WebtopFile) newFolder).setParent((WebtopFile) current);
		WebtopFileSystemView.cacheFile(newFolder.getParentIFile(), newFolder);
		hideProgressDialog();
		
		msgHandler.post(new Runnable() {
			
			@Override
			public void run() {
				listView.updateFile(newFolder);
				listView.notifyDataSetChanged();				
			}
		});
	}

	@Override
	public void newFolderStarted(IFile parentDir, String name) {
		showProgressDialog();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		int location = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
		OnlineFileListItem item = (OnlineFileListItem) listView.getItem(location);
		IFile file = item.file;

		// No menu is shown for rows without a file or for the up-to-parent row.
		if (file == null || item.upToDirectory)
			return;

		View header = LayoutInflater.from(context).inflate(R.layout.headerview, null);
		((ImageView) header.findViewById(R.id.header_image)).setImageDrawable(item.icon);
		((TextView) header.findViewById(R.id.header_text)).setText(item.name);

		menu.setHeaderView(header);
		
		// Files and folders both get download or download-cancel (7), rename, delete, move and
		// properties. Only files also get copy (4) and share (8).
		if (!file.isDirectory()) {
			if (item.isDownloading) {
				menu.add(0, 7, 0, R.string.menu_download_cancel);
			} else {
				menu.add(0, 1, 0, R.string.menu_download);
			}
			menu.add(0, 2, 0, R.string.menu_rename);
			menu.add(0, 5, 0, R.string.menu_delete);
			menu.add(0, 3, 0, R.string.menu_move);
			menu.add(0, 4, 0, R.string.menu_copy);
			menu.add(0, 8, 0, R.string.menu_share);
			menu.add(0, 6, 0, R.string.menu_properties);

		} else {
			if (item.isDownloading) {
				menu.add(0, 7, 0, R.string.menu_download_cancel);
			} else {
				menu.add(0, 1, 0, R.string.menu_download);
			}
			menu.add(0, 2, 0, R.string.menu_rename);
			menu.add(0, 5, 0, R.string.menu_delete);
			menu.add(0, 3, 0, R.string.menu_move);
			menu.add(0, 6, 0, R.string.menu_properties);
		}

		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	protected String getTAG() {
		return "webtop";
	}

	@Override
	public void rename(int location, String newName) {
		// An unchanged name sends no request.
		if (!listView.getItem(location).name.equals(newName)) {
			actionHandler.rename(listView.getItem(location), newName, this);
		}
	}

	@Override
	public void renameFailed(FileItem fileItem, int errorType) {
		((FileListItem) fileItem).showProgress = false;
		// Rename shows its progress on the row instead of in the dialog; message 2 is sent after
		// each change of showProgress.
		msgHandler.sendEmptyMessage(2);

		if (errorType == 1) {
			msgHandler.showToast(R.string.msg_connection_refused);

		} else if (errorType == 404) {
			errorNotFound(fileItem);

		} else if (errorType == 2) {
			msgHandler.showToast(R.string.msg_loggedout_from_server);
			actionHandler.logout();

		} else {
			msgHandler.showToast(R.string.msg_rename_failed);
		}
	}

	@Override
	public void renameFinished(FileItem fileItem, String newName) {
		((WebtopFile) fileItem.file).setName(newName);
		FileListItem item = ((FileListItem) fileItem);
		item.showProgress = false;
		item.name = newName;
		
		msgHandler.post(new Runnable() {
			
			@Override
			public void run() {
				listView.sort();
				listView.notifyDataSetChanged();
			}
		});

		msgHandler.showToast(R.string.msg_rename_completed);
	}

	@Override
	public void renameStarted(FileItem fileItem) {
		((FileListItem) fileItem).showProgress = true;
		((FileListItem) fileItem).progressMsg = getString(R.string.msg_rename_proceessing);
		msgHandler.sendEmptyMessage(2);
	}

	@Override
	protected void showProperties(int location) {
		WebtopFile file = (WebtopFile) listView.getItem(location).file;
		Intent i = new Intent();
		i.setAction("com.tf.intent.action.VIEW_PROPERTIES");
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.putExtra("created", file.getCreatedTime());
		i.putExtra("creator", file.getCreatorName());
		i.putExtra("filename", file.getName());
		// File size is formatted only for files, and the shared flag is passed as the string
		// "true" or "false".
		if (!file.isDirectory()) {
			i.putExtra("filesize", Formatter.formatFileSize(context, file.getSize()));
		}
		i.putExtra("shared", Boolean.toString(file.isShared()));
		i.putExtra("lastmodified", file.getLastModifiedString());
		
		startActivity(i, getString(R.string.fileproperties));
	}

	public void share(Intent data) {
		// Reads back the position that share(int) put into the ShareActivity intent. A request is
		// made only when at least one email address was returned.
		int location = data.getIntExtra("position", -1);
		FileListItem fileItem = listView.getItem(location);
		ArrayList<String> emails = data.getStringArrayListExtra("return_email_list");

		if (emails.size() > 0) {
			String msg = data.getStringExtra("return_email_massage");
			((WebtopActionHandler) actionHandler).share(fileItem, emails, msg, this);
		}
	}

	@Override
	public void shareFailed(FileItem fileItem, int errorType) {
		if (errorType == 1) {
			msgHandler.showToast(R.string.msg_connection_refused);

		} else if (errorType == 404) {
			errorNotFound(fileItem);

		} else if (errorType == 2) {
			msgHandler.showToast(R.string.msg_loggedout_from_server);
			actionHandler.logout();

		} else {
			msgHandler.showToast(R.string.msg_share_failed);
		}

		hideProgressDialog();
	}

	@Override
	public void shareFinished(FileItem fileItem) {
		msgHandler.showToast(R.string.msg_share_completed);
		hideProgressDialog();
	}

	@Override
	public void shareStarted(FileItem fileItem) {
		showProgressDialog();
		
	}

	@Override
	public void downloadFinished(TransferEvent event) {
		super.downloadFinished(event);
		// The download target is a local File. Directories are skipped, and single files are
		// passed to MediaFileScanner.
		File destFile = (File) event.destFile;

		if (destFile.isDirectory()) {
			return;
		}
		
		MediaFileScanner.updateNewMediaFile(context, destFile);
	}

	@Override
	public void uploadFinished(TransferEvent event) {
		
		final IFile destFile = event.destFile;
		// An upload without a destination file changes nothing in the list.
		if (destFile == null) {
			return;
		}

		String destDirPath = destFile.getParentIFile().getPath();
		String currentDirPath = listView.currentDir.getPath();
		
		// Same rule as copyFinished: a row is added only for the directory being shown and only if
		// no entry with that name is listed yet.
		if (destDirPath.equals(currentDirPath)
				&& !listView.containsFile(destFile.getName())) {
		
			msgHandler.post(new Runnable() {
				
				@Override
				public void run() {
					listView.updateFile(destFile);
					listView.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * The other upload events need no list change, so they are left empty.
	 */
	@Override
	public void uploadCanceled(TransferEvent event) {}

	@Override
	public void uploadFailed(TransferEvent event, int errorType) {}
	
	@Override
	public void uploadPrepared(TransferEvent event) {}

	@Override
	public void uploadStarted(TransferEvent event) {}

	@Override
	public void uploading(TransferEvent event) {}

	@Override
	protected void errorNotFound(FileItem fileItem) {
		// Adds cache eviction to the base not-found handling, so stale entries are not served
		// again.
		super.errorNotFound(fileItem);
		WebtopFileSystemView.removeCacheFile(fileItem.file);
	}
}
