/*
 * Creates a folder on the online service in three requests. It creates the folder under the
 * parent's path, reads the new folder's id from the first child of the response's file-list root,
 * and then fetches that id's info to build the TFOnlineFile passed to the finished event. Request
 * errors fail with the exception's code, while a missing root or a file that could not be built
 * fails with 0. An interrupt between steps returns with no closing event.
 */
package com.tf.thinkdroid.manager.action.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.NewFolderController;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFile;
import com.tf.thinkdroid.manager.online.tf.TFOnlineRequestUtil;
import com.tf.thinkdroid.manager.online.tf.TFOnlineXmlUtil;

import org.w3c.dom.Node;

public final class TFOnlineNewFolderController extends NewFolderController {
    private SmbLogin login;
    
    public TFOnlineNewFolderController(SmbLogin fromLoginStruct) {
        setName("TFOnline Create New Folder");
        login = fromLoginStruct;
    }
    
    public final void run() {
        fireNewFolderStarted(parent, folderName);
        
        String parentUrl = parent.getPath();
        String resp = null;
        try {
            resp = TFOnlineRequestUtil.requestCreateFolder(parentUrl, folderName, login.loginInfo);
        } catch (OnlineException e) {
            fireNewFolderFailed(parent, folderName, e.errorCode);
            return;
        }
        
        if (isInterrupted()) {
            return;
        }
        
        Node rootNode = TFOnlineXmlUtil.getFileListRoot(resp);
        if (rootNode == null) {
            fireNewFolderFailed(parent, folderName, 0);
            return;
        }
        
        // Only the first child is read, so the response is expected to describe just the folder
        // that was created.
        Node itemNode = rootNode.getChildNodes().item(0);
        String fileId = TFOnlineXmlUtil.getFileId(itemNode);
        
        if (isInterrupted()) {
            return;
        }
        
        String info = null;
        try {
            info = TFOnlineRequestUtil.requestFileInfo(fileId, login.loginInfo);
        } catch (OnlineException e) {
            fireNewFolderFailed(parent, folderName, e.errorCode);
            return;
        }
        
        Node fileListRoot = TFOnlineXmlUtil.getFileListRoot(info);
        if (fileListRoot == null) {
            fireNewFolderFailed(parent, folderName, 0);
            return;
        }
        
        TFOnlineFile tfFile = TFOnlineXmlUtil.generateTFOnlineFile(fileListRoot);
        if (tfFile == null) {
            fireNewFolderFailed(parent, folderName, 0);
        } else {
            // The parent is attached so that the new entry belongs to the folder the listeners
            // receive, and this cast requires parent to be a TFOnlineFile.
            tfFile.parent = (TFOnlineFile)parent;
            if (isInterrupted()) {
                return;
            } else {
                fireNewFolderFinished(parent, folderName, tfFile);
            }
        }
    }
}
