/*
 * Copies a file within the online service by streaming its data down from the source URL and
 * uploading it straight into the destination folder. run validates the source and calls copy. It
 * then parses the upload response for the new file's id and fetches that file's info to build the
 * TFOnlineFile given to the finished event, with its parent set to destDir. Each request failure
 * fires copy-failed with the exception's code, and an interrupt between steps ends run with no
 * closing event.
 */
package com.tf.thinkdroid.manager.action.tf;

import com.seltatec.io.IoUtil;
import com.tf.common.net.login.smb.SmbLogin;
import com.tf.common.net.login.smb.SmbSessionInfo;
import com.tf.thinkdroid.manager.action.CopyController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFile;
import com.tf.thinkdroid.manager.online.tf.TFOnlineRequestUtil;
import com.tf.thinkdroid.manager.online.tf.TFOnlineXmlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.entity.InputStreamEntity;
import org.w3c.dom.Node;

public final class TFOnlineCopyController extends CopyController {
    private SmbLogin login;
  
    public TFOnlineCopyController(SmbLogin login) {
        setName("TFOnline Copy");
        this.login = login;
    }
    
    /**
     * Returns the raw upload response body. Socket and unknown-host errors while reading or
     * closing that body become OnlineException code 1, and other I/O errors become code 0.
     */
    private static String copy(String url, String toFile, String path, SmbSessionInfo info, long length) throws OnlineException {
        InputStream src = TFOnlineRequestUtil.requestData(url, info);
        // The item's size is passed as the entity length, so the upload declares its content
        // length up front from the file size rather than from the stream.
        InputStreamEntity entity = new InputStreamEntity(src, length);
        HttpResponse httpResp;
        try {
            httpResp = TFOnlineRequestUtil.requestUpload(toFile, path, info, entity);
        } finally {
            // The download stream is closed whether the upload returns or throws, so it is
            // released even when the upload fails.
            IoUtil.close(src);
        }
        InputStream is = null;
        String resp = null;
        try {
            is = httpResp.getEntity().getContent();
            resp  = TFOnlineRequestUtil.readInputStream(is);
        } catch (SocketException socketExcp) {
            socketExcp.printStackTrace();
            throw new OnlineException(1);
        } catch (UnknownHostException uhExcp) {
            uhExcp.printStackTrace();
            throw new OnlineException(1);
        } catch (IOException ioExcp) {
            ioExcp.printStackTrace();
            throw new OnlineException(0);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (SocketException socketExcp) {
                    socketExcp.printStackTrace();
                    throw new OnlineException(1);
                } catch (UnknownHostException uhExcp) {
                    uhExcp.printStackTrace();
                    throw new OnlineException(1);
                } catch (IOException ioExcp) {
                    ioExcp.printStackTrace();
                    throw new OnlineException(0);
                }
            }
        }
        return resp;
    }
    
    public final void run() {
        fireCopyStarted(item);
        IFile file = item.file;
        try {
            TFOnlineRequestUtil.checkValidFile(file.getPath(), login.loginInfo);
        } catch (OnlineException e) {
            fireCopyFailed(item, e.errorCode);
            return;
        }
        
        String url = item.file.getPath();
        String toFile = destDir.getPath();
        long length = item.file.getSize();
        String resp = null;
        try { 
            resp = copy(url, toFile, item.file.getName(), login.loginInfo, length);
        } catch (OnlineException e) {
            fireCopyFailed(item, e.errorCode);
            return;
        }
        
        // The upload response is expected to list the new file as the first child of its file-list
        // root, and that child's id is then used to look up the full file info.
        Node fileList = TFOnlineXmlUtil.getFileListRoot(resp);
        Node node = fileList.getChildNodes().item(0);
        String _id = TFOnlineXmlUtil.getFileId(node);
        if (isInterrupted()) {
            return;
        }
        
        String info = null;
        try {
            info = TFOnlineRequestUtil.requestFileInfo(_id, login.loginInfo);
        } catch (OnlineException e) {
            fireCopyFailed(item, e.errorCode);
            return;
        }
        
        TFOnlineFile tfFile = TFOnlineXmlUtil.generateTFOnlineFile(TFOnlineXmlUtil.getFileListRoot(info));
        // The parent is set from destDir so that the new entry is attached to the destination
        // folder the listeners receive.
        tfFile.parent = (TFOnlineFile)destDir;
        if (isInterrupted()) {
            return;
        }
        
        fireCopyFinished(item, tfFile, destDir);
    }
}
