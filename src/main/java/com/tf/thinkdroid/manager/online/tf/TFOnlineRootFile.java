/*
 * Models the root folder of the online file tree as a directory with id "m", name "/", no parent
 * and zero size and time, keeping only the URL it is given.
 */
package com.tf.thinkdroid.manager.online.tf;

/**
 * The class to implement root folder of online file.
 */
public final class TFOnlineRootFile extends TFOnlineFile {

	private String url;
	
	public TFOnlineRootFile(String url) {
		this.url = url;
	}

	@Override
	public final String getId() {
		return "m";
	}

	@Override
	public final long getLastModified() {
		return 0;
	}

	@Override
	public final String getName() {
		return "/";
	}

	@Override
	public final TFOnlineFile getParent() {
		// Null marks this folder as the top, since no folder sits above it.
		return null;
	}

	@Override
	public final long getSize() {
		return 0;
	}

	@Override
	public final String getUrl() {
		return url;
	}

	@Override
	public final boolean isDirectory() {
		return true;
	}
}
