package com.tf.thinkdroid.manager.online.tf;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.OnlineService;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.LoginController;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.action.tf.TFOnlineDownloadController;
import com.tf.thinkdroid.manager.action.tf.TFOnlineLoginController;
import com.tf.thinkdroid.manager.action.tf.TFOnlineUploadController;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.Timer;

/**
 * The class that manages the online file system service.
 */
public final class TFOnlineService extends OnlineService{

	
	/**
	 * 	Timer that manages timed tasks.
	 */
	private Timer timer = new Timer();

	@Override
	public final AbstractLogin createLogin() {
		// Method : createLogin 
		// Description : Implements abstract method to make login information for this online service.
		// Return - Login information by AbstractLogin
		// 
		System.setProperty("tf.login.host", "member.office-cloud.example");
		// The system property and the constructor argument carry the same host, so change both
		// together. Assigning the inherited login field matters: the controller factories below
		// cast it to SmbLogin and assume createLogin already ran.
		login = new SmbLogin("member.office-cloud.example");
		return login;
	}

	@Override
	protected final DownloadController createDownloadController() {
		// Method : createDownloadController 
		// Description : Implements abstract method to make download controller for this online service.
		// Return - Download controller.
		// 
		return new TFOnlineDownloadController((SmbLogin)login);
	}

	@Override
	protected final LoginController createLoginController() {
		// Method : createLoginController 
		// Description : Implements abstract method to make login controller for this online service.
		// Return - Login controller.
		// 
		return new TFOnlineLoginController((SmbLogin)login);
	}

	@Override
	protected final UploadController createUploadController() {
		// Method : createUploadController 
		// Description : Implements abstract method to make upload controller for this online service.
		// Return - Upload controller.
		//
		return new TFOnlineUploadController((SmbLogin)login, timer);
	}

	@Override
	protected final IFile getIFile(String path) {
		// Method : getIFile 
		// Description : Implements abstract method to make IFile instance for provided path.
		// Return - IFile instance.
		//
		String url = path.substring(path.lastIndexOf("/")+1);
		return TFOnlineFileSystemView.getFile(url);
	}
}
