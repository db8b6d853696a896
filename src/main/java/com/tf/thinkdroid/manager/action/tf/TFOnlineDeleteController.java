/*
 * Deletes an online file. After firing the started event it checks that the file is still valid,
 * requests the delete, and reports any failure with the exception's error code. A thread interrupt
 * after the request suppresses the finished event, so listeners then receive no closing event.
 */
package com.tf.thinkdroid.manager.action.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.DeleteController;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.tf.TFOnlineRequestUtil;

public final class TFOnlineDeleteController extends DeleteController {
  private SmbLogin login;

  public TFOnlineDeleteController(SmbLogin login) {
    setName("TFOnline Delete");
    this.login = login;
  }

  public final void run() {
    fireDeleteStarted(item);
    String pathname = item.file.getPath();
    try {
      TFOnlineRequestUtil.checkValidFile(pathname, login.loginInfo);
      TFOnlineRequestUtil.requestDelete(pathname, login.loginInfo);
    } catch (OnlineException onlineException) {
      onlineException.printStackTrace();
      fireDeleteFailed(item, onlineException.errorCode);
      return;
    }
    if (isInterrupted()) {
      return;
    }
    fireDeleteFinished(item);
  }
}
