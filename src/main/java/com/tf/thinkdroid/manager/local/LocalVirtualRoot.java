/*
 * A synthetic top directory that holds a fixed array of LocalFile roots given at construction. It
 * reports itself as existing, a directory, not writable, named and pathed "/", and without a
 * parent, so upward navigation stops here. Every listing method returns the supplied roots, and
 * the filtered variants give the same result as the unfiltered ones.
 */
package com.tf.thinkdroid.manager.local;

import com.tf.thinkdroid.manager.file.IFile;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

public class LocalVirtualRoot extends LocalFile {
	private LocalFile[] rootList;
	public LocalVirtualRoot(LocalFile[] rootList) {
		// The empty path given to the superclass never shows, because getName and getPath are
		// overridden.
		super("");
		this.rootList = rootList;
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public boolean exists() {
		return true;
	}

	@Override
	public String getName() {
		return "/";
	}

	@Override
	public String getParent() {
		return null;
	}

	@Override
	public IFile getParentIFile() {
		return null;
	}

	@Override
	public String getPath() {
		return "/";
	}

	@Override
	public boolean isDirectory() {
		return true;
	}

	@Override
	public String[] list() {
		String[] nameList = new String[rootList.length];
		for(int i = 0; i < rootList.length; i++) {
			nameList[i] = rootList[i].getName();
		}
		return nameList;
	}

	@Override
	public String[] list(FilenameFilter filter) {
		String[] nameList = new String[rootList.length];
		for(int i = 0; i < rootList.length; i++) {
			nameList[i] = rootList[i].getName();
		}
		return nameList;
	}

	@Override
	public File[] listFiles() {
		// Returns the stored array itself, not a copy. The listing thread therefore gets the
		// original LocalFile instances without rewrapping them.
		return rootList;
	}

	@Override
	public File[] listFiles(FileFilter filter) {
		return rootList;
	}

	@Override
	public File[] listFiles(FilenameFilter filter) {
		return rootList;
	}

}
