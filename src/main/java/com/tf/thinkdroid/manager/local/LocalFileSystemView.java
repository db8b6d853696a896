/*
 * Lists a directory's children on a background thread and reports the start and end of each
 * listing to registered listeners. Each listFiles call starts its own LocalListFilesThread, which
 * fires the started event, reads and filters the entries, and fires the finished event with the
 * result. Both events arrive on that listing thread, not on the caller's thread. Listeners live in
 * a copy-on-write list, so they can be added or removed while a thread is notifying them.
 */
package com.tf.thinkdroid.manager.local;

import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalFileSystemView implements IFileSystemView {
    /**
     * Iteration in the fire methods runs over a snapshot, so registering or removing a listener
     * during a callback never throws ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<ListFilesController.ListFilesListener> listeners = new CopyOnWriteArrayList<ListFilesController.ListFilesListener>();

    public void addListFilesListener(ListFilesController.ListFilesListener listener) {
    	listeners.add(listener);
    }
    
    private void fireListFilesFinished(ArrayList<IFile> list) {
        for (ListFilesController.ListFilesListener listener : listeners) {
            listener.listFilesFinished(list);
        }
    }

    private void fireListFilesStarted() {
        for (ListFilesController.ListFilesListener listener : listeners) {
            listener.listFilesStarted();
        }
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.manager.file.IFileSystemView#listFiles(com.tf.thinkdroid.manager.file.IFile, com.tf.thinkdroid.manager.file.IFileFilter, boolean)
     */
    @Override
    public void listFiles(final IFile parent, final IFileFilter filter, boolean showHiddenFiles) {
        // Returns at once. Overlapping calls run separate threads, so their finished events can
        // arrive in either order.
        new LocalListFilesThread(parent, filter, showHiddenFiles).start();
    }

    public void removeListFilesListener(ListFilesController.ListFilesListener listener) {
        listeners.remove(listener);
    }
    
	private class LocalListFilesThread extends Thread {
		private IFile parent;
		private IFileFilter filter;
		boolean showHiddenFiles;
		
		public LocalListFilesThread(IFile parent, IFileFilter filter, boolean showHiddenFiles) {
			this.setName("Local List Files");
			this.parent = parent;
			this.filter = filter;
			this.showHiddenFiles = showHiddenFiles;
		}

		public void run() {
		    fireListFilesStarted();
		    
		    // The parent must be a LocalFile, or the cast throws. A null array from java.io.File
		    // still produces an empty list, and that list is still reported as finished.
		    File[] fileArray = ((LocalFile)parent).listFiles();
		    ArrayList<IFile> list = new ArrayList<IFile>();
		    if (fileArray != null) {
		        for (int i = 0; i < fileArray.length; i++) {
		            LocalFile localFile;
	                // Entries from LocalVirtualRoot are already LocalFile instances. Plain
	                // java.io.File entries are rewrapped by path, so the filter and the listeners
	                // only ever see LocalFile.
	                if (fileArray[i] instanceof LocalFile) {
	                    localFile = (LocalFile) fileArray[i];
	                } else {
	                    localFile = new LocalFile(fileArray[i].getPath());
	                }
	                
		            if (filter == null || filter.accept(localFile)) {
		                list.add(localFile);
		                
	                    // The filter is checked first. An accepted entry is then removed again
	                    // when hidden files are off and either the platform flags it as hidden or
	                    // FileUtil.isHiddenFile accepts its path.
	                    if (!showHiddenFiles && 
	                        (fileArray[i].isHidden() || 
	                         FileUtil.isHiddenFile(localFile.getPath()))) {
	                            list.remove(localFile);
	                    }
		            }
		        }
		    }
		    
		    fireListFilesFinished(list);
		}
	}

}
