package com.tf.thinkdroid.manager.file;

/**
 * Source of directory listings; LocalFileSystemView reports results back to registered listeners.
 */
public interface IFileSystemView {
    /**
     * List files of a directory
     *
     * @param dir The directory to be listed
     */
    public void listFiles(IFile dir, IFileFilter filter, boolean now);
}
