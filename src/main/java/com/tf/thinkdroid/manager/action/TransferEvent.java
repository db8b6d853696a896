/*
 * Mutable event that carries one transfer's source, destination, position within a batch of files,
 * a progress value and a continue flag to upload callbacks.
 */
package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.file.IFile;

import java.util.EventObject;

public class TransferEvent extends EventObject {
    public IFile srcFile;
    public IFile destFile;
    public int currentFileIndex;
    public int totalFileCount;
    public long progress;
    public boolean continueTransfer;

    public TransferEvent(Object source) {
        super(source);
        // The continue flag stays false until something sets it.
        continueTransfer = false;
    }
}
