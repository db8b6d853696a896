/*
 * Base for uploading one FileItem to a remote directory path on a background thread. Callers set
 * the item and destDirPath before start(). A subclass's run() reports each stage by passing a
 * TransferEvent to the matching fire method, which relays it to every registered UploadListener.
 */
package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.FileItem;

import java.util.concurrent.CopyOnWriteArrayList;

public class UploadController extends Thread {
    protected FileItem item;
    /**
     * The destination is a plain path string, whereas MoveController uses an IFile.
     */
    protected String destDirPath;
    /**
     * The list is copy-on-write, so a listener can be added while a fire is looping. That loop
     * keeps its snapshot, and the new listener is called from the next fire onward.
     */
    protected CopyOnWriteArrayList<UploadListener> listeners;

    public static interface UploadListener {
        public void uploadStarted(TransferEvent e);
        public void uploadPrepared(TransferEvent e);
        public void uploading(TransferEvent e);
        public void uploadFinished(TransferEvent e);
        public void uploadFailed(TransferEvent e, int errorCode);
        public void uploadCanceled(TransferEvent e);
    }

    public UploadController() {
        listeners = new CopyOnWriteArrayList<UploadListener>();
    }

    public void addUploadListener(UploadListener l) {
        listeners.add(l);
    }

    public void fireUploadCanceled(TransferEvent e) {
        for (UploadListener l : listeners)
            l.uploadCanceled(e);
    }

    /**
     * This is the only callback that takes an error code; the event carries the details for all
     * the others.
     */
    public void fireUploadFailed(TransferEvent e, int errorCode) {
        for (UploadListener l : listeners)
            l.uploadFailed(e, errorCode);
    }

    public void fireUploadFinished(TransferEvent e) {
        for (UploadListener l : listeners)
            l.uploadFinished(e);
    }

    public void fireUploadPrepared(TransferEvent e) {
        for (UploadListener l : listeners)
            l.uploadPrepared(e);
    }

    public void fireUploadStarted(TransferEvent e) {
        for (UploadListener l : listeners)
            l.uploadStarted(e);
    }

    public void fireUploading(TransferEvent e) {
        for (UploadListener l : listeners)
            l.uploading(e);
    }

    @Override
    public void interrupt() {
        // Clearing first means no fire that begins after an interrupt delivers any callback.
        listeners.clear();
        super.interrupt();
    }

    public void setDestDirPath(String destDirPath) {
        this.destDirPath = destDirPath;
    }

    public void setFileItem(FileItem item) {
        this.item = item;
    }

}
