/*
 * Base for moving one FileItem into a destination directory on a background thread. Callers set
 * the item and destDir before start(), and a subclass's run() reports progress through the fire
 * methods to the registered MoveListeners.
 */
package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.concurrent.CopyOnWriteArrayList;

public class MoveController extends Thread {
    protected FileItem item;
    protected IFile destDir;
    /**
     * The list is copy-on-write, so each fire loop iterates a snapshot and is not disturbed by
     * listeners added or cleared from another thread.
     */
    protected CopyOnWriteArrayList<MoveListener> listeners;

    public static interface MoveListener {
        public void moveStarted(FileItem item);
        public void moveFinished(FileItem item, IFile srcFile, IFile destFile);
        public void moveFailed(FileItem item, int errorCode);
    }

    public MoveController() {
        listeners = new CopyOnWriteArrayList<MoveController.MoveListener>();
    }

    public void addMoveListener(MoveListener l) {
        listeners.add(l);
    }

    public void fireMoveFaild(FileItem item, int errorCode) {
        for (MoveListener l : listeners)
            l.moveFailed(item, errorCode);
    }

    public void fireMoveFinished(FileItem item, IFile srcFile, IFile destFile) {
        for (MoveListener l : listeners)
            l.moveFinished(item, srcFile, destFile);
    }

    public void fireMoveStarted(FileItem item) {
        for (MoveListener l : listeners)
            l.moveStarted(item);
    }

    /**
     * Listeners are cleared before the interrupt, so fires that begin afterwards reach no one. A
     * fire already looping still finishes over its snapshot.
     */
    @Override
    public void interrupt() {
        listeners.clear();
        super.interrupt();
    }

    public void setDestDir(IFile dest) {
        this.destDir = dest;
    }

    public void setFileItem(FileItem item) {
        this.item = item;
    }
}
