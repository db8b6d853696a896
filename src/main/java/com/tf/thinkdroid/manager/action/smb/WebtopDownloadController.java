/*
 * Supplies the Webtop-specific pieces of the generic download: getInputStream fetches a file's
 * bytes by its path, and getListFiles lists a folder's children. run fires the prepared event and
 * checks that the item still exists on the server. Only then does it hand control to
 * DownloadController.run.
 */
package com.tf.thinkdroid.manager.action.smb;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.smb.SmbRequestUtil;
import com.tf.thinkdroid.manager.online.smb.WebtopFile;

import java.io.InputStream;
import java.util.ArrayList;

public class WebtopDownloadController extends DownloadController {

	private SmbLogin login;

	public WebtopDownloadController(SmbLogin login) {
		super();

		setName("Webtop Download");
		this.login = login;
	}

	@Override
	protected InputStream getInputStream(IFile item) throws OnlineException {
		return SmbRequestUtil.requestData(item.getPath(), login.loginInfo);
	}

	@Override
	protected ArrayList<IFile> getListFiles(IFile from) {
		Object navigationItem = from;
		ArrayList<IFile> children = null;
		
		try {
			// A listing failure is only logged, so the caller gets null rather than an exception.
			children = SmbRequestUtil.requestFileList((WebtopFile)navigationItem, login.loginInfo);
		} catch (OnlineException e) {
			e.printStackTrace();
		}
		
		return children;
	}

	@Override
	public void run() {
		fireDownloadPrepared(new TransferEvent(this.item));
		
		IFile tmpItem = this.item.file;
		try {
			SmbRequestUtil.checkValidFile(tmpItem.getPath(), login.loginInfo);
		} catch (OnlineException e) {
			// A file that fails the validity check ends the download here with the check's error
			// code, before any transfer begins.
			fireDownloadFailed(new TransferEvent(this.item), e.errorCode);
			return;
		}

		super.run();
	}

}
