/*
 * Holds one TF server entry's path, name, index, size, modification time and flags, and derives a
 * parent from the path when none was set. A new instance defaults to a directory with index -1 and
 * size -1.
 */
package com.tf.thinkdroid.manager.online.tfs;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * This manages TF server file data.
 *
 */
public class TFServerFile implements IFile {

	private String path;
	private long lastModified;
	private String name;
	public TFServerFile parent;
	
	private long fileIndex = -1;
	
	private boolean shared;
	private boolean directory = true;
	private long size = -1;
	
	public TFServerFile() {
	}
	
	public long getFileIndex() {
		return fileIndex;
	}

	public long getLastModified() {
		return lastModified;
	}
	
	public String getName() {
		return name;
	}

	/**
	 * Returns the set or previously derived parent. Otherwise it builds a parent from the path and
	 * caches it in parent. Examples: "/docs/a.txt" gives a parent with path "/docs" named "docs".
	 * "/a.txt" gives path "" and keeps the name "Storage". A trailing slash is stripped first.
	 * "/", "" or a path without a slash gives null. A derived parent keeps index -1 and counts as
	 * a directory.
	 */
	public IFile getParentIFile() {
		if(parent != null){
			return parent;
		}
		
		if(path == null){
			return null;
		}
		
		if(path.equals("/") || path.equals("")){
			return null;
		}
		
		String targetPath = path;
		if(targetPath.endsWith("/")){
			targetPath = targetPath.substring(0, targetPath.length() - 1);
		}
		
		int index = targetPath.lastIndexOf("/");
		if(index < 0){
			return null;
		}
		
		String parentPath = targetPath.substring(0, index);
		parent = new TFServerFile();
		parent.path = parentPath;	
		parent.name = "Storage";
			
		int nameIndex = parentPath.lastIndexOf("/");
		if(nameIndex >= 0)
		{
			nameIndex++;
			String parentName = parentPath.substring(nameIndex, parentPath.length());	
			parent.name = parentName;
		}
		
		return parent;
	}
	
	public String getPath() {
		return path;
	}
	
	public long getSize() {
		return size;
	}
	
	public boolean isDirectory() {
		return directory;
	}
	
	public boolean isShared() {
		return shared;
	}
	
	public void setDirectory(boolean directory) {
		this.directory = directory;
	}
	
	public void setFileIndex(long p) {
		this.fileIndex = p;
	}
	
	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public void setShared(boolean shared) {
		this.shared = shared;
	}
	
	public void setSize(long size) {
		this.size = size;
	}
}
