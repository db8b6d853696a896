/*
 * List item for online files, adding download-in-progress and cancel-requested flags.
 */
package com.tf.thinkdroid.manager.online;

import com.tf.thinkdroid.manager.FileListItem;

public class OnlineFileListItem extends FileListItem {
		public boolean isDownloading;
		public boolean cancelDownload;
}
