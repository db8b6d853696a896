/*
 * Lists the children of a remote folder, serving them from a static two-level cache when it can
 * and otherwise fetching them with a background list-files controller. fileCache maps an id to its
 * file object, and listFilesCache maps a parent id to its child ids in order, so a listing is
 * rebuilt by looking up each child id in fileCache. listFiles records the parent and filter, then
 * either replays the cached listing or starts a controller that reports back to this view.
 * listFilesFinished caches the result, applies the filter and forwards the list to the caller's
 * listener. One static lock guards both maps, and every file passed in is cast to TFOnlineFile.
 */
package com.tf.thinkdroid.manager.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.OnlineService;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.action.tf.TFOnlineListFilesController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;

import java.util.ArrayList;
import java.util.HashMap;

public final class TFOnlineFileSystemView implements ListFilesController.ListFilesListener, IFileSystemView {
    
    /**
     * Static, so it is shared by every view and by the static helpers; it is null after clearCache
     * until another view is constructed.
     */
    public static HashMap<String, IFile> fileCache;
    /**
     * Maps a parent id to its child ids in listing order; a folder counts as cached when its id
     * has an entry here.
     */
    private static HashMap<String, ArrayList<String>> listFilesCache;
    
    private static final Object lock = new Object();
    
    private ListFilesController.ListFilesListener callBack;
    private boolean refresh = false;
    
    private IFileFilter filter;
    private IFile parent;
    
    public TFOnlineFileSystemView(ListFilesController.ListFilesListener callBack) {
        this.callBack = callBack;
        
        // The maps are only created when absent, so building another view keeps the listings
        // already cached.
        if (listFilesCache == null) {
            listFilesCache = new HashMap<String, ArrayList<String>>();  
        }
        
        if (fileCache == null) {
            fileCache = new HashMap<String, IFile>();
        }
        
    }
    
    /**
     * enqueues a Control File object to the File Cache, it maps the parent's id to its children ids
     * @param parent
     * @param child
     */
    public static void cacheFile(IFile parent, IFile child) {
        
        synchronized (lock) {
            if (listFilesCache == null || fileCache == null) {
                return;
            }
            
            String parentId = ((TFOnlineFile)parent).getId();
            String childId = ((TFOnlineFile)child).getId();
            
            ArrayList<String> fileList;
            if (listFilesCache.containsKey(parentId)) {
                fileList = listFilesCache.get(parentId);
            } else {
                fileList = new ArrayList<String>();
            }
            
            // check if the file is already in this list or not
            if (!fileList.contains(childId)) {
                
                // A repeated child keeps one id entry, but the fileCache put below still replaces
                // its object with the newer one.
                fileList.add(childId);
            }
            
            listFilesCache.put(parentId, fileList);
            fileCache.put(childId, child);
        }
    }
    
    /**
     * Drops both maps instead of emptying them, so the guarded methods treat the cache as absent
     * until a view is constructed again.
     */
    public static synchronized void clearCache() {
        
        synchronized (lock) {
            listFilesCache = null;
            fileCache = null;
        }
    }
    
    public static IFile getFile(String id) {
        
        synchronized (lock) {
            if (fileCache == null) {
                return null;
            }
            
            return fileCache.get(id);
        }
    }
    
    private static boolean isCached(IFile parent) {
        
        synchronized (lock) {
            String id = ((TFOnlineFile)parent).getId();
            if (listFilesCache == null) {
                return false;
            }
            
            return listFilesCache.containsKey(id);
        }
    }
    
    public static void removeCacheFile(IFile file) {
        
        synchronized (lock) {
            if (listFilesCache == null || fileCache == null) {
                return;
            }
            
            // The file's parent has to be set, because its id selects the listing to edit, and
            // that list is changed in place.
            String parentId = ((TFOnlineFile)file.getParentIFile()).getId();
            String childId = ((TFOnlineFile)file).getId();
            
            fileCache.remove(childId);
            
            if (listFilesCache.containsKey(parentId)) {
                
                ArrayList<String> fileChildList = listFilesCache.get(parentId);
                fileChildList.remove(childId);
            }
        }
    }
    
    /**
     * Unlike removeCacheFile, this keeps the child in fileCache and only removes its id from the
     * given parent's list.
     */
    public static void removeCacheFileFrom(IFile parent, IFile child) {
        
        synchronized (lock) {
            String parentId = ((TFOnlineFile)parent).getId();
            String childId = ((TFOnlineFile)child).getId();
            if (listFilesCache == null) {
                return;
            }
            ArrayList<String> fileChildrensList = listFilesCache.get(parentId);
            if (fileChildrensList != null) {
                
                fileChildrensList.remove(childId);
            }
        }
    }
    
