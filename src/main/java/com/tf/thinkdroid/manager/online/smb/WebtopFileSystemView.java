/*
 * Lists remote folders for one listener and keeps static listing caches that every instance
 * shares: listFilesCache maps a folder's id to its children's ids, and fileCache maps ids to
 * entries. listFiles either answers from the cache or asks the "webtop" action handler. Either
 * way, results pass through listFilesFinished, which caches them, applies the filter and hands
 * them to the listener. The static methods let other code add, remove or drop cache entries, and
 * all of them guard the maps with one lock object. Each id comes from casting the IFile to
 * WebtopFile, so any other IFile type throws ClassCastException.
 */
package com.tf.thinkdroid.manager.online.smb;

import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;

import java.util.ArrayList;
import java.util.HashMap;

public class WebtopFileSystemView implements IFileSystemView, ListFilesController.ListFilesListener {
    private IFile parent;

    private IFileFilter filter;

    private ListFilesController.ListFilesListener callBack;

    /**
     * Public, static and shared by every instance; it is null after clearCache until a new view is
     * constructed.
     */
    public static HashMap<String, IFile> fileCache;

    /**
     * Keyed by folder id; each value lists child ids in the order they were cached.
     */
    public static HashMap<String, ArrayList<String>> listFilesCache;

    private static final Object lock = new Object();

    /**
     * Enable to clear cached {@link IFile} files.
     */
    private boolean refresh = false;

    public WebtopFileSystemView(ListFilesController.ListFilesListener callBack) {
        this.callBack = callBack;
        // Maps are created only when missing, so a new view keeps entries cached by earlier views
        // and rebuilds empty maps after clearCache.
        if (listFilesCache == null) {
            listFilesCache = new HashMap<String, ArrayList<String>>();
        }
        if (fileCache == null) {
            fileCache = new HashMap<String, IFile>();
        }
    }

    /**
     * Adds one child under its parent, creating the parent's list if needed. The contains check
     * keeps each id listed once, while fileCache always takes the newest entry object. It does
     * nothing while the caches are cleared.
     */
    public static void cacheFile(IFile parent, IFile file) {

        synchronized (lock) {
            if (listFilesCache == null || fileCache == null) {
                return;
            }
            String parentID = getID(parent);
            String fileID = getID(file);

            ArrayList<String> cache = listFilesCache.containsKey(parentID) ? listFilesCache
                    .get(parentID) : new ArrayList<String>();
            if (!cache.contains(fileID)) {
                cache.add(fileID);
            }
            listFilesCache.put(parentID, cache);
            fileCache.put(fileID, file);
        }
    }

    public static void cacheFiles(IFile parent, ArrayList<IFile> files) {
        synchronized (lock) {
            if (listFilesCache != null && fileCache != null) {
                String filePath = getID(parent);
                // A folder that is already cached is left untouched, so a reload keeps the old
                // contents unless its key was removed first, as listFilesFinished does on refresh.
                if (!listFilesCache.containsKey(filePath)) {
                    ArrayList<String> cache = new ArrayList<String>();
                    for (int i = 0; i < files.size(); i++) {
                        IFile file = files.get(i);
                        String path = getID(file);
                        cache.add(path);
                        fileCache.put(path, file);
                    }
                    // The parent is stored under its own id too, so getFile can find a folder by
                    // id once it has been listed.
                    fileCache.put(filePath, parent);
                    listFilesCache.put(filePath, cache);
                }
            }
        }
    }

    /**
     * With both maps null, caching is off until a view is constructed again; meanwhile the static
     * methods skip their work, getFile returns null and isCached reports false.
     */
    public static synchronized void clearCache() {
        synchronized (lock) {
            listFilesCache = null;
            fileCache = null;
        }
    }

    public static IFile getFile(String filePath) {
        synchronized (lock) {
            if (fileCache == null) {
                return null;
            }
            return fileCache.get(filePath);
        }
    }

    private static String getID(IFile file) {
        return ((WebtopFile) file).getId();
    }

    private static boolean isCached(IFile parent) {
        synchronized (lock) {
            String parentPath = getID(parent);
            return listFilesCache == null ? false : listFilesCache.containsKey(parentPath);
        }
    }

