package com.tf.thinkdroid.manager.online.google;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * The one folder of the document list: name and path "/", no parent. Its listing is cached
 * under "root".
 */
public class GoogleRootFile implements IFile {

	@Override
	public long getLastModifiedLong() {
		return 0;
	}

	@Override
	public String getLastModifiedString() {
		return null;
	}

	@Override
	public String getName() {
		return "/";
	}

	@Override
	public IFile getParentIFile() {
		return null;
	}

	@Override
	public String getPath() {
		return "/";
	}

	@Override
	public long getSize() {
		return 0;
	}

	@Override
	public boolean isDirectory() {
		return true;
	}

	@Override
	public boolean supportLastModifiedLong() {
		return false;
	}
}
