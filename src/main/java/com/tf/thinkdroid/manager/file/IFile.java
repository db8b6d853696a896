/*
 * Describes a file entry abstractly: its path, name, parent, directory flag, size, and
 * last-modified time as a number or as text.
 */
package com.tf.thinkdroid.manager.file;

public interface IFile {

    public IFile getParentIFile();

    public String getPath();
    
    public String getName();

    public boolean isDirectory();

    public long getLastModifiedLong();
    
    public String getLastModifiedString();

    public boolean supportLastModifiedLong();

    public long getSize();
}
