/*
 * Marks the print job cancelled when its progress dialog is cancelled; the worker checks this flag
 * before each page.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.DialogInterface;

/**
 * Handle cancel print job event
 * 
 */
final class PrintCancelListener implements DialogInterface.OnCancelListener {
	private PrintManager manager;

	PrintCancelListener(PrintManager manager) {
		this.manager = manager;
	}

	public final void onCancel(DialogInterface dialog) {
		manager.cancelled = true;
	}
}
