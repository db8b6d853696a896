/*
 * Shares one Webtop file with a list of email addresses on its own thread and notifies registered
 * ShareListeners of start, success and failure. setFileItem, setEmailList and setMessage must be
 * called before start, because run reads item, emailList and message directly. run posts to the
 * share API under the login domain's sync URL. The file is marked shared only when the request
 * reports success.
 */
package com.tf.thinkdroid.manager.action.smb;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.common.net.login.smb.SmbSessionInfo;
import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.smb.SmbRequestUtil;
import com.tf.thinkdroid.manager.online.smb.WebtopFile;

import java.util.ArrayList;
import java.util.Vector;

public class WebtopShareController extends Thread {

	/**
	 * Listeners are called in registration order on whichever thread fires the event; during run,
	 * that is this share thread.
	 */
	protected Vector<ShareListener> listeners = new Vector<ShareListener>();
	private SmbLogin login;
	private String message;
	private ArrayList<String> emailList;
	private FileItem item;

	public WebtopShareController(SmbLogin login) {
		super();
		
		setName("Webtop Share File");
		this.login = login;
	}

	public void addShareListener(ShareListener l) {
		listeners.add(l);
	}

	public void fireShareFailed(FileItem item, int errorCode) {
		for (ShareListener listener : listeners) {
			listener.shareFailed(item, errorCode);
		}
	}

	public void fireShareFinished(FileItem item) {
		for (ShareListener listener : listeners) {
			listener.shareFinished(item);
		}
	}

	public void fireShareStarted(FileItem item) {
		for (ShareListener listener : listeners) {
			listener.shareStarted(item);
		}
	}

	@Override
	public void run() {
		fireShareStarted(item);
		SmbSessionInfo sessionInfo = login.getLoginInfo();

		String uri = sessionInfo.getLoginDomain().getSyncURL() + "/api/share"; //$NON-NLS-1$
		IFile overlapFile = item.file;
		// The item must hold a WebtopFile, since its id is what the share request sends.
		WebtopFile shareFile = (WebtopFile) overlapFile;
		String fileId = shareFile.getId();

		boolean success = false;
		try {
			// The validity check runs before the share, so an invalid file fails with the check's
			// code and no share request is sent.
			SmbRequestUtil.checkValidFile(overlapFile.getPath(), sessionInfo);
			success = SmbRequestUtil.requestShare(uri, fileId, emailList, message, sessionInfo);
		} catch (OnlineException e) {
			e.printStackTrace();
			fireShareFailed(item, e.errorCode);
			return;
		}

		// A false result with no exception fails with code 0. setShared(true) changes only the
		// local file object, and only on success.
		if (success) {
			shareFile.setShared(true);
			fireShareFinished(item);
		} else {
			fireShareFailed(item, 0);
		}
	}

	public void setEmailList(ArrayList<String> emailList) {
		this.emailList = emailList;
	}

	public void setFileItem(FileItem item) {
		this.item = item;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Callbacks arrive on the share thread, not on the thread that started it.
	 */
	public interface ShareListener {

		public abstract void shareFailed(FileItem item, int errorCode);

		public abstract void shareFinished(FileItem item);

		public abstract void shareStarted(FileItem item);
	}
}
