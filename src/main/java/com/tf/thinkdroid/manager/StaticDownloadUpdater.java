/*
 * Relays download events through one shared, lazily created instance that implements
 * DownloadListener. A download can report to it, and it forwards each callback, in registration
 * order, to every listener registered at that moment. Screens register to receive events and
 * unregister to stop.
 */
package com.tf.thinkdroid.manager;

import com.tf.thinkdroid.manager.action.DownloadController.DownloadListener;
import com.tf.thinkdroid.manager.action.TransferEvent;

import java.util.Vector;

public class StaticDownloadUpdater implements DownloadListener{

	private static StaticDownloadUpdater instance;
	
	public static StaticDownloadUpdater getInstance() {
		if(instance == null) instance = new StaticDownloadUpdater();
		return instance;
	}
	
	/**
	 * Vector keeps duplicates, so a listener registered twice gets each event twice, and one
	 * unregister call removes only one entry.
	 */
	private Vector<DownloadListener> listeners;
	
	public StaticDownloadUpdater() {
		listeners = new Vector<DownloadListener>();
	}
	
	public void register(DownloadListener listener){
		listeners.add(listener);
	}
	
	@Override
	public void downloadCanceled(TransferEvent event) {
		// The for-each loop uses the Vector's fail-fast iterator, so registering or unregistering
		// from inside a callback during this loop throws ConcurrentModificationException.
		for(DownloadListener listener : listeners){
			listener.downloadCanceled(event);
		}
	}

	@Override
	public void downloadFailed(TransferEvent event, int cause) {
		for(DownloadListener listener : listeners){
			listener.downloadFailed(event, cause);
		}
	}

	@Override
	public void downloadFinished(TransferEvent event) {
		for(DownloadListener listener : listeners){
			listener.downloadFinished(event);
		}
	}

	@Override
	public void downloadPrepared(TransferEvent event) {
		for(DownloadListener listener : listeners){
			listener.downloadPrepared(event);
		}
	}

	@Override
	public void downloadStarted(TransferEvent event) {
		for(DownloadListener listener : listeners){
			listener.downloadStarted(event);
		}
	}

	@Override
	public void downloading(TransferEvent event) {
		for(DownloadListener listener : listeners){
			listener.downloading(event);
		}
	}

	public void unregister(DownloadListener listener){
		listeners.remove(listener);
	}
}