    /**
     * Only reached after isCached found the parent's list. It fires started and then finished
     * synchronously on the caller's thread, going through this view's listFilesFinished so the
     * filter still applies. The nested lock there is reentrant.
     */
    private void listFilesFromCache(IFile parent) {
        synchronized (lock) {
            listFilesStarted();
            String parentPath = getID(parent);
            ArrayList<String> files = listFilesCache.get(parentPath);

            ArrayList<IFile> l = new ArrayList<IFile>();
            for (int i = 0; i < files.size(); i++) {
                String path = files.get(i);
                l.add(fileCache.get(path));
            }
            listFilesFinished(l);
        }
    }

    /**
     * Drops the entry from fileCache and removes its id from the list of the folder given by
     * getParentIFile.
     */
    public static void removeCacheFile(IFile file) {
        synchronized (lock) {
            if (listFilesCache == null || fileCache == null) {
                return;
            }
            String parentPath = getID(file.getParentIFile());
            String filePath = getID(file);

            fileCache.remove(filePath);
            if (listFilesCache.containsKey(parentPath)) {
                listFilesCache.get(parentPath).remove(filePath);
            }
        }
    }

    /**
     * Unlike removeCacheFile, this removes the id only from the given parent's list and keeps the
     * entry in fileCache.
     */
    public static void removeCacheFileFrom(IFile parent, IFile file) {
        synchronized (lock) {
            String parentPath = getID(parent);
            String filePath = getID(file);

            if (listFilesCache == null) {
                return;
            }
            ArrayList<String> fileList = listFilesCache.get(parentPath);
            if (fileList != null) {
                fileList.remove(filePath);
            }
        }
    }

    /**
     * Records the folder and filter for listFilesFinished. It then loads from the server when
     * setRefresh(true) was called or the folder has no cached list, and otherwise answers from the
     * cache.
     */
    public void listFiles(IFile parent, IFileFilter filter, boolean refresh) {
        this.parent = parent;
        this.filter = filter;
        if (this.refresh || !isCached(parent)) {
            // A reply is passed on only while its folder is still the one last asked for.
            final IFile requested = parent;
            ActionHandler.getHandler("webtop").listFiles(parent, new ListFilesController.ListFilesListener() {
                public void listFilesStarted() {
                    if (requested == WebtopFileSystemView.this.parent) {
                        WebtopFileSystemView.this.listFilesStarted();
                    }
                }

                public void listFilesFailed(int errorCode) {
                    if (requested == WebtopFileSystemView.this.parent) {
                        WebtopFileSystemView.this.listFilesFailed(errorCode);
                    }
                }

                public void listFilesFinished(ArrayList<IFile> files) {
                    if (requested == WebtopFileSystemView.this.parent) {
                        WebtopFileSystemView.this.listFilesFinished(files);
                    }
                }
            });
        } else {
            listFilesFromCache(parent);
        }
    }

    public void listFilesFailed(int errorCode) {
        callBack.listFilesFailed(errorCode);
    }

    /**
     * A null list is ignored and the listener is not told. On refresh, the folder's old child list
     * is removed first so that cacheFiles stores the new one. The full list is cached, but only
     * the entries the filter accepts are passed on: with 5 entries and 2 accepted, the cache keeps
     * 5 and the listener gets 2.
     */
    public void listFilesFinished(ArrayList<IFile> files) {
        synchronized (lock) {
            if (files == null) {
                return;
            }
            if (refresh && listFilesCache != null) {
                String parentPath = getID(parent);
                if (listFilesCache.containsKey(parentPath)) {
                    listFilesCache.remove(parentPath);
                }
            }
            cacheFiles(parent, files);

            // Clearing the flag here means one setRefresh(true) forces exactly one reload.
            refresh = false;
            if (filter == null) {
                callBack.listFilesFinished(files);
            } else {
                ArrayList<IFile> list = new ArrayList<IFile>();
                for (int i = 0; i < files.size(); i++) {
                    if (filter.accept(files.get(i))) {
                        list.add(files.get(i));
                    }
                }
                callBack.listFilesFinished(list);
            }
        }
    }

    public void listFilesStarted() {
        callBack.listFilesStarted();
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

}
