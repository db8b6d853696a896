/*
 * Lists the children of the parent Webtop folder. The children are reported through
 * fireListFilesFinished, or a request failure fires fireListFilesFailed with its error code.
 */
package com.tf.thinkdroid.manager.action.smb;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.smb.SmbRequestUtil;
import com.tf.thinkdroid.manager.online.smb.WebtopFile;

import java.util.ArrayList;

public class WebtopListFilesController extends ListFilesController {
	
	private SmbLogin login;

	public WebtopListFilesController(SmbLogin login) {
		super();
		
		setName("Webtop ListFiles");
		this.login = login;
	}
	
	@Override
	public void run() {
		fireListFilesStarted();
		
		ArrayList<IFile> children = null;
		// When the session is not logged in, run returns after the started event and fires neither
		// finished nor failed.
		if (login.isLoggedIn()) {
			try {
				children = SmbRequestUtil.requestFileList((WebtopFile)this.parent, login.loginInfo);
			} catch (OnlineException e) {
				e.printStackTrace();
				fireListFilesFailed(e.errorCode);
				return;
			}
			// Thread.interrupted() clears the interrupt flag as it tests it, unlike the
			// isInterrupted() used in the other controllers.
			if(interrupted()) {
				return;
			}
			
			fireListFilesFinished(children);
		}
	}
}
