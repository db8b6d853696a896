/*
 * Shows the TF server file list. It supplies a TFServerFileSystemView, the "tfserver" tag and a
 * root directory built from the current login. After each listing it toasts the current
 * directory's path. On each directory change it shows or hides items of the action adapter's last
 * context menu, depending on whether the path lies under "/shared with me".
 */
package com.tf.thinkdroid.manager.online.tfs;

import android.content.Context;
import android.view.ContextMenu;

import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.OnlineService;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.online.OnlineFileListView;

import java.util.ArrayList;

/**
 * This class is for the TF server.
 *
 */
public class TFSFileListView extends OnlineFileListView {
	
	/**
	 * Set through setAdapter. Until it is set, doChangeDirectory leaves menus alone.
	 */
	private TFSFileActionAdapter adapter;

	public TFSFileListView(Context context,  MessageHandler messageHandler) {
		super(context, messageHandler);
	}
	
	protected IFileSystemView createFileSystemView(){
		return new TFServerFileSystemView(this);
	}
	
	protected String getOnlineTag(){
		return "tfserver";
	}
	
	protected IFile createRootDir() {
		OnlineService service = OnlineService.getService("tfserver");
		TFServerLogin login = (TFServerLogin)service.getLogin();
		// Example: for a loginServer S and the adapter "storage", the URL is S + "/api/storage/".
		String url = login.loginServer + "/api/" + login.requester.adapter + "/";
				
		TFServerRootFile rootDir = new TFServerRootFile(url);
		rootDir.setName("Storage");
		rootDir.setPath("/");
		((TFServerFile)rootDir).setFileIndex(-1);
		((TFServerFile)rootDir).setDirectory(true);
		return rootDir;
	}

	public void listFilesFinished(ArrayList<IFile> result) {
		super.listFilesFinished(result);
		
		msgHandler.showToast(getDirectoryPath(currentDir));
	}
	
	@Override
	public void doChangeDirectory(IFile file) {
		super.doChangeDirectory(file);
	
		if(adapter == null){
			return;
		}
		
		ContextMenu menu = adapter.menu;
		if(menu == null){
			return;
		}
		
		// Items are addressed by positions 4, 5 and 6 in the stored menu, not by id. Each is
		// changed only when its visibility differs from the target.
		if(file.getPath().toLowerCase().startsWith("/shared with me")){
	    	if(menu.getItem(4).isVisible()){
	    		menu.getItem(4).setVisible(false);
	    	}
	    	
	    	if(menu.getItem(5).isVisible()){
	    		menu.getItem(5).setVisible(false);
	    	}
	    	if(menu.getItem(6).isVisible()){
	    		menu.getItem(6).setVisible(false);
	    	}
		}else {
	    	if(!menu.getItem(4).isVisible()){
	    		menu.getItem(4).setVisible(true);
	    	}
	    	
	    	if(!menu.getItem(5).isVisible()){
	    		menu.getItem(5).setVisible(true);
	    	}
	    	if(!menu.getItem(6).isVisible()){
	    		menu.getItem(6).setVisible(true);
	    	}
		}
	}

	@Override
	public void changeDirectory(IFile newDir, boolean fromHistory) {
		((TFServerFileSystemView)fsv).setRefresh(true);
		super.changeDirectory(newDir);
	}
	
	public void setAdapter(TFSFileActionAdapter adapter) {
		this.adapter = adapter;
	}
}
