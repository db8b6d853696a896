/*
 * Thread type for copying one file item into a destination directory. It holds the item, the
 * destination and a listener list, and its fire methods send started, finished or failed events to
 * each listener in turn.
 */
package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.concurrent.CopyOnWriteArrayList;

public class CopyController extends Thread{
	public interface CopyListener {
	    public void copyFailed(FileItem item, int cause);
	    public void copyFinished(FileItem item, IFile src, IFile dest);
	    public void copyStarted(FileItem item);
	}
	protected IFile destDir;
	protected FileItem item;
	
	/**
	 * Each fire method iterates a snapshot of this copy-on-write list, so listeners can be added,
	 * or the list cleared, from another thread mid-notification without
	 * ConcurrentModificationException.
	 */
	protected CopyOnWriteArrayList<CopyListener> listeners = new CopyOnWriteArrayList<CopyListener>();
	
	public void addCopyListener(CopyListener listener){
		listeners.add(listener);
	}

	public void fireCopyFailed(FileItem item, int cause) {
		for (CopyListener listener : listeners) {
	        listener.copyFailed(item, cause);
	    }
	}

	public void fireCopyFinished(FileItem item, IFile src, IFile dest) {
	    for (CopyListener listener : listeners) {
	        listener.copyFinished(item, src, dest);
	    }
	}
	
	public void fireCopyStarted(FileItem item){
		for (CopyListener listener : listeners) {
	        listener.copyStarted(item);
	    }
	}

	@Override
	public void interrupt() {
		listeners.clear();
		super.interrupt();
	}

	public void setDestDir(IFile destDir) {
	    this.destDir = destDir;
	}

	public void setFileItem(FileItem item) {
	    this.item = item;
	}
}
