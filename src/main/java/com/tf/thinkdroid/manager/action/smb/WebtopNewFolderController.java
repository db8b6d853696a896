/*
 * Creates a folder named folderName under the parent Webtop folder and returns it as a WebtopFile.
 * The new folder's id is read from the first child of the create reply's list root. A second
 * request fetches that folder's info, and the result is attached to parent before
 * fireNewFolderFinished. Each failure fires fireNewFolderFailed, with the request's code, or 0
 * when a reply has no list root. An interrupt between steps ends the run with no event.
 */
package com.tf.thinkdroid.manager.action.smb;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.NewFolderController;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.smb.SmbRequestUtil;
import com.tf.thinkdroid.manager.online.smb.SmbXmlUtil;
import com.tf.thinkdroid.manager.online.smb.WebtopFile;

import org.w3c.dom.Node;

public class WebtopNewFolderController extends NewFolderController {

	private SmbLogin login;
	
	public WebtopNewFolderController(SmbLogin login) {
		super();

		setName("Webtop Create New Folder");
		this.login = login;
	}
	
	@Override
	public void run() {
		fireNewFolderStarted(this.parent, this.folderName);
		
		String destPath = this.parent.getPath();
		
		String xmlNewFolder;
		try {
			xmlNewFolder = SmbRequestUtil.requestCreateFolder(destPath, this.folderName, login.loginInfo);
		} catch (OnlineException e) {
			fireNewFolderFailed(this.parent, this.folderName, e.errorCode);
			return;
		}
		
		if(isInterrupted()) {
			return;
		}
		
		Node node = SmbXmlUtil.getFileListRoot(xmlNewFolder);
		if(node == null) {
			fireNewFolderFailed(this.parent, this.folderName, 0);
			return;
		}
		
		// The first child of the root is taken as the created folder's entry.
		node = node.getChildNodes().item(0);
		String newFolderId = SmbXmlUtil.getFileId(node);
		
		if(isInterrupted()) {
			return;
		}
		
		String xmlNewFolderInfo;
		try {
			xmlNewFolderInfo = SmbRequestUtil.requestFileInfo(newFolderId, login.loginInfo);
		} catch (OnlineException e) {
			fireNewFolderFailed(this.parent, this.folderName, e.errorCode);
			return;
		}
		
		node = SmbXmlUtil.getFileListRoot(xmlNewFolderInfo);
		if(node == null) {
			fireNewFolderFailed(this.parent, this.folderName, 0);
			return;
		}

		WebtopFile newFolder = SmbXmlUtil.generateWebtopFile(node);
		newFolder.setParent((WebtopFile)this.parent);
		
		if(isInterrupted()) {
			return;
		}
		
		fireNewFolderFinished(this.parent, this.folderName, newFolder);
	}
}
