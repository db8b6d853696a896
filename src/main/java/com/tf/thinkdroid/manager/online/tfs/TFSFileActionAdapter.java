/*
 * Performs the TF server file actions for the file list: copy, move, rename, new folder, delete,
 * download, share, upload completion and the properties screen. The create* factory methods give
 * the base adapter server-specific controllers built from the current TFServerLogin. This object
 * is itself the copy, move, new-folder, rename and share listener, while delete and download use
 * inner listener classes. Each finished action first updates the TFServerFileSystemView cache,
 * then posts list changes through msgHandler. The context menu built here is kept in the menu
 * field so TFSFileListView can adjust it when the directory changes.
 */
package com.tf.thinkdroid.manager.online.tfs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.MediaFileUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.OnlineService;
import com.tf.thinkdroid.manager.StaticUploadUpdater;
import com.tf.thinkdroid.manager.action.CopyController;
import com.tf.thinkdroid.manager.action.DeleteController;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.MoveController;
import com.tf.thinkdroid.manager.action.NewFolderController;
import com.tf.thinkdroid.manager.action.RenameController;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.action.tf.TFOnlineShareController;
import com.tf.thinkdroid.manager.action.tfs.TFServerCopyController;
import com.tf.thinkdroid.manager.action.tfs.TFServerDeleteController;
import com.tf.thinkdroid.manager.action.tfs.TFServerMoveController;
import com.tf.thinkdroid.manager.action.tfs.TFServerNewFolderController;
import com.tf.thinkdroid.manager.action.tfs.TFServerRenameController;
import com.tf.thinkdroid.manager.action.tfs.TFServerShareController;
import com.tf.thinkdroid.manager.activity.ShareActivity;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineFileActionAdapter;
import com.tf.thinkdroid.manager.online.OnlineFileListItem;
import com.tf.thinkdroid.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class is for the TF server.
 * This has to care several operation, such as 'delete', 'new folder', 'rename', 
 * 'download', 'upload', 'share', 'showProperties'.
 * 
 */