	public final void listFiles(IFile parent, IFileFilter filter) {
	    
	    this.parent = parent;
	    this.filter = filter;
	    
	    // Set when the listing has to come from the server: either a refresh is pending or this
	    // parent has no cached entry.
	    boolean cacheFilesArray = false;
	    
	    // if this folder is not cached, we should retrieve the data from Webtop
	    if (refresh || !isCached(parent)) {
	        
	        cacheFilesArray = true;
	    } else {
	     
	        synchronized (lock) {
	            TFOnlineListFilesController controller = TFOnlineListFilesController.instance;
	            if (controller != null) {
	                
	                controller.isRunning = false;
	            }
	            
	            callBack.listFilesStarted();
	            
		        String parentId = ((TFOnlineFile)parent).getId();
		        
		        // Rebuilds the listing in cached order, so child ids [a, b] become [fileCache(a),
		        // fileCache(b)].
		        ArrayList<String> childrensArrayList = listFilesCache.get(parentId);
		        ArrayList<IFile> files = new ArrayList<IFile>();
		        for (int i = 0; i < childrensArrayList.size(); i++) {
		            String childId = childrensArrayList.get(i);
		            files.add(fileCache.get(childId));
		        }
		        
		        // Goes through this view's own listFilesFinished, which finds the parent already
		        // cached, stores nothing, and then only filters and forwards; the lock is
		        // reentrant, so the nested synchronized block does not block.
		        listFilesFinished(files);
	        }
	    }
	    
	    if (cacheFilesArray) {
	        
            SmbLogin login = (SmbLogin) OnlineService.getService("webtop").getLogin();
            
            // Only one controller is kept at a time: an existing one has its running flag cleared
            // and is replaced by a new one for this request.
            if (TFOnlineListFilesController.instance == null) {
                
                TFOnlineListFilesController.instance = new TFOnlineListFilesController(login);
            } else {
                
                TFOnlineListFilesController.instance.isRunning = false;
                TFOnlineListFilesController.instance = new TFOnlineListFilesController(login);
            }
            
            TFOnlineListFilesController contoller = TFOnlineListFilesController.instance;
            contoller.setParent(parent);
            // This view listens to the controller, so its results return through listFilesStarted,
            // listFilesFinished or listFilesFailed below.
            contoller.addListFilesListener(this);
            contoller.start();
        }
	}
	
    public final void listFilesFailed(int code) {
        
        callBack.listFilesFailed(code);
    }
	
	public final void listFilesFinished(ArrayList<IFile> fileList) {
	    
	    synchronized (lock) {
	        
	        // A null list or a cleared cache ends the call here, and the caller's listener is not
	        // called.
	        if (fileList == null || listFilesCache == null) {
	            return;
	        }
	        
            // adding list to cache
	        if (refresh) {
	            
	            // On refresh the old entry is removed first, because cacheFilesList skips any
	            // parent that is already cached.
	            String parentId = ((TFOnlineFile)parent).getId();
	            if (listFilesCache.containsKey(parentId)) {
	                
	                listFilesCache.remove(parentId);
	            }
	        }
	        
	        IFile parent = this.parent;
	        cacheFilesList(fileList, parent);
            // A refresh covers only one completed listing.
            refresh = false;
            
            // notify the caller of listFiles
            if (filter == null) {
                
                callBack.listFilesFinished(fileList);
            } else {
            
                // Filtering happens after caching, so the cache keeps the full listing and a later
                // call can apply a different filter.
                ArrayList<IFile> newList = new ArrayList<IFile>();
                for (int i = 0; i < fileList.size(); i++) {
                    
                    if (filter.accept(fileList.get(i))) {

                        newList.add(fileList.get(i));
                    }
                }

                callBack.listFilesFinished(newList);
            }
	    }
	}

	/**
	 * Saves the files list into cache
	 * @param fileList
	 * @param parent
	 */
	private static void cacheFilesList(ArrayList<IFile> fileList, IFile parent) {
	    
	    synchronized (lock) {
	        
	        if (listFilesCache == null || fileCache == null) {
	            return;
	        }
	        
            String parentId = ((TFOnlineFile)parent).getId();
            // enqueue the files list if not already in the cache
            // it shouldn't be in the cache, if it was, we wouldn't ask the server, but this check is useful
            if (!listFilesCache.containsKey(parentId)) {
                
                // populating fileCache with the files
                ArrayList<String> childIdArrayList = new ArrayList<String>();
                // Stores each child by its id, and the parent as well so getFile can resolve the
                // folder itself; a duplicate id in fileList appears twice in the child list.
                for (int i = 0; i < fileList.size(); i++) {
                    
                    TFOnlineFile file = (TFOnlineFile)fileList.get(i);
                    String fileId = file.getId();
                    childIdArrayList.add(fileId);

                    // saving to cache
                    fileCache.put(fileId, file);
                }
                
                // caching the array list
                fileCache.put(parentId, parent);
                listFilesCache.put(parentId, childIdArrayList);
            }
        }
	}
	
    public final void listFilesStarted() {
        
        callBack.listFilesStarted();
    }

    /**
     * Makes the next listFiles fetch from the server and replace the cached listing when that
     * fetch finishes.
     */
    public final void setRefresh(boolean refresh) {
        
        this.refresh = refresh;
    }
}
