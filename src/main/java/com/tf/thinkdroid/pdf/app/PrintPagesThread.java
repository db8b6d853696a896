/*
 * Renders a page range to PNG files in a per-document folder on external storage, one
 * getPagePreview call per page, posting progress text and finally dialog dismissal to the UI
 * thread. Cancellation is polled before each page through the manager's shared flag. On success it
 * sends the folder to a print activity through an Intent; on cancel or any caught failure it
 * deletes the folder.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Print pages on working thread
 * 
 */
final class PrintPagesThread extends Thread {
	private PrintManager manager;
	final ProgressDialog progressDlg;
	private Activity activity;
	private int dpi;
	private String fileName;
	private int startPageNum;
	private int endPageNum;

	PrintPagesThread(PrintManager manager, String fileName, int startPageNum, int endPageNum, Activity activity,
			ProgressDialog progressDlg, int dpi) {
		this.manager = manager;
		this.fileName = fileName;
		this.startPageNum = startPageNum;
		this.endPageNum = endPageNum;
		this.activity = activity;
		this.progressDlg = progressDlg;
		this.dpi = dpi;
	}

	public final void run() {
		boolean errorDetected = false;
		String tmpFileprefix = null;
		
		// Drops a lowercase .pdf suffix for the folder and file prefix: report.pdf gives report,
		// while REPORT.PDF is kept whole.
		if(fileName.endsWith(".pdf")) {
			tmpFileprefix = fileName.substring(0, fileName.length()-4);
		} else {
			tmpFileprefix = new String(fileName);
		}

		String tempFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
				File.separator + ".seltatec" + File.separator + "print" + File.separator + tmpFileprefix + File.separator;
		File dir = new File(tempFilePath);
		
		try {
			// Clearing an earlier folder first keeps pages from a previous run out of the set sent
			// to print.
			if (dir.exists()) {
				Utils.deleteDirectory(dir);
			}
			
			dir.mkdirs();
			
			for (int i = startPageNum; i <= endPageNum && manager.cancelled == false; i++) {
				String str = Utils.replace(activity, "tfp_preparing_page", "%1",
						Integer.toString(i));
				activity.runOnUiThread(new ShowMessageRunnable(this, str));
				
				// Integer steps scale the renderer's page size by dpi/72/100; at 150 dpi a width
				// of 61200 gives 61200*150/72/100 = 1275 pixels.
				int newWidth = manager.pdfRender.getPageWidth(i) * dpi / 72 / 100;
				int newHeight = manager.pdfRender.getPageHeight(i) * dpi / 72 / 100;
				Rect rc = new Rect(0, 0, newWidth, newHeight);
				Bitmap bitmap = manager.getPagePreview(i, rc);
				File f = new File(tempFilePath + tmpFileprefix + "-" + i + ".png");
				FileOutputStream out = new FileOutputStream(f);
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
				bitmap.recycle();
			}
		} catch (Exception ex) {
			errorDetected = true;
			ex.printStackTrace();
		} catch (Error err) {
			errorDetected = true;
			err.printStackTrace();
		} finally {
			// Runs whether the loop finished, was cancelled or threw, so the dialog is closed on
			// every exit path.
			activity.runOnUiThread(new DismissDialogRunnable(this));

			if (manager.cancelled == false && errorDetected == false) {
				Intent intent = new Intent("com.sec.android.app.mobileprint.PRINT");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(dir));
				activity.startActivity(intent);
			} else {
				Utils.deleteDirectory(dir);
			}
		}
	}
}
