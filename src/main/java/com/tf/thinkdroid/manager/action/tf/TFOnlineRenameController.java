/*
 * Renames an online file to renameTo after checking that it is still valid, firing the started
 * event and then either finished or failed with the exception's error code. An interrupt after the
 * request returns without a closing event, even though the rename has already been sent.
 */
package com.tf.thinkdroid.manager.action.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.RenameController;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.tf.TFOnlineRequestUtil;

public final class TFOnlineRenameController extends RenameController {
  private SmbLogin login;

  public TFOnlineRenameController(SmbLogin loginStruct) {
    setName("TFOnine Rename");
    login = loginStruct;
  }

  public final void run() {
    fireRenameStarted(item);
    String file = item.file.getPath();
    try {
      TFOnlineRequestUtil.checkValidFile(file, login.loginInfo);
      TFOnlineRequestUtil.requestRename(file,
          renameTo,
          login.loginInfo);
    } catch (OnlineException onlineExcp) {
      onlineExcp.printStackTrace();
      fireRenameFailed(item, onlineExcp.errorCode);
      return;
    }
    
    if (isInterrupted()) {
      return;
    } else {
      fireRenameFinished(item, renameTo);
      return;
    }
  }
}
