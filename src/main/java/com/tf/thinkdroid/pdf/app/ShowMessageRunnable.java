/*
 * Runs on the UI thread via runOnUiThread to replace the worker's progress dialog text with a
 * per-page message.
 */
package com.tf.thinkdroid.pdf.app;

/**
 * Show message about current print progress
 * 
 */
final class ShowMessageRunnable implements Runnable {
	private PrintPagesThread thread;
	private String msg;

	ShowMessageRunnable(PrintPagesThread thread, String msg) {
		this.thread = thread;
		this.msg = msg;
	}

	public final void run() {
		thread.progressDlg.setMessage(msg);
	}
}
