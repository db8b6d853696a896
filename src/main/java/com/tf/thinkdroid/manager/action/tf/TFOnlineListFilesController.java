/*
 * Lists the children of the parent folder on the online service and reports them to
 * ListFilesController listeners. run sends the request only when a session exists. It maps request
 * errors to their code and an OutOfMemoryError from a large listing to code 0. The result is
 * published only if the thread was not interrupted and isRunning is still true.
 */
package com.tf.thinkdroid.manager.action.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFile;
import com.tf.thinkdroid.manager.online.tf.TFOnlineRequestUtil;

import java.util.ArrayList;

public final class TFOnlineListFilesController extends ListFilesController {
    public static TFOnlineListFilesController instance;
    /**
     * Starts as true. Setting it to false from outside makes a finished listing be dropped instead
     * of published.
     */
    public boolean isRunning;
    private SmbLogin login;
    
    public TFOnlineListFilesController(SmbLogin loginStruct) {
        setName("TFOnline ListFiles");
        isRunning = true;
        login = loginStruct;
    }
    
    public final void run() {
        fireListFilesStarted();
        ArrayList<IFile> fileList = null;
        boolean isLoginSuccess = login.loginInfo != null;
        if (isLoginSuccess) {
            try {
                fileList = TFOnlineRequestUtil.requestFileList((TFOnlineFile)parent, login.loginInfo);
            } catch (OnlineException e) {
                e.printStackTrace();
                fireListFilesFailed(e.errorCode);
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                fireListFilesFailed(0);
                return;
            }
            
            if ((!Thread.interrupted()) && isRunning) {
                fireListFilesFinished(fileList);
            }
        }
    }
}
