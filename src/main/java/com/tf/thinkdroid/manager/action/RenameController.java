/*
 * Base for renaming one FileItem to the string renameTo on a background thread. Both are set
 * before start(). A subclass's run() reports the start, the new name on success, or an error code
 * on failure to the RenameListeners.
 */
package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.FileItem;

import java.util.concurrent.CopyOnWriteArrayList;

public class RenameController extends Thread {
    /**
     * The list is copy-on-write, so each fire loops over a snapshot, and a concurrent clear by
     * interrupt() does not stop a loop that is already underway.
     */
    protected CopyOnWriteArrayList<RenameListener> listeners;
    protected String renameTo;
    protected FileItem item;

    public static interface RenameListener {
        public void renameStarted(FileItem item);
        public void renameFinished(FileItem item, String newName);
        public void renameFailed(FileItem item, int errorCode);
    }

    public RenameController() {
        listeners = new CopyOnWriteArrayList<RenameController.RenameListener>();
    }

    public void addRenameListener(RenameListener l) {
        listeners.add(l);
    }

    /**
     * The errorCode is passed through as given; its meaning is set by the subclass that fires it.
     */
    public void fireRenameFailed(FileItem item, int errorCode) {
        for (RenameListener l : listeners)
            l.renameFailed(item, errorCode);
    }

    public void fireRenameFinished(FileItem item, String newName) {
        for (RenameListener l : listeners)
            l.renameFinished(item, newName);
    }

    public void fireRenameStarted(FileItem item) {
        for (RenameListener l : listeners)
            l.renameStarted(item);
    }

    @Override
    public void interrupt() {
        // Listeners are cleared first, so no rename fire that begins after an interrupt calls
        // back, even if run() carries on.
        listeners.clear();
        super.interrupt();
    }

    public void setFileItem(FileItem item) {
        this.item = item;
    }

    public void setRenameTo(String renameTo) {
        this.renameTo = renameTo;
    }
}
