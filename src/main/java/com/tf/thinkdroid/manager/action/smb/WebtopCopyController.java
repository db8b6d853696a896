/*
 * Copies a file between folders on the Webtop server by streaming it down and straight back up,
 * then builds a WebtopFile for the new copy. run checks that the source is valid and calls copy to
 * download the bytes and upload them under the destination id. It then reads the new file's id
 * from the upload's XML reply and fetches that file's info to build the result, with destDir as
 * its parent. Each failing step fires fireCopyFailed with the OnlineException's code. Interrupt
 * checks after the upload and after the info request end the run without any event.
 */
package com.tf.thinkdroid.manager.action.smb;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.common.net.login.smb.SmbSessionInfo;
import com.tf.thinkdroid.manager.action.CopyController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.smb.SmbRequestUtil;
import com.tf.thinkdroid.manager.online.smb.SmbXmlUtil;
import com.tf.thinkdroid.manager.online.smb.WebtopFile;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.entity.InputStreamEntity;
import org.w3c.dom.Node;

public class WebtopCopyController extends CopyController {
	
	private SmbLogin login;
	
	public WebtopCopyController(SmbLogin login) {
		super();
		
		setName("Webtop Copy");
		this.login = login;
	}
	
	/**
	 * Wraps the download stream in an InputStreamEntity of length fileLentgh, so the upload reads
	 * the data as it arrives. The server's reply body is read into a string and returned. Socket
	 * and unknown-host exceptions become OnlineException code 1, and other IOExceptions become
	 * code 0.
	 */
	private String copy(String fileId, String destId, String fileName, SmbSessionInfo sessionInfo, long fileLentgh) throws OnlineException {
		InputStreamEntity inputStreamEntity = null;
		InputStream inputStream = null;
		HttpResponse httpResponse = null;
		String result = null;

		inputStream = SmbRequestUtil.requestData(fileId, sessionInfo);
		inputStreamEntity = new InputStreamEntity(inputStream, fileLentgh);

		httpResponse = SmbRequestUtil.requestUpload(destId, fileName, sessionInfo, inputStreamEntity);
		try {
			// Once inputStream is reassigned here, the finally block below closes the reply stream
			// rather than the download stream.
			inputStream = httpResponse.getEntity().getContent();
			result = SmbRequestUtil.readInputStream(inputStream);
		} catch (SocketException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (SocketException e) {
					e.printStackTrace();
					throw new OnlineException(1);
				} catch (UnknownHostException e) {
					e.printStackTrace();
					throw new OnlineException(1);
				} catch (IOException e) {
					e.printStackTrace();
					throw new OnlineException(0);
				}
			}
		}

		return result;
	}
	
	@Override
	public void run() {
		fireCopyStarted(item);
		
		IFile file = item.file;
		
		try {
			SmbRequestUtil.checkValidFile(file.getPath(), login.loginInfo);
		} catch (OnlineException e) {
			fireCopyFailed(item, e.errorCode);
			return;
		}
		
		String fileId = item.file.getPath();
		String destId = destDir.getPath();
		String fileName = item.file.getName();
		long length = item.file.getSize();
		
		String xmlPrestageUpload;
		try {
			xmlPrestageUpload = copy(fileId, destId, fileName, login.loginInfo, length);
		} catch (OnlineException e) {
			fireCopyFailed(item, e.errorCode);
			return;
		}
		
		// A reply without a list root fails with code 0.
		Node root = SmbXmlUtil.getFileListRoot(xmlPrestageUpload);
		if (root == null) {
			fireCopyFailed(item, 0);
			return;
		}
		// The uploaded file's id is read from the first child of the list root.
		Node node = root.getChildNodes().item(0);
		String uploadedFileId = SmbXmlUtil.getFileId(node);
		
		if (isInterrupted()) {
			return;
		}
		
		String xmlFileInfo;
		try {
			xmlFileInfo = SmbRequestUtil.requestFileInfo(uploadedFileId, login.loginInfo);
		} catch (OnlineException e) {
			fireCopyFailed(item, e.errorCode);
			return;
		}
		
		root = SmbXmlUtil.getFileListRoot(xmlFileInfo);
		
		WebtopFile copiedFile = SmbXmlUtil.generateWebtopFile(root);
		copiedFile.setParent((WebtopFile) destDir);
		
		if (isInterrupted()) {
			return;
		}
		
		fireCopyFinished(item, copiedFile, destDir);
	}
}
