/*
 * Supplies the ActionHandler factory methods with Webtop controllers, each built on the SmbLogin
 * that createLogin stores in the inherited login field, and adds a share action. Each create
 * method casts login to SmbLogin, so a login of another AbstractLogin type would throw
 * ClassCastException. Upload controllers from one handler share a single Timer, and share keeps
 * its controller in the inherited controllers collection until it finishes or fails.
 */
package com.tf.thinkdroid.manager.online.smb;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.action.CopyController;
import com.tf.thinkdroid.manager.action.DeleteController;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.action.LoginController;
import com.tf.thinkdroid.manager.action.MoveController;
import com.tf.thinkdroid.manager.action.NewFolderController;
import com.tf.thinkdroid.manager.action.RenameController;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.action.smb.WebtopCopyController;
import com.tf.thinkdroid.manager.action.smb.WebtopDeleteController;
import com.tf.thinkdroid.manager.action.smb.WebtopDownloadController;
import com.tf.thinkdroid.manager.action.smb.WebtopListFilesController;
import com.tf.thinkdroid.manager.action.smb.WebtopLoginController;
import com.tf.thinkdroid.manager.action.smb.WebtopMoveController;
import com.tf.thinkdroid.manager.action.smb.WebtopNewFolderController;
import com.tf.thinkdroid.manager.action.smb.WebtopRenameController;
import com.tf.thinkdroid.manager.action.smb.WebtopShareController;
import com.tf.thinkdroid.manager.action.smb.WebtopUploadController;

import java.util.ArrayList;
import java.util.Timer;

public class WebtopActionHandler extends ActionHandler {

	/**
	 * Created with the handler and handed to every upload controller it creates.
	 */
	private Timer timer = new Timer();

	@Override
	protected CopyController createCopyController() {
		return new WebtopCopyController((SmbLogin) login);
	}

	@Override
	protected DeleteController createDeleteController() {
		return new WebtopDeleteController((SmbLogin) login);
	}

	@Override
	protected DownloadController createDownloadController() {
		return new WebtopDownloadController((SmbLogin) login);
	}

	@Override
	protected ListFilesController createListFilesController() {
		return new WebtopListFilesController((SmbLogin) login);
	}

	/**
	 * Reads the host from tf.webtop.host (with a default) and copies it into the process-wide
	 * tf.login.host property. The new SmbLogin is stored in login and returned, replacing any
	 * earlier one.
	 */
	@Override
	public AbstractLogin createLogin() {
		// The setting tf.webtop.host points the client at another server, e.g. a local stand-in.
		String host = System.getProperty("tf.webtop.host", "login.office.example");
		System.setProperty("tf.login.host", host);
		login = new SmbLogin(host);
		return login;
	}

	@Override
	protected LoginController createLoginController() {
		return new WebtopLoginController((SmbLogin) login);
	}

	@Override
	protected MoveController createMoveController() {
		return new WebtopMoveController((SmbLogin) login);
	}

	@Override
	protected NewFolderController createNewFolderController() {
		return new WebtopNewFolderController((SmbLogin) login);
	}

	@Override
	protected RenameController createRenameController() {
		return new WebtopRenameController((SmbLogin) login);
	}

	@Override
	protected UploadController createUploadController() {
		return new WebtopUploadController((SmbLogin) login, timer);
	}

	/**
	 * Builds a new share controller for each call. The caller's listener is registered first, then
	 * one that drops the controller from controllers once the share finishes or fails.
	 */
	public void share(final FileItem item, ArrayList<String> emailList, String message, WebtopShareController.ShareListener shareListener) {
		@SuppressWarnings("hiding")
		final WebtopShareController c = new WebtopShareController((SmbLogin)login);
		if( c != null ) {
			c.addShareListener(shareListener);
			c.addShareListener(new WebtopShareController.ShareListener(){
				public void shareStarted(FileItem sharedItem) {
				}

				public void shareFinished(FileItem sharedItem) {
                	controllers.remove(c);
				}

				public void shareFailed(FileItem shareFailedItem,
						int exceptionCode) {
                	controllers.remove(c);
				}
			});
			
			c.setFileItem(item);
			c.setEmailList(emailList);
			c.setMessage(message);
	  		// The controller is added before start, so a share that ends quickly still finds it in
	  		// controllers to remove; in the other order, a stale entry could remain.
	  		controllers.add(c);
			c.start();
		}
	}
}
