/*
 * A local file that reports the last path segment of a separate link name as its name, instead of
 * its own.
 */
package com.tf.thinkdroid.manager.local;

import java.io.File;

public final class LinkedLocalFile extends LocalFile {
    private String linkName;

    public LinkedLocalFile(String path, String name) {
        super(path);
        // With "/" as the separator, "dir/a.txt" becomes "a.txt".
        int ls = name.lastIndexOf(File.separator);
        if (ls >= 0) {
            this.linkName = name.substring(ls + 1);
        } else {
            this.linkName = name;
        }
    }

    public final String getName() {
        return linkName != null ? linkName : super.getName();
    }
}
