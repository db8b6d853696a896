package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.file.IFile;

import java.util.ArrayList;
import java.util.Vector;

public class ListFilesController extends Thread {
	public interface ListFilesListener {
		public void listFilesFailed(int cause);
		public void listFilesFinished(ArrayList<IFile> files);
		public void listFilesStarted();
	}
	
	protected IFile parent;
	
	protected Vector<ListFilesListener> listeners = new Vector<ListFilesListener>();
	
	public void addListFilesListener(ListFilesListener listener){
		listeners.add(listener);
	}
	
    public void fireListFilesFailed(int cause) {
        for (ListFilesListener listener : listeners.toArray(new ListFilesListener[0])) {
            listener.listFilesFailed(cause);
        }
    }

    public void fireListFilesFinished(ArrayList<IFile> files) {
        for (ListFilesListener listener : listeners.toArray(new ListFilesListener[0])) {
            listener.listFilesFinished(files);
        }
    }
    
    public void fireListFilesStarted(){
    	for (ListFilesListener listener : listeners.toArray(new ListFilesListener[0])) {
            listener.listFilesStarted();
        }
    }
    
	@Override
	public void interrupt() {
		listeners.clear();
		super.interrupt();
	}

	public void setParent(IFile parent) {
	    this.parent = parent;
	}
}
