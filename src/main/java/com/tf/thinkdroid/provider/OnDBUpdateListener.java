package com.tf.thinkdroid.provider;

/**
 * Told by RecentFilesProvider after its table has changed.
 */
public interface OnDBUpdateListener {
	public void onDBUpdated();
}
