/*
 * Adapts java.io.File to IFile by forwarding name, path, size, directory flag and modification
 * time to File. The textual time is null, while supportLastModifiedLong reports true.
 */
package com.tf.thinkdroid.manager.local;

import com.tf.thinkdroid.manager.file.IFile;

import java.io.File;

public class LocalFile extends File implements IFile {

    public LocalFile(LocalFile dir, String name) {
        super(dir, name);
    }

    public LocalFile(String path) {
        super(path);
    }

    @Override
    public long getLastModifiedLong() {
        return super.lastModified();
    }

    @Override
    public String getLastModifiedString() {
        return null;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public IFile getParentIFile() {
        // A plain File parent is wrapped so callers receive a LocalFile, or null when there is no parent.
        File parent = super.getParentFile();
        if (parent instanceof LocalFile) {
            return (LocalFile) parent;
        } else {
            return parent == null ? null : new LocalFile(parent.getPath());
        }
    }

    @Override
    public String getPath() {
        return super.getPath();
    }

    @Override
    public long getSize() {
        // File.length gives 0 for a missing file and an unspecified value for a directory.
        return super.length();
    }

    @Override
    public boolean isDirectory() {
        return super.isDirectory();
    }

    @Override
    public boolean supportLastModifiedLong() {
        return true;
    }
}
