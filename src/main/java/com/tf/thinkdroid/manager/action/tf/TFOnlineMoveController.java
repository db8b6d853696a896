/*
 * Moves an online file into another folder by id, then reads the file's info again to build a
 * TFOnlineFile for the finished event. The source is validated before the move, and any request
 * failure fires fireMoveFaild with the exception's code. An interrupt after either request ends
 * run with no closing event.
 */
package com.tf.thinkdroid.manager.action.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.common.net.login.smb.SmbSessionInfo;
import com.tf.thinkdroid.manager.action.MoveController;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFile;
import com.tf.thinkdroid.manager.online.tf.TFOnlineRequestUtil;
import com.tf.thinkdroid.manager.online.tf.TFOnlineXmlUtil;

import org.w3c.dom.Node;

public final class TFOnlineMoveController extends MoveController {
    private SmbLogin login;
    
    public TFOnlineMoveController(SmbLogin loginStruct) {
        setName("TFOnline Move");
        login = loginStruct;
    }
    
    public final void run() {
        fireMoveStarted(item);
        
        TFOnlineFile file = (TFOnlineFile) item.file;
        // Both ids come from TFOnlineFile casts, so item.file and destDir must both be online
        // files.
        String destDirId = ((TFOnlineFile) destDir).getId();
        
        SmbSessionInfo info = login.loginInfo;
        try {
            TFOnlineRequestUtil.checkValidFile(item.file.getPath(), info);
            TFOnlineRequestUtil.requestMove(file.getId(), destDirId, info);
        } catch (OnlineException e) {
            e.printStackTrace();
            fireMoveFaild(item, e.errorCode);
            return;
        }
        
        
        if (isInterrupted()) {
            return;
        }
        
        String resp = null;
        try {
            // The info is fetched with the source's id, which this code relies on still being
            // valid after the move.
            resp = TFOnlineRequestUtil.requestFileInfo(file.getId(), info);
        } catch (OnlineException e) {
            e.printStackTrace();
            fireMoveFaild(item, e.errorCode);
            return;
        }
        
        if (isInterrupted()) {
            return;
        }
        
        Node rootNode = TFOnlineXmlUtil.getFileListRoot(resp);
        // A response without a file-list root is reported as a failure with code 0.
        if (rootNode == null) {
            fireMoveFaild(item, 0);
        } else {
            TFOnlineFile theFile = TFOnlineXmlUtil.generateTFOnlineFile(rootNode);
            theFile.parent = (TFOnlineFile) destDir;
            fireMoveFinished(item, theFile, destDir);
        }
    }
}
