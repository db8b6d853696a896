/*
 * Renames one Webtop file to renameTo after checking that it is valid, and reports the exception's
 * code on failure. The finished event carries only the new name, not a refreshed file object. An
 * interrupt after the request suppresses the finished event.
 */
package com.tf.thinkdroid.manager.action.smb;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.RenameController;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.smb.SmbRequestUtil;

public class WebtopRenameController extends RenameController {

	private SmbLogin login;
	
	public WebtopRenameController(SmbLogin login) {
		super();
		
		setName("Webtop Rename");
		this.login = login;
	}

	@Override
	public void run() {
		fireRenameStarted(this.item);
		
		String renameId = this.item.file.getPath();
		try {
			SmbRequestUtil.checkValidFile(renameId, login.loginInfo);
			SmbRequestUtil.requestRename(renameId, renameTo, login.loginInfo);
		} catch (OnlineException e) {
			e.printStackTrace();
			fireRenameFailed(this.item, e.errorCode);
			return;
		}
			
		if (isInterrupted()) {
			return;
		}

		fireRenameFinished(this.item, renameTo);
	}
}
