/*
 * Caches directory listings from the server in two static maps that all views share.
 * listFilesCache maps a parent path to its ordered child paths, and fileCache maps a path to its
 * file object. Every static method locks on the same object, and so does the listing code.
 * listFiles answers from the cache when it can; otherwise it starts a server listing whose events
 * come back through listFilesFinished. listFilesFinished stores the result, clears the refresh
 * flag, applies the filter and passes the files to the caller's listener.
 */
package com.tf.thinkdroid.manager.online.tfs;

import com.tf.thinkdroid.manager.OnlineService;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.action.tfs.TFServerListFilesController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;

import java.util.ArrayList;
import java.util.HashMap;

public final class TFServerFileSystemView
  implements ListFilesController.ListFilesListener, IFileSystemView {
	/**
	 * Parent path to child paths in listing order; null after clearCache.
	 */
	private static HashMap<String, ArrayList<String>> listFilesCache;
  /**
   * Path to file object for every cached child and listed parent; null after clearCache.
   */
  public static HashMap<String, IFile> fileCache;
  private static final Object lock = new Object();
  private ListFilesController.ListFilesListener callBack;
  private IFileFilter filter;
  /**
   * Directory of the latest listFiles call; it keys the cache in listFilesFinished and lets late
   * answers for older requests be dropped.
   */
  private IFile parent;
  
  /**
   * When true, the next listFiles skips the cache and the result replaces the parent's child list;
   * cleared after each non-null result.
   */
  private boolean refresh = false;
  
  public TFServerFileSystemView(ListFilesController.ListFilesListener listener) {
    super();
    
    callBack = listener;
    // The maps are created only here, so after clearCache every cache method is a no-op until
    // another view is constructed.
    if(listFilesCache == null) {
    	listFilesCache = new HashMap<String, ArrayList<String>>();
    }
    if(fileCache == null) {
    	fileCache = new HashMap<String, IFile>();
    }
  }

  /**
   * Both arguments must be TFServerFile or the casts throw. A repeated child path is not added
   * twice, e.g. caching "/a/b.doc" under "/a" twice leaves {"/a": ["/a/b.doc"]}.
   */
  public static void cacheFile(IFile parent, IFile file) {

  	synchronized(lock) {
  	  if(listFilesCache == null || fileCache == null) return;
  		
  		String pPath = ((TFServerFile)parent).getPath();
  		String cPath = ((TFServerFile)file).getPath();
  		
  		ArrayList<String> children;
  		if(listFilesCache.containsKey(pPath)) {
  			children = listFilesCache.get(pPath);
  		} else {
  			children = new ArrayList<String>();
  		}
  		if(!children.contains(cPath)) {
  			children.add(cPath);
  		}

  		listFilesCache.put(pPath, children);
  		fileCache.put(cPath, file);	
  	}
  }
  
	/**
	 * Callers then see getFile return null and isCached return false.
	 */
	public synchronized static void clearCache() {
  	synchronized(lock) {
			listFilesCache = null;
			fileCache = null;
  	}
	}
	
	public static IFile getFile(String filePath) {
		synchronized(lock) {
			if (fileCache == null) {
				return null;
			} else {
				return fileCache.get(filePath);
			}
		}
	}
	
	/**
	 * True even when the stored listing is empty, so an empty directory is still served from the
	 * cache.
	 */
	private static boolean isCached(IFile parent) {
		synchronized(lock) {
			String pPath = ((TFServerFile)parent).getPath();
			if (listFilesCache == null) {
				return false;
			} else {
				return listFilesCache.containsKey(pPath);
			}
		}
	}
	
	/**
	 * The parent is not known, so the path is removed from every child list.
	 */
	public static void removeCacheFile(IFile file) {
  	synchronized(lock) {			
  	  if(listFilesCache == null || fileCache == null) return;
  		String cPath = ((TFServerFile)file).getPath();
  		
			fileCache.remove(cPath);
  		for(ArrayList<String> children : listFilesCache.values()) {
  			children.remove(cPath);
  		}
  	}
	}
	
	/**
	 * Only this parent's list changes; the fileCache entry stays, so getFile still finds the file.
	 */
	public static void removeCacheFileFrom(IFile parent, IFile file) {
  	synchronized (lock) {  		
  	  if(listFilesCache == null) return;
  		String pPath = ((TFServerFile)parent).getPath();
  		String cPath = ((TFServerFile)file).getPath();
  		
  		ArrayList<String> children = listFilesCache.get(pPath);
  		if(children != null) {
  			children.remove(cPath);
  		}
  	}
	}
	
  /**
   * parent and filter are set first because the server listener compares against parent and
   * listFilesFinished reads both.
   */
  public final void listFiles(IFile f, IFileFilter filter) {
    this.parent = f;
    this.filter = filter;
    
  	if(!refresh && isCached(f)) {
		  synchronized (lock) {
	      // On a cache hit both events fire on the calling thread before listFiles returns.
	      callBack.listFilesStarted();
	      
	      String path = ((TFServerFile)f).getPath();
	    	
	      ArrayList<String> children = listFilesCache.get(path);
	      ArrayList<IFile> files = new ArrayList<IFile>();
	      
        for(int i=0; i<children.size(); i++) {
        	String childPath = children.get(i);
          IFile child = fileCache.get(childPath);

        	files.add(child);
        }
	      // Goes through listFilesFinished so the filter is applied; refresh is false here and the
	      // entry exists, so the cache is not rewritten.
	      listFilesFinished(files);
		  }
  	} else {
      OnlineService service = OnlineService.getService("tfserver");
      // The login of the "tfserver" service must be a TFServerLogin or the cast throws.
      TFServerListFilesController controller = new TFServerListFilesController((TFServerLogin)service.getLogin());
      
      controller.setParent(f);
      // Events are forwarded only while requested is still the current parent (identity check), so
      // answers for a directory the caller left are dropped.
      final IFile requested = f;
      controller.addListFilesListener(new ListFilesController.ListFilesListener() {
        public void listFilesStarted() {
          if(requested != parent) return;
          TFServerFileSystemView.this.listFilesStarted();
        }

        public void listFilesFailed(int errorCode) {
          if(requested != parent) return;
          TFServerFileSystemView.this.listFilesFailed(errorCode);
        }

        public void listFilesFinished(ArrayList<IFile> files) {
          if(requested != parent) return;
          TFServerFileSystemView.this.listFilesFinished(files);
        }
      });
      controller.start();
  	}
  }

	public final void listFilesStarted() {
		callBack.listFilesStarted();
	}

	public final void listFilesFailed(int errorCode) {
		callBack.listFilesFailed(errorCode);
	}
  
  /**
   * A null list is ignored entirely: the listener gets no call and refresh stays set.
   */
  public final void listFilesFinished(ArrayList<IFile> files) {
	  synchronized(lock) {
		if(files != null) {
			// cache
	  		if(refresh) {
	  			// drop the old child list so it is rebuilt from the new result
	  			String pPath = ((TFServerFile)parent).getPath();	  			
	  			if(listFilesCache != null && listFilesCache.containsKey(pPath)) {
	  				listFilesCache.remove(pPath);
	  			}
	  		}
	  		
	  		if(listFilesCache != null && fileCache != null) {
	  			String pPath = ((TFServerFile)parent).getPath();
	  			// An existing entry is kept, so without refresh a new result is not merged. For
	  			// example, three files under "/docs" store three child paths and four fileCache
	  			// entries, one of them the parent.
	  			if(!listFilesCache.containsKey(pPath)) {
	  				ArrayList<String> children = new ArrayList<String>();
	  				for (int i = 0; i < files.size(); i++) {
	  					IFile child = files.get(i);
	  					String cPath = ((TFServerFile)child).getPath();
	  					children.add(cPath);
	  					fileCache.put(cPath, child);
	  				}
	  				fileCache.put(pPath, parent);
	  				listFilesCache.put(pPath, children);
	  			}
	  		}
			
		  refresh = false;
		  
			// filter
			if(filter == null) {
				callBack.listFilesFinished(files);
			} else {
				ArrayList<IFile> filteredFile = new ArrayList<IFile>();
				for (int i = 0; i < files.size(); i++) {
					if(!filter.accept(files.get(i))) continue;
					filteredFile.add(files.get(i));
				}
				callBack.listFilesFinished(filteredFile);
			}
		}
	  }
	}

	public final void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
}
