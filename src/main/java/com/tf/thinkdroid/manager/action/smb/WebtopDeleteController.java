/*
 * Deletes one file on the Webtop server. The file id is checked with checkValidFile and then sent
 * in a delete request. A failure in either call fires fireDeleteFailed with the exception's code.
 * If the thread is interrupted after the request, the finished event is skipped even though the
 * delete was sent.
 */
package com.tf.thinkdroid.manager.action.smb;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.DeleteController;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.smb.SmbRequestUtil;

public class WebtopDeleteController extends DeleteController {

	private SmbLogin login;
	
	public WebtopDeleteController(SmbLogin login) {
		super();

		setName("Webtop Delete");
		this.login = login;
	}

	@Override
	public void run() {
		fireDeleteStarted(item);

		String deleteFileId = this.item.file.getPath();
		try {
			SmbRequestUtil.checkValidFile(deleteFileId, login.loginInfo);
			SmbRequestUtil.requestDelete(deleteFileId, login.loginInfo);
		} catch (OnlineException e) {
			e.printStackTrace();
			fireDeleteFailed(item, e.errorCode);
			return;
		}

		if (isInterrupted()) {
			return;
		}

		fireDeleteFinished(item);
	}
}
