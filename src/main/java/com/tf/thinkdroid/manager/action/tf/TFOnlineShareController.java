/*
 * Shares an online file with a list of email addresses and a message through the login domain's
 * sync URL. Callers set item, emailList and message and add listeners before starting the thread,
 * because run reads them once it begins. run fires shareStarted$41262f03 on each listener,
 * validates the file and posts the share request. On success it marks the file shared and fires
 * finished, while a false result fails with code 0 and a request error fails with its code.
 */
package com.tf.thinkdroid.manager.action.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.common.net.login.smb.SmbSessionInfo;
import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFile;
import com.tf.thinkdroid.manager.online.tf.TFOnlineRequestUtil;

import java.util.ArrayList;
import java.util.Vector;

public final class TFOnlineShareController extends Thread {
  /**
   * Vector makes each add call synchronized, but the fire loops iterate it directly, so listeners
   * added before the thread starts receive every event of this run.
   */
  private Vector<ShareListener> listeners = new Vector<ShareListener>();
  public FileItem item;
  public ArrayList<String> emailList;
  public String message;
  private SmbLogin login;
  
  public TFOnlineShareController(SmbLogin loginStruct) {
    setName("TFOnine Share File");
    login = loginStruct;
  }
  
  private void fireShareFailed(FileItem item, int errorCode) {
    for (ShareListener listener : listeners) {
      listener.shareFailed(item, errorCode);
    }
  }
  
  private void fireShareFinished(FileItem item) {
    for (ShareListener listener : listeners) {
      listener.shareFinished$41262f03();
    }
  }
  
  /**
   * The listener for TFOnlineShareController.
   * 
   */
  public static interface ShareListener {

    /**
     * Notified when share started.
     */
    public abstract void shareStarted$41262f03();

    /**
     * Notified when share finished.
     */
    public abstract void shareFinished$41262f03();

    /**
     * Notified when share failed.
     */
    public abstract void shareFailed(FileItem item, int errorCode);
  }

  
  /**
   * Add the ShareListener.
   * 
   * @param l The ShareListener.
   */
  public final void addShareListener(ShareListener l) {
    listeners.add(l);
  }
  
  public final void run() {
    FileItem item = this.item;
    for (ShareListener l : listeners) {
      l.shareStarted$41262f03();
    }
    
    SmbSessionInfo info = login.loginInfo;
    // info must be non-null and carry a login domain, so a share needs a signed-in session.
    String domain_uri = info.getLoginDomain().syncURL;
    String share_url = domain_uri + "/api/share";
    
    IFile file = item.file;
    TFOnlineFile shareFile = (TFOnlineFile)file;
    String fileId = shareFile.getId();
    boolean isSuccess = false;
    try {
      TFOnlineRequestUtil.checkValidFile(file.getPath(), info);
      isSuccess = TFOnlineRequestUtil.requestShare(share_url, fileId,
          emailList, message, info);
    } catch (OnlineException e) {
      e.printStackTrace();
      fireShareFailed(this.item, e.errorCode);
      return;
    }
    
    if (isSuccess) {
      // The shared flag is set on the file object itself, so anything holding the same
      // TFOnlineFile sees the change.
      shareFile.shared = true;
      fireShareFinished(this.item);
    } else {
      fireShareFailed(this.item, 0);
    }
  }
}
