/*
 * Thread type for deleting one file item, holding the item and a listener list. Its fire methods
 * send started, finished or failed events to each listener in turn.
 */
package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.FileItem;

import java.util.concurrent.CopyOnWriteArrayList;

public class DeleteController extends Thread {
	public interface DeleteListener {
	    public void deleteFailed(FileItem item, int cause);
	    public void deleteFinished(FileItem item);
	    public void deleteStarted(FileItem item);
	}
	protected FileItem item;

	/**
	 * Copy-on-write, so each fire loop iterates a snapshot and tolerates a concurrent add or
	 * clear.
	 */
	protected CopyOnWriteArrayList<DeleteListener> listeners = new CopyOnWriteArrayList<DeleteListener>();
	
	public void addDeleteListener(DeleteListener listener){
		listeners.add(listener);
	}

	public void fireDeleteFailed(FileItem item, int cause) {
	    for (DeleteListener listener : listeners) {
	        listener.deleteFailed(item, cause);
	    }
	}

	public void fireDeleteFinished(FileItem item) {
	    for (DeleteListener listener : listeners) {
	        listener.deleteFinished(item);
	    }
	}

	public void fireDeleteStarted(FileItem item) {
	    for (DeleteListener listener : listeners) {
	        listener.deleteStarted(item);
	    }
	}
	
	@Override
	public void interrupt() {
		listeners.clear();
		super.interrupt();
	}
	
	public void setFileItem(FileItem item){
		this.item = item;
	}
}
