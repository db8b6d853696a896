/*
 * List view for the "webtop" online store. It plugs in TFOnlineFileActionAdapter for actions,
 * WebtopFileSystemView for listing, and a root directory built from the login domain URL. It shows
 * the current directory path as a toast after each listing finishes.
 */
package com.tf.thinkdroid.manager.online.tf;

import android.content.Context;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.online.OnlineFileListView;
import com.tf.thinkdroid.manager.online.smb.WebtopFileSystemView;
import com.tf.thinkdroid.manager.online.smb.WebtopRootFile;

import java.util.ArrayList;

public class TFOnlineFileListView extends OnlineFileListView {
	
	public TFOnlineFileListView(Context context) {		
		super(context);
	}

	@Override
	public void changeDirectory(IFile currentDir, boolean refresh) {
		((WebtopFileSystemView) fsv).setRefresh(refresh);
		super.changeDirectory(currentDir);
	}

	@Override
	protected FileActionAdapter createFileActionAdapter() {
		return new TFOnlineFileActionAdapter(getContext(), ActionHandler.getHandler(getTAG()));
	}

	@Override
	protected IFileSystemView createFileSystemView() {
		return new WebtopFileSystemView(this);
	}

	@Override
	protected IFile createRootDir() {
		SmbLogin login = (SmbLogin) ActionHandler.getHandler(getTAG()).getLogin();
		// The root path is the login domain URL with "/files/m" appended. The login is cast to
		// SmbLogin.
		String path = login.getLoginInfo().getLoginDomain().getURL() + "/files/m";
		return new WebtopRootFile(path);
	}

	@Override
	protected String getTAG() {
		return "webtop";
	}

	@Override
	public void listFilesFinished(ArrayList<IFile> result) {
		super.listFilesFinished(result);
		actor.msgHandler.showToast(getDirectoryPath(currentDir));
	}

}
