/*
 * Holds one remote file or folder entry as plain fields, which code in this package fills in, and
 * exposes it as an IFile. Its path is its url, and the parent links form the folder tree.
 */
package com.tf.thinkdroid.manager.online.tf;

import com.tf.thinkdroid.manager.file.IFile;

public class TFOnlineFile implements IFile {
    
    public TFOnlineFile parent;
    
    String id;
    String name;
    String url;
    String size;
    boolean directory;
    long lastModified;
    String creatorName;
    long createdTime;
    public boolean shared;
    
    /**
     * Returns a file id
     */
    public String getId() {
    	
    	return id;
    }
    
	public long getLastModified() {
		
        return lastModified;
    }
	
	public String getName() {
		
		return name;
	}
	
	public TFOnlineFile getParent() {
		
		return parent;
	}
	
	public final IFile getParentIFile() {
	    
	    return getParent();
	}
	
	public String getPath() {
		
		return getUrl();
	}
	
	/**
	 * Folders and entries with no size text count as 0; otherwise the text is parsed, so "2048"
	 * gives 2048.
	 */
	public long getSize() {
    
	    if (isDirectory()) {
	    	
	        return 0;
	    }
	    
	    if (size == null) {
	    	
	        return 0;
	    }
	    
		return Long.parseLong(size);
	}
	
	public String getUrl() {
		
		return url;
	}
	
	public boolean isDirectory() {
		
		return directory;
	}
	
	public String toString() {

		return getName() + ", " + getId() + ", " + getUrl();
	}
}
