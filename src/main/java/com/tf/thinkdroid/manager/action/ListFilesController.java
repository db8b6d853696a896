/*
 * Base thread for listing files under a parent IFile and reporting start, result or a failure code
 * to registered listeners; callers set the parent with setParent and add listeners.
 */
package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.file.IFile;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListFilesController extends Thread {
	public interface ListFilesListener {
		public void listFilesFailed(int cause);
		public void listFilesFinished(ArrayList<IFile> files);
		public void listFilesStarted();
	}
	
	protected IFile parent;
	
	/**
	 * Copy-on-write lets each fire loop iterate a snapshot while other threads add or clear
	 * listeners, without ConcurrentModificationException.
	 */
	protected CopyOnWriteArrayList<ListFilesListener> listeners = new CopyOnWriteArrayList<ListFilesListener>();
	
	public void addListFilesListener(ListFilesListener listener){
		listeners.add(listener);
	}
	
    public void fireListFilesFailed(int cause) {
        for (ListFilesListener listener : listeners) {
            listener.listFilesFailed(cause);
        }
    }

    public void fireListFilesFinished(ArrayList<IFile> files) {
        for (ListFilesListener listener : listeners) {
            listener.listFilesFinished(files);
        }
    }
    
    public void fireListFilesStarted(){
    	for (ListFilesListener listener : listeners) {
            listener.listFilesStarted();
        }
    }
    
	@Override
	public void interrupt() {
		// Clearing first means any fire call made afterwards reaches no listener, so an
		// interrupted listing reports nothing further.
		listeners.clear();
		super.interrupt();
	}

	public void setParent(IFile parent) {
	    this.parent = parent;
	}
}
