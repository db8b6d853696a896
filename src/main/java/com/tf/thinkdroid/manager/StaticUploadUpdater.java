/*
 * Upload counterpart of the download relay: one lazily created, shared instance implements
 * UploadListener. It passes each upload callback on, in registration order, to every listener
 * registered when the callback arrives.
 */
package com.tf.thinkdroid.manager;

import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.action.UploadController.UploadListener;

import java.util.Vector;

public class StaticUploadUpdater implements UploadListener {
	
	private static StaticUploadUpdater instance;
	
	public static StaticUploadUpdater getInstance(){
		if(instance == null) instance = new StaticUploadUpdater();
		return instance;
	}
	
	/**
	 * Duplicates are allowed, and unregister removes only the first matching entry, so a listener
	 * added twice still gets each event once after a single unregister.
	 */
	private Vector<UploadListener> listeners;
	
	public StaticUploadUpdater() {
		listeners = new Vector<UploadListener>();
	}
	
	public void register(UploadListener listener){
		listeners.add(listener);
	}
	
	public void unregister(UploadListener listener){
		listeners.remove(listener);
	}
	
	@Override
	public void uploadCanceled(TransferEvent event) {
		// The loop walks the Vector with its fail-fast iterator, so changing the list from inside
		// a callback here throws ConcurrentModificationException.
		for(UploadListener listener : listeners){
			listener.uploadCanceled(event);
		}
	}

	@Override
	public void uploadFailed(TransferEvent event, int cause) {
		for(UploadListener listener : listeners){
			listener.uploadFailed(event, cause);
		}
	}

	@Override
	public void uploadFinished(TransferEvent event) {
		for(UploadListener listener : listeners){
			listener.uploadFinished(event);
		}
	}

	@Override
	public void uploadPrepared(TransferEvent event) {
		for(UploadListener listener : listeners){
			listener.uploadPrepared(event);
		}
	}

	@Override
	public void uploadStarted(TransferEvent event) {
		for(UploadListener listener : listeners){
			listener.uploadStarted(event);
		}
	}

	@Override
	public void uploading(TransferEvent event) {
		for(UploadListener listener : listeners){
			listener.uploading(event);
		}
	}

}
