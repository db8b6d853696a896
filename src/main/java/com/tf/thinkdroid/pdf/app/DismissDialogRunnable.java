/*
 * Posted by the print worker to the UI thread to close that worker's progress dialog.
 */
package com.tf.thinkdroid.pdf.app;

/**
 * Dismiss the progress bar dialog 
 * 
 */
final class DismissDialogRunnable implements Runnable {
	private PrintPagesThread thread;

	DismissDialogRunnable(PrintPagesThread thread) {
		this.thread = thread;
	}

	public final void run() {
		thread.progressDlg.dismiss();
	}
}
