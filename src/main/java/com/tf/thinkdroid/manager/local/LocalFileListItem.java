/*
 * Extends the list item with local-only state: upload flags, plus optional DRM details of the
 * original MIME type, extension and forwarding.
 */
package com.tf.thinkdroid.manager.local;

import com.tf.thinkdroid.manager.FileListItem;

public class LocalFileListItem extends FileListItem {

    /**
     * LocalFile fields
     */
    public boolean isUploading;
    public DrmContent drmContent;

    public static class DrmContent {
        public String orgMimeType;
        public String orgExtension;
        public boolean forwardAvailable;
    }

    public boolean cancelUpload;
}
