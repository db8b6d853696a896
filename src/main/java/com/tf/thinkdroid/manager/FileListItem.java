package com.tf.thinkdroid.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A class implementing icon and name of a file.
 *
 */
public class FileListItem extends FileItem {
    
    /**
     * An icon of a specific file.
     */
    public Drawable icon;
    
    /**
     * A name of a specific file.
     */
    public String name = "";
    
    /**
     * A thumb nail of a specific file.
     */
    public Bitmap thumbnail;
    
    /**
     * A description of a specific file.
     */
    public String description;
    
    /**
     * A flag to indicate the item will up to a parent directory.
     */
    public boolean upToDirectory = false;

    public boolean showProgress = false;
    public String progressMsg = "";
    public int maxFileProgress;
    public int progress = -1;

    public boolean showFileProgress = false;
    public String fileProgressMsg = "";
    public int fileProgress = -1;
    
    @Override
    public String toString() {
        // The list adapter's filter matches on this text, so the display name is what filtering
        // searches.
        return name;
    }
}
