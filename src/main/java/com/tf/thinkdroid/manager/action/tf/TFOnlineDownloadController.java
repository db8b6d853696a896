/*
 * Downloads online files by giving DownloadController the stream and listing hooks it needs for
 * this service, while the inherited run drives the transfer. This run first fires the prepared
 * event and checks that the source is still valid, and it fails with the exception's code before
 * any data is requested.
 */
package com.tf.thinkdroid.manager.action.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFile;
import com.tf.thinkdroid.manager.online.tf.TFOnlineRequestUtil;

import java.io.InputStream;
import java.util.ArrayList;

public final class TFOnlineDownloadController extends DownloadController {
    private SmbLogin login;
    
    public TFOnlineDownloadController(SmbLogin loginStruct) {
        setName("TFOnline Download");
        login = loginStruct;
    }
    
    /**
     * Opens the file's data stream with the current session, and request errors reach the caller
     * as OnlineException.
     */
    protected final InputStream getInputStream(IFile file) throws OnlineException {
        return TFOnlineRequestUtil.requestData(file.getPath(), login.loginInfo);
    }
    
    
    /**
     * Returns null when the listing request fails, because the exception is only printed here.
     */
    protected final ArrayList<IFile> getListFiles(IFile file) {
        ArrayList<IFile> fileList = null;
        try {
            fileList = TFOnlineRequestUtil.requestFileList((TFOnlineFile) file, login.loginInfo);
        } catch (OnlineException e) {
            e.printStackTrace();
        }
        return fileList;
    }
    
    public final void run() {
        fireDownloadPrepared(new TransferEvent(item));
        IFile file = item.file;
        try {
            TFOnlineRequestUtil.checkValidFile(file.getPath(), login.loginInfo);
        } catch (OnlineException e) {
            fireDownloadFailed(new TransferEvent(item), e.errorCode);
            return;
        }
        super.run();
    }
}
