/*
 * Resolves the external storage directory once, at class load, and derives its path and a zip
 * extraction folder under it.
 */
package com.tf.thinkdroid.manager;

import android.os.Environment;

import java.io.File;

public class Constants {

    public static final File EXTERNAL_STORAGE_DIR =
            Environment.getExternalStorageDirectory();

    public static final String EXTERNAL_STORAGE_DIR_PATH = 
            EXTERNAL_STORAGE_DIR.getPath();
    
    /**
     * The trailing slash lets a file name be appended directly.
     */
    public static final String DIRPATH_EXTRACT_ZIP = EXTERNAL_STORAGE_DIR_PATH + "/saved/";
    
}
