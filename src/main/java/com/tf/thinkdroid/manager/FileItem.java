package com.tf.thinkdroid.manager;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * An item holding a file on which controllers do operations.
 * The operations include copy, delete, move and so on.
 */
public class FileItem{
    
    /**
     * The file that copy, delete, move and the other controllers operate on.
     */
    public IFile file;
}
