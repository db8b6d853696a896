/*
 * Online service for the server. It builds download, login and upload controllers bound to the
 * current TFServerLogin, and all upload controllers share one Timer. Files are resolved from the
 * TFServerFileSystemView cache, and login runs a login controller on its own thread.
 */
package com.tf.thinkdroid.manager.online.tfs;

import com.tf.common.net.login.AbstractLogin;
import com.tf.thinkdroid.manager.OnlineService;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.LoginController;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.action.tfs.TFServerDownloadController;
import com.tf.thinkdroid.manager.action.tfs.TFServerLoginController;
import com.tf.thinkdroid.manager.action.tfs.TFServerUploadController;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.Timer;

public final class TFServerService extends OnlineService {
  private Timer timer = new Timer();
  
  public TFServerService() {
    super();
  }

  /**
   * Requires login to already hold a TFServerLogin, as set by login(), or the cast throws.
   */
  protected final DownloadController createDownloadController() {
    return new TFServerDownloadController((TFServerLogin) login);
  }

  public final AbstractLogin createLogin() {
    return null;
  }

  protected final LoginController createLoginController() {
    return new TFServerLoginController((TFServerLogin) login);
  }
  
  protected final UploadController createUploadController() {
    return new TFServerUploadController((TFServerLogin) login, timer);
  }

  protected final IFile getIFile(String path) {
  	// Looks up only the text after the last "/", e.g. "srv/docs/a.doc" gives "a.doc"; a path with
  	// no slash is used whole. Returns null if nothing is cached under that key.
  	return TFServerFileSystemView.getFile(path.substring(path.lastIndexOf("/")+1));
  }

  public final void login(String id, String pass, String serverAccount, String serverPassword) {
		// Stops any login or logout in progress before the login is replaced.
		cancelLogInOut();

    login = new TFServerLogin(serverAccount, serverPassword);
    login = login;
    
    // cf, createLoginController:
    loginController = new TFServerLoginController((TFServerLogin) login);
		loginController.addLoginListener(loginListener);
		loginController.setId(id);
		loginController.setPassword(pass);
		loginController.setDologin(true);
		// interrupt is overridden so that interrupting the thread cancels the controller instead
		// of setting the interrupt flag.
		loginThread = new Thread(loginController, "Login") {
			public void interrupt() {
        loginController.cancel();
			}
		};
    loginThread.start();
	}
}
