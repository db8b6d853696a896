/*
 * Base for creating a folder named folderName under parent on a background thread. Both values are
 * set before start(). A subclass's run() then reports the start, the created IFile, or an error
 * code to the listeners.
 */
package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.file.IFile;

import java.util.Vector;

public class NewFolderController extends Thread {
    /**
     * This class does not override interrupt() to clear this list, so listeners stay registered
     * for the thread's whole life.
     */
    protected Vector<NewFolderListener> listeners;
    protected String folderName;
    protected IFile parent;

    public static interface NewFolderListener {
        public void newFolderStarted(IFile parent, String folderName);
        public void newFolderFinished(IFile parent, String folderName, IFile newFolder);
        public void newFolderFailed(IFile parent, String folderName, int errorCode);
    }

    public NewFolderController() {
        listeners = new Vector<NewFolderController.NewFolderListener>();
    }

    public void addNewFolderListener(NewFolderListener l) {
        listeners.add(l);
    }

    /**
     * Every callback carries parent and folderName, so a listener can match it to its request
     * without keeping other state.
     */
    public void fireNewFolderFailed(IFile parent, String folderName, int errorCode) {
        for (NewFolderListener l : listeners)
            l.newFolderFailed(parent, folderName, errorCode);
    }

    public void fireNewFolderFinished(IFile parent, String folderName, IFile newFolder) {
        for (NewFolderListener l : listeners)
            l.newFolderFinished(parent, folderName, newFolder);
    }

    public void fireNewFolderStarted(IFile parent, String folderName) {
        for (NewFolderListener l : listeners)
            l.newFolderStarted(parent, folderName);
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setParent(IFile parent) {
        this.parent = parent;
    }
}
