/*
 * Moves a Webtop file into destDir with a server move request. It then re-reads the file's info to
 * build the moved WebtopFile, with destDir as its parent. The info is fetched by the source id, so
 * the flow depends on the file keeping its id across the move. A failure in a request fires
 * fireMoveFaild with its code; a reply without a list root fires it with 0.
 */
package com.tf.thinkdroid.manager.action.smb;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.common.net.login.smb.SmbSessionInfo;
import com.tf.thinkdroid.manager.action.MoveController;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.smb.SmbRequestUtil;
import com.tf.thinkdroid.manager.online.smb.SmbXmlUtil;
import com.tf.thinkdroid.manager.online.smb.WebtopFile;

import org.w3c.dom.Node;

public class WebtopMoveController extends MoveController {
	
	private SmbLogin login;
	
	public WebtopMoveController(SmbLogin login) {
		super();

		setName("Webtop Move");
		this.login = login;
	}
	
	@Override
	public void run() {
		fireMoveStarted(this.item);

		WebtopFile file = (WebtopFile) item.file;
		
		String srcFileId = file.getId();
		// The move addresses source and destination by getId, while checkValidFile below is given
		// the path.
		String destFileId = ((WebtopFile) destDir).getId();
		SmbSessionInfo sessionInfo = login.loginInfo;

		try {
			SmbRequestUtil.checkValidFile(this.item.file.getPath(), sessionInfo);
			SmbRequestUtil.requestMove(srcFileId, destFileId, sessionInfo);
		} catch (OnlineException e) {
			e.printStackTrace();
			fireMoveFaild(item, e.errorCode);
			return;
		}

		// An interrupt here returns without any event, even though the server move has already
		// been sent.
		if (isInterrupted()) {
			return;
		}
		
		String xmlMoveFile;
		try {
			xmlMoveFile = SmbRequestUtil.requestFileInfo(file.getId(), sessionInfo);
		} catch (OnlineException e) {
			e.printStackTrace();
			fireMoveFaild(item, e.errorCode);
			return;
		}
		
		if (isInterrupted()) {
			return;
		}
		
		Node node = SmbXmlUtil.getFileListRoot(xmlMoveFile);
		if (node == null) {
			fireMoveFaild(item, 0);
			return;
		}

		WebtopFile movedFile = SmbXmlUtil.generateWebtopFile(node);
		movedFile.setParent((WebtopFile) destDir);

		fireMoveFinished(this.item, movedFile, destDir);
	}
}