public final class TFSFileActionAdapter extends OnlineFileActionAdapter
								implements CopyController.CopyListener, MoveController.MoveListener, NewFolderController.NewFolderListener, 
								RenameController.RenameListener, UploadController.UploadListener, TFOnlineShareController.ShareListener {
	
	/**
	 * Last context menu built by onCreateContextMenu, null until one is built. TFSFileListView
	 * reads it and shows or hides items by position when the directory changes.
	 */
	ContextMenu menu;
	
    public TFSFileActionAdapter(Activity activity, MessageHandler msgHandler, OnlineService onlineService) {
    	super(activity, msgHandler, onlineService);
    	// Registers with the shared upload updater so that uploadFinished is called for completed
    	// uploads.
    	StaticUploadUpdater.getInstance().listeners.add(TFSFileActionAdapter.this);
	}

	final class TFServerDownloadListener extends OnlineDownloadListener {
		@Override
		public void downloadFinished(final TransferEvent event) {
			super.downloadFinished(event);
			
			// The cast assumes the download landed in a local java.io.File. Only non-directory
			// downloads are passed to MediaFileUtils.updateNewMediaFile.
			File destFile = ((File)event.destFile);
			if(destFile.isDirectory() == false){
				MediaFileUtils.updateNewMediaFile(activity, destFile);
			}
				
		}
	}
	
	final class TFServerDeleteListener extends OnlineDeleteListener {
		@Override
		public void deleteFinished(FileItem item) {
			// Drops the deleted file from the server file cache before the base listener updates
			// the list.
			TFServerFileSystemView.removeCacheFile(item.file);
			super.deleteFinished(item);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.tf.thinkdroid.manager.online.OnlineFileActionAdapter#copy(com.tf.thinkdroid.manager.FileListItem, java.lang.String)
	 */
	@Override
	public void copy(FileListItem item, String folderPath) {
		Log.i(activity.getPackageName(), "move : " + item.file.getPath() + " , to : " + folderPath);
		
		// The destination must resolve through the file system view. If it does not, the copy
		// fails with code 0, which copyFailed reports with the generic copy-failed toast.
		IFile destFile = TFServerFileSystemView.getFile(folderPath);
		if(destFile == null){
			copyFailed(item, 0);
			return;
		}
		
		super.copy(item, folderPath);
	}
	
	/**
	 * Maps controller error codes to feedback. Code 1 shows the session-closed toast. Code 2 shows
	 * the session-expired toast and logs out. Code 404 runs the base not-found handling and
	 * removes the file from the cache. Any other code shows the copy-failed toast.
	 */
	public void copyFailed(FileItem item, int errorCode){
		if(errorCode==1){
			msgHandler.showToast(com.tf.thinkdroid.pro.R.string.err_session_closed);
		}else if(errorCode==404){
			super.errorNotFound(item);
			TFServerFileSystemView.removeCacheFile(item.file);
		}else if(errorCode==2){
			msgHandler.showToast(com.tf.thinkdroid.pro.R.string.err_session_is_expired);
			onlineService.logout();
		}else{
			msgHandler.showToast(com.tf.thinkdroid.pro.R.string.copy_failed);
		}
		
		// Every outcome ends with empty message 4 to the handler, as do the other finish and
		// failure callbacks in this class.
		msgHandler.sendEmptyMessage(4);
	}
	
	public void copyItem(File file){

	}
	
	public void copyStarted() {
		msgHandler.showProgressDialog(com.tf.thinkdroid.pro.R.string.please_wait);
	}
	
	public void copyFinished(IFile destFile, IFile refreshDirectory) {
        // Adds the copy to the cache under its new parent, whether or not that folder is on
        // screen.
        TFServerFileSystemView.cacheFile(destFile.getParentIFile(), destFile);
		
		// The list is refreshed only when the copy landed in the directory on screen. containsFile
		// then keeps an entry with the same name from being added twice.
		if(refreshDirectory.getPath().equals(listView.currentDir.getPath())){
			msgHandler.post(new Runnable() {
				public void run() {
					if(listView.containsFile(destFile.getName()) == false){
						listView.updateFile(destFile);
						listView.notifyDataSetChanged();
					}
				}
			});
		}

		msgHandler.sendEmptyMessage(4);
		msgHandler.showToast(R.string.copy_finished);
	}
	
	@Override
	public final void move(FileListItem item, String folderPath) {
		// 1. check
		IFile targetFile = item.file;
		// Exact string match on paths. Example: moving /docs/a.txt to "/docs" stops here with the
		// already-in-folder toast.
		if(targetFile.getParentIFile().getPath().equals(folderPath)){
			msgHandler.showToast(R.string.errmsg_also_in_folder);
			return;
		}
		
		Log.i(activity.getPackageName(), "move : " + item.file.getPath() + " , to : " + folderPath);
		
		// An unresolved destination fails with code 0, which ends in the generic move-failed
		// toast.
		IFile destFile = TFServerFileSystemView.getFile(folderPath);
		if(destFile == null){
			moveFailed(item, 0);
			return;
		}
		
		// For a directory, the destination's ancestors are checked so the directory cannot be
		// placed beneath itself.
		if(targetFile.isDirectory()){
			if(isCorrectDirectory(targetFile, destFile) == false){
				msgHandler.showToast(R.string.errmsg_inner_dir_cannot_move);
				return;
			}
		}
		
		super.move(item, folderPath);
	}
	
	// A directory cannot be moved into itself or one of its own subdirectories.
	private static boolean isCorrectDirectory(IFile file, IFile destFile){
        // Compares server file indexes, not paths, starting at destFile and following each parent
        // field until it is null. Example: moving the folder with index 12 into a folder whose
        // parent chain contains 12 returns false. Both arguments must be TFServerFile instances,
        // or the casts throw.
        long fileIndex = ((TFServerFile)file).getFileIndex();
        TFServerFile parent = (TFServerFile)destFile;
        while(parent != null){
            if(fileIndex == parent.getFileIndex()){
                return false;
            }
            
             // Reads the parent field directly, so the walk ends at the first file whose parent
             // was never set or derived.
             parent = parent.parent;
        }
        
        return true;
	}

	@Override
	protected IFile getIFile(String path){
        // Lets the base adapter resolve paths through the TF server file cache.
        return TFServerFileSystemView.getFile(path);
    }
	
	public void moveStarted() {
		msgHandler.showProgressDialog(R.string.please_wait);
	}
	
	/**
	 * Uses the same code mapping as copyFailed, with the move-failed toast as the fallback.
	 */
	public void moveFailed(FileItem item, int errorCode) {
		if(errorCode == 1) {
			msgHandler.showToast(R.string.err_session_closed);
		} else if(errorCode == 404) {
			super.errorNotFound(item);
			TFServerFileSystemView.removeCacheFile(item.file);
		} else if(errorCode == 2){
			msgHandler.showToast(com.tf.thinkdroid.pro.R.string.err_session_is_expired);
			onlineService.logout();
		} else{
			msgHandler.showToast(R.string.errmsg_move_failed);
		}
		msgHandler.sendEmptyMessage(4);
	}
	
	public void moveFinished(final FileItem item, IFile destFile) {
		// Updates both ends of the move in the cache: the entry is removed from the old parent,
		// then added under the new one.
		TFServerFileSystemView.removeCacheFileFrom(item.file.getParentIFile(), destFile);
		TFServerFileSystemView.cacheFile(destFile.getParentIFile(), destFile);
		
		// The moved item has left the current directory, so it is removed from the list.
		// showEmptyView covers the case where it was the last entry.
		msgHandler.post(new Runnable() {
			public void run() {
				listView.removeItem((FileListItem)item);
				listView.notifyDataSetChanged();
				listView.showEmptyView();
			}
		});
		
		msgHandler.sendEmptyMessage(4);
		msgHandler.showToast(R.string.move_finished);
	}
	
	public void newFolderStarted()
	{
		msgHandler.showProgressDialog(R.string.please_wait);
	}
	
	/**
	 * Only code 1 has its own message here. Every other code gets the new-folder failure toast,
	 * and no logout happens.
	 */
	public void newFolderFailed(int errorCode) {
		if(errorCode==1){
			msgHandler.showToast(com.tf.thinkdroid.pro.R.string.err_session_closed);
		}else{
			msgHandler.showToast(com.tf.thinkdroid.pro.R.string.errmsg_newfolder_failed);
		}
		msgHandler.sendEmptyMessage(4);
	}
	
	public void newFolderFinished(final IFile newFolderFile)
	{
		// Caches the new folder under its parent, then posts the list update.
		TFServerFileSystemView.cacheFile(newFolderFile.getParentIFile(), newFolderFile);
		msgHandler.post(new Runnable() {
			public void run() {
				listView.updateFile(newFolderFile);
				listView.notifyDataSetChanged();
			}
		});
		msgHandler.sendEmptyMessage(4);
		msgHandler.showToast(R.string.newfodler_finished);
	}
	
	public void renameStarted(){
		msgHandler.showProgressDialog(R.string.please_wait);
	}
	
	/**
	 * Renames in place. The server file's name, the list item's name and its icon are all updated,
	 * and showProgress is cleared. The icon is recomputed from the file, so a new extension can
	 * change it.
	 */
	public void renameFinished(FileItem item, String newName){
		((TFServerFile)item.file).setName(newName);
		FileListItem fileItem = (FileListItem)item;
		fileItem.showProgress = false;
		fileItem.name = newName;
		fileItem.icon = listView.iconMap.getIcon(item.file);
		
		// Sorting is posted because the new name can change the item's position in the list.
		msgHandler.post(new Runnable() {
			public void run() {
				listView.sort();
				listView.notifyDataSetChanged();
			}
		});
		
		msgHandler.sendEmptyMessage(4);
		msgHandler.showToast(R.string.rename_finished);
	}

	public void renameFailed(FileItem item, int errorCode) {
		// The list is redrawn for every failure code before the message is chosen.
		msgHandler.post(new Runnable() {
			public void run() {
				listView.notifyDataSetChanged();
			}
		});

		// Uses the same code mapping as copyFailed, with the rename-failed toast as the fallback.
		if(errorCode == 1) {
			msgHandler.showToast(R.string.err_session_closed);
		} else if(errorCode == 404) {
			super.errorNotFound(item);
			TFServerFileSystemView.removeCacheFile(item.file);
		} else if(errorCode == 2){
			msgHandler.showToast(com.tf.thinkdroid.pro.R.string.err_session_is_expired);
			onlineService.logout();
		} else{
			msgHandler.showToast(R.string.errmsg_rename_failed);
		}
		
		msgHandler.sendEmptyMessage(4);
	}
	
	/**
	 * Apart from uploadFinished, the upload callbacks do nothing in this adapter.
	 */
	public void uploadStarted(TransferEvent transferEvent) {
	}

	public void uploading(TransferEvent transferEvent) {
	}
	
	public void uploadFinished(TransferEvent transferEvent) {
		Log.i(this.activity.getPackageName(), "upload finished " + transferEvent.destFile);
		IFile file = transferEvent.destFile;
		// With a null destFile nothing is cached or shown. Otherwise the file is cached under its
		// parent first.
		if (file != null) {
			// cache file
			TFServerFileSystemView.cacheFile(file.getParentIFile(), file);

			// update current view
			if (listView != null
					&& listView.currentDir.getPath().equals(file.getParentIFile().getPath())) {
				// The upload is shown only when its parent path equals the current directory's
				// path. listView is checked again inside the task because the task runs later.
				msgHandler.post(new Runnable() {
					public void run() {
						if (listView != null && listView.containsFile(file.getName()) == false) {
							listView.updateFile(file);
							listView.notifyDataSetChanged();
						}
					}
				});

			}
		}
	}

	public void uploadFailed(TransferEvent transferEvent, int errorCode) {
	}
	
	@Override
	public void uploadPrepared(TransferEvent transferEvent) {
	}
	
	@Override
	public void uploadCancelled(TransferEvent transferEvent) {
	}
	
	@Override
	public final void showProperties(FileListItem item)
	{
		Log.i(activity.getPackageName(), "showProperties : " + item.file.getPath());

		// Builds a VIEW_PROPERTIES intent from the file's fields and opens it through a chooser
		// titled with the properties string.
		TFServerFile file = (TFServerFile)item.file;
	    
	    Intent intent = new Intent();
	    intent.setAction("com.tf.intent.action.VIEW_PROPERTIES");
	    intent.addCategory(Intent.CATEGORY_DEFAULT);
	    
	    long createTime = -1;
	    if(createTime > 0){
	    	Date date = new Date(createTime);
	    	String createTimeString = ManagerUtils.formatDateAndTime(activity, date);
	    	intent.putExtra("created", createTimeString);
	    }

	    String creatorString = null;
	    intent.putExtra("creator", creatorString);

	    intent.putExtra("filename", file.getName());
	    // The filesize extra is added only for files, formatted by Formatter.formatFileSize.
	    // Directories carry no size.
	    if(file.isDirectory() == false){
	    	long fileSize = file.getSize();
	    	String fileSizeString = Formatter.formatFileSize(activity, fileSize);
	    	intent.putExtra("filesize", fileSizeString);
	    }
	    
	    intent.putExtra("shared", file.isShared());
	    
	    long lastModified = file.getLastModified();
	    // lastmodified is added only when the stored time is positive, so the default of 0 leaves
	    // it out.
	    if(lastModified > 0){
	    	Date date = new Date(lastModified);
	    	String stringDate = ManagerUtils.formatDateAndTime(activity, date);
		    intent.putExtra("lastmodified", stringDate);
	    }
	    
	    Intent chooser = Intent.createChooser(intent, activity.getString(R.string.properties));
	    activity.startActivity(chooser);
	}

	@Override
	protected void errorNotFound(FileItem item) {
		// Adds cache removal to the base not-found handling, so the cache no longer lists the
		// missing file.
		super.errorNotFound(item);
		TFServerFileSystemView.removeCacheFile(item.file);
	}
	
	@Override
	protected CopyController createCopyController() {
		// Each controller factory casts the current login to TFServerLogin and builds the matching
		// server controller. The copy, move, new-folder and rename listeners are this adapter
		// itself.
		return new TFServerCopyController((TFServerLogin)onlineService.getLogin());
	}
	
	@Override
	protected CopyController.CopyListener createCopyListener() {
		return this;
	}
	
	@Override
	protected DeleteController createDeleteController() {
		return new TFServerDeleteController((TFServerLogin)onlineService.getLogin());
	}
	
	@Override
	protected DeleteController.DeleteListener createDeleteListener() {
		return new TFServerDeleteListener();
	}
	
	@Override
	protected DownloadController.DownloadListener createDownloadListener() {
		return new TFServerDownloadListener();
	}
	
	@Override
	protected MoveController createMoveController() {
		return new TFServerMoveController((TFServerLogin)onlineService.getLogin());
	}
	
	@Override
	protected MoveController.MoveListener createMoveListener() {
		return this;
	}
	
	@Override
	protected NewFolderController createNewFolderController() {
		return new TFServerNewFolderController((TFServerLogin)onlineService.getLogin());
	}
	
	@Override
	protected NewFolderController.NewFolderListener createNewFolerListener() {
		return this;
	}
	
	@Override
	protected RenameController createRenameController() {
		return new TFServerRenameController((TFServerLogin)onlineService.getLogin());
	}
	
	@Override
	protected RenameController.RenameListener createRenameListener() {
		return this;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The list view receives the menu before any items are added.
		listView.setContextMenu(menu);
		
		AdapterView.AdapterContextMenuInfo afInfo = (AdapterView.AdapterContextMenuInfo)menuInfo;
		int position = afInfo.position;
		OnlineFileListItem currentSelection = (OnlineFileListItem)listView.getItem(position);
		
		IFile file = currentSelection.file;
		// No items or header are added for an entry without a file or for the up-to-directory row.
		if(file != null && currentSelection.upToDirectory == false){
			LayoutInflater inflater = LayoutInflater.from(activity);
	        View layout = inflater.inflate(R.layout.context_menu_title, null);
	        ImageView icon = (ImageView)layout.findViewById(R.id.icon);
	        // Copies the icon through its constant state, so the header gets its own drawable
	        // instance rather than the one used by the list row.
	        Drawable d = currentSelection.icon.getConstantState().newDrawable();
	        icon.setImageDrawable(d);
	        TextView nameView = (TextView)layout.findViewById(R.id.filename);
	        nameView.setText(currentSelection.name);
	        menu.setHeaderView(layout);
	        
	        boolean isDownloading = currentSelection.isDownloading;
	        
			// Item ids: 1 download, 7 cancel download, 2 copy, 5 share, 3 move, 4 rename, 8
			// unshare, 6 delete. While the item is downloading, copy, share, move and rename are
			// disabled.
			if(file.isDirectory() == false){
			    if(isDownloading){
			    	menu.add(0, 7, 0, R.string.cancel_download);
			    }else{
			    	menu.add(0, 1, 0, R.string.download);
			    }
			    
			    MenuItem copyMenuItem = menu.add(0, 2, 0, R.string.copy);
			    copyMenuItem.setEnabled(isDownloading==false);
			    
			    MenuItem shareMenuItem = menu.add(0, 5, 0, R.string.share);
			    shareMenuItem.setEnabled(isDownloading==false);
				
			    TFServerLogin login = (TFServerLogin)onlineService.getLogin();
			    // Move, rename and unshare appear only when the login's adapter is "storage".
			    // isRootInShared is true when the path does not start with "/shared with me",
			    // compared case-insensitively. Example: for "/Shared With Me/x.doc" all three are
			    // disabled.
			    if(login.requester.adapter.equals("storage")){
				    boolean isRootInShared = file.getPath().toLowerCase().startsWith("/shared with me")? false : true ;
				    MenuItem moveMenuItem = menu.add(0, 3, 0, R.string.move);
				    moveMenuItem.setEnabled(isRootInShared==true ? (isDownloading==false) : false);
				    
				    MenuItem renameMenuItem = menu.add(0, 4, 0, R.string.rename);
				    renameMenuItem.setEnabled(isRootInShared==true ? (isDownloading==false) : false);
				    
				    MenuItem unshareMenuItem = menu.add(0, 8, 0, R.string.unshares);
				    unshareMenuItem.setEnabled(isRootInShared);
			    }
				
			    menu.add(0, 6, 0, R.string.delete);
			}else{
			    // Directories get no rename or unshare entries, and the storage check is not
			    // applied to them.
			    if(isDownloading){
			    	menu.add(0, 7, 0, R.string.cancel_download);
			    }else{
			    	menu.add(0, 1, 0, R.string.download);
			    }

			    menu.add(0, 2, 0, R.string.copy)
			    	.setEnabled(isDownloading==false);
			    
			    menu.add(0, 5, 0, R.string.share)
			    	.setEnabled(isDownloading==false);
			    
			    MenuItem moveMenuItem = menu.add(0, 3, 0, R.string.move);
			    moveMenuItem.setEnabled(isDownloading==false);
				
			    menu.add(0, 6, 0, R.string.delete);
			}

			// The header layout, not the clicked view, is passed to the base class. The menu is
			// stored only after it is fully built.
			super.onCreateContextMenu(menu, layout, menuInfo);
		    this.menu = menu;
		}
	}
	 
	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		// The base handler runs first, and a false result from it ends handling here.
		if(super.onMenuItemClick(menuItem) == false){
			return false;
		}

		// currentContextMenuSource is the item the menu was opened for.
		FileListItem listItem = currentContextMenuSource;
		
		switch(menuItem.getItemId())
		{
			case 3:
			{
				// Move and copy open a "tfserver" directory chooser. The results return to the
				// activity under request codes 2 (move) and 3 (copy).
				Intent intent = ManagerUtils.createIntentForDiectoryChooser("tfserver", activity.getString(R.string.moveto));
				activity.startActivityForResult(intent, 2);
				
				break;
			}
			
			case 4:
			{
				// Rename opens the activity's dialog 7.
				activity.showDialog(7);
				
				break;
			}
			
			case 2:
			{
				Intent intent = ManagerUtils.createIntentForDiectoryChooser("tfserver", activity.getString(R.string.copyto));
				activity.startActivityForResult(intent, 3);
				
				break;
			}
			
			case 8:
			{
				// Opens ShareActivity with the file name, under request code 8.
				Intent intent = new Intent(activity, ShareActivity.class);
				intent.putExtra("filename", listItem.file.getName());
				activity.startActivityForResult(intent, 8);
				break;
			}
		}

		// Returns true for any id once the base handler has accepted it, including ids that have
		// no case here.
		return true;
	}
	
	public void share(FileListItem item, Intent data) {
		Log.i(activity.getPackageName(), "share : " + item.file.getPath());
		
		// Reads the address list and message returned by ShareActivity. Nothing is sent when the
		// list is empty.
		ArrayList<String> emailList = data.getStringArrayListExtra("return_email_list");
		if(emailList.size() > 0){
			String msg = data.getStringExtra("return_email_massage");
			TFServerShareController shareController = new TFServerShareController((TFServerLogin)onlineService.getLogin());
			shareController.addShareListener(this);
			
			// to remove the controller.
			final TFServerShareController controller = shareController;
			// Two listeners are registered: this adapter for user feedback, and an anonymous one
			// that removes the controller from controllers when sharing fails or finishes.
			shareController.addShareListener(new TFOnlineShareController.ShareListener() {
				public void shareStarted() {
				}
				
				public void shareFailed(FileItem item, int errorCode) {
					controllers.remove(controller);
				}
				
				public void shareFinished() {
					controllers.remove(controller);
				}
			});
			
			// The item, addresses and message are assigned before the controller is added to
			// controllers and started.
			shareController.item = item;
			shareController.emailList = emailList;
			shareController.message = msg;
			controllers.add(shareController);
			shareController.start();
		}
	}

	public void shareStarted() {
		msgHandler.showProgressDialog(R.string.please_wait);
	}

	/**
	 * Uses the same code mapping as copyFailed, with the share-failed toast as the fallback.
	 */
	public void shareFailed(FileItem item, int errorCode) {
		if(errorCode==1){
			msgHandler.showToast(com.tf.thinkdroid.pro.R.string.err_session_closed);
		} else if(errorCode==404) {
			super.errorNotFound(item);
			TFServerFileSystemView.removeCacheFile(item.file);
		} else if(errorCode==2){
			msgHandler.showToast(com.tf.thinkdroid.pro.R.string.err_session_is_expired);
			onlineService.logout();
		} else{
			msgHandler.showToast(com.tf.thinkdroid.pro.R.string.errmsg_share_failed);
		}
		msgHandler.sendEmptyMessage(4);
	}

	public void shareFinished() {
		msgHandler.sendEmptyMessage(4);
		msgHandler.showToast(R.string.shared_finished);
	}
	
}
