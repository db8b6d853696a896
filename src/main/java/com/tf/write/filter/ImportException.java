package com.tf.write.filter;

import com.tf.io.XFile;

/**
 * The Exception of the exceptional situation occurs in case of reading the file.
 */
public class ImportException extends Exception {
    
    private String addedMessage = null;
    private int type;
    private XFile file;
    
    public ImportException(int type) {
        this(type, null, null);
    }
    
    public ImportException(int type, XFile file) {
        this(type, file, null);
    }
    
    public ImportException(int type, XFile xfile, String message) {
        this.type = type;
        file = xfile;
        addedMessage = message;
    }
    
    public int getType() {
        return type;
    }
}
