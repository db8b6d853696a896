/*
 * Renders single PDF pages into bitmaps and starts multi-page print jobs. getPagePreview borrows
 * the shared renderer: it saves the renderer's pending load, refine and block commands and
 * installs itself as observer. It then loads the page at 300 dpi, waits until pdfUpdate reports
 * completion, draws the page objects into a scaled bitmap, and restores the observer and commands.
 * doPrint shows a cancellable dialog and hands the page range to PrintPagesThread, which calls
 * getPagePreview per page.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.render.ColorMode;
import com.tf.thinkdroid.pdf.render.PDFObserver;
import com.tf.thinkdroid.pdf.render.RenderComps;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYDimension;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Vector;

/**
 * Handle print job.
 * 
 */
public final class PrintManager implements PDFObserver{
	/**
	 * Written by PrintCancelListener on the UI thread and read by the worker between pages;
	 * volatile makes the write visible without locking.
	 */
	volatile boolean cancelled;
	CpdfRender pdfRender;
	
	/**
	 * True while a load started by loadPage is in flight; only touched while holding this object's
	 * monitor.
	 */
	private boolean loading;

	PrintManager(CpdfRender pdfRender) {
		this.pdfRender = pdfRender;
	}
	
	/**
	 * Starts a page load and blocks the caller until pdfUpdate signals completion, then returns
	 * the renderer's object list for that page.
	 */
	private Vector loadPage(int pageNum, int w, int h){
		int dpi = 300;
		synchronized (this) {
			try {
				loading = true;
				pdfRender.loadPdfPage(pageNum, dpi, dpi, dpi, dpi, w, h, false, false, false);
				
				// Holding the monitor from setting the flag until wait means pdfUpdate cannot
				// clear it in between; wait releases the monitor so it can. If the callback runs
				// synchronously inside loadPdfPage, the flag is already false and wait is skipped.
				while (loading) { // wait until loading is done
					wait();
				}
			} catch (Exception err) {
			} catch (Throwable th){
				throw th;
			}
		}
		// Runs outside the lock; an exception while loading is swallowed, so this still returns
		// whatever objects the renderer holds.
		return pdfRender.getObjs(pageNum, false);
	}
	
	/**
	 * Renders the given page into a bitmap scaled to fit the given rectangle.
	 * 
	 * @param pageNum
	 * @param rc
	 */
	public final Bitmap getPagePreview(int pageNum, Rect rc) {
		int dpi = 300;
		// set the restore parms
		if (pdfRender.pageBlockInfo != null) {
			// save the current render parms
			pdfRender.savedPageBlockInfo = pdfRender.new PageBlockInfo();
			// Copies snapshot the renderer's current block, refine and load commands so they can
			// be reissued after the preview.
			pdfRender.savedPageBlockInfo.command = pdfRender.pageBlockInfo.command;
			pdfRender.savedPageBlockInfo.pageNum = pdfRender.pageBlockInfo.pageNum;
			pdfRender.savedPageBlockInfo.bTextOnly = pdfRender.pageBlockInfo.bTextOnly;
			pdfRender.savedPageBlockInfo.bReadMode = pdfRender.pageBlockInfo.bReadMode;
		}
		if (pdfRender.pageRefineInfo != null) {
			// save the current render parms
			pdfRender.savedPageRefineInfo = pdfRender.new PageRefineInfo();
			pdfRender.savedPageRefineInfo.command = pdfRender.pageRefineInfo.command;
			pdfRender.savedPageRefineInfo.pageNum = pdfRender.pageRefineInfo.pageNum;
			pdfRender.savedPageRefineInfo.hUserDPI = pdfRender.pageRefineInfo.hUserDPI;
			pdfRender.savedPageRefineInfo.vUserDPI = pdfRender.pageRefineInfo.vUserDPI;
			pdfRender.savedPageRefineInfo.hDevDPI = pdfRender.pageRefineInfo.hDevDPI;
			pdfRender.savedPageRefineInfo.vDevDPI = pdfRender.pageRefineInfo.vDevDPI;
			pdfRender.savedPageRefineInfo.screenWidth = pdfRender.pageRefineInfo.screenWidth;
			pdfRender.savedPageRefineInfo.screenHeight = pdfRender.pageRefineInfo.screenHeight;
			pdfRender.savedPageRefineInfo.bTextOnly = pdfRender.pageRefineInfo.bTextOnly;
			pdfRender.savedPageRefineInfo.bReadMode = pdfRender.pageRefineInfo.bReadMode;
		}
		if (pdfRender.pageLoadInfo != null) {
			// save the current render parms
			pdfRender.savedPageLoadInfo = pdfRender.new PageLoadInfo();
			pdfRender.savedPageLoadInfo.command = pdfRender.pageLoadInfo.command;
			pdfRender.savedPageLoadInfo.pageNum = pdfRender.pageLoadInfo.pageNum;
			pdfRender.savedPageLoadInfo.hUserDPI = pdfRender.pageLoadInfo.hUserDPI;
			pdfRender.savedPageLoadInfo.vUserDPI = pdfRender.pageLoadInfo.vUserDPI;
			pdfRender.savedPageLoadInfo.hDevDPI = pdfRender.pageLoadInfo.hDevDPI;
			pdfRender.savedPageLoadInfo.vDevDPI = pdfRender.pageLoadInfo.vDevDPI;
			pdfRender.savedPageLoadInfo.screenWidth = pdfRender.pageLoadInfo.screenWidth;
			pdfRender.savedPageLoadInfo.screenHeight = pdfRender.pageLoadInfo.screenHeight;
			pdfRender.savedPageLoadInfo.bTextOnly = pdfRender.pageLoadInfo.bTextOnly;
			pdfRender.savedPageLoadInfo.bReadMode = pdfRender.pageLoadInfo.bReadMode;
			pdfRender.savedPageLoadInfo.bBlockPage = pdfRender.pageLoadInfo.bBlockPage;
		}
		
		// Redirects renderer callbacks here so pdfUpdate can end the wait in loadPage.
		pdfRender.savedPdfObserver = pdfRender.parentPdfObserver;
		pdfRender.parentPdfObserver = this;
		Vector vec = this.loadPage(pageNum, rc.width(), rc.height());
		XYDimension pageDim = pdfRender.getPageDimensions(pageNum, dpi, dpi);
		// Scale is the fit factor times 300, floored. Example: rc 1000x2000 and a 2000x2000 page
		// give scaleX 150, scaleY 300, scale 150, so the bitmap is 1000x1000 and keeps the page
		// aspect ratio.
		int scaleX = (((rc.width() * dpi) / pageDim.width));
		int scaleY = (((rc.height() * dpi) / pageDim.height));
		int scale = Math.min(scaleX, scaleY);
		int newWidth = (pageDim.width * scale) / dpi;
		int newHeight = (pageDim.height * scale) / dpi;
		// RGB_565 has no alpha, so the canvas is filled with the color mode's background before
		// objects are drawn over it.
		Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
		Canvas imageCanvas = new Canvas(bitmap);

		Paint renderPaint = new Paint();
		renderPaint.setAntiAlias(true);
		renderPaint.setFilterBitmap(true);

		RenderComps comps = new RenderComps(imageCanvas, renderPaint, bitmap);
		ColorMode cm = new ColorMode();
		imageCanvas.drawColor(cm.backColor);
		// An Error or Exception while drawing ends the loop quietly; the bitmap is returned with
		// whatever was drawn so far.
		try {
			comps.setParms(scale, dpi, 0, 0, new XYRect(0, 0, newWidth, newHeight), cm);
			int count = vec.size();
			for (int i = 0; i < count; i++) {
				RenderObj obj = (RenderObj)vec.elementAt(i);
				obj.render(comps);
			}
		} catch (Error err) {
		} catch (Exception ex) {
		}
		
		pdfRender.parentPdfObserver = pdfRender.savedPdfObserver;
		// restore the previous parms
		if (pdfRender.savedPageLoadInfo != null) {
			// Reissues saved commands in the order load, refine, block, clearing each holder so
			// only a later snapshot is restored next time.
			pdfRender.setNewLoaderCmd(pdfRender.savedPageLoadInfo.command, pdfRender.savedPageLoadInfo.pageNum,
					pdfRender.savedPageLoadInfo.hUserDPI, pdfRender.savedPageLoadInfo.vUserDPI,
					pdfRender.savedPageLoadInfo.hDevDPI, pdfRender.savedPageLoadInfo.vDevDPI,
					pdfRender.savedPageLoadInfo.screenWidth, pdfRender.savedPageLoadInfo.screenHeight,
					pdfRender.savedPageLoadInfo.bTextOnly, pdfRender.savedPageLoadInfo.bReadMode,
					pdfRender.savedPageLoadInfo.bBlockPage);
			pdfRender.savedPageLoadInfo = null;
		}
		if (pdfRender.savedPageRefineInfo != null) {
			pdfRender.setNewRefinerCmd(pdfRender.savedPageRefineInfo.command, pdfRender.savedPageRefineInfo.pageNum,
					pdfRender.savedPageRefineInfo.hUserDPI, pdfRender.savedPageRefineInfo.vUserDPI,
					pdfRender.savedPageRefineInfo.hDevDPI, pdfRender.savedPageRefineInfo.vDevDPI,
					pdfRender.savedPageRefineInfo.screenWidth, pdfRender.savedPageRefineInfo.screenHeight,
					pdfRender.savedPageRefineInfo.bTextOnly, pdfRender.savedPageRefineInfo.bReadMode);
			pdfRender.savedPageRefineInfo = null;
		}
		if (pdfRender.savedPageBlockInfo != null) {
			pdfRender.setNewBlockerCmd(pdfRender.savedPageBlockInfo.command, pdfRender.savedPageBlockInfo.pageNum,
					pdfRender.savedPageBlockInfo.bTextOnly, pdfRender.savedPageBlockInfo.bReadMode);
			pdfRender.savedPageBlockInfo = null;
		}
		return bitmap;
	}

	/**
	 * Renders the pages from startPageNum to endPageNum into images on a worker thread, behind a
	 * progress dialog whose cancel stops after the current page.
	 */
	public final void doPrint(Activity activity, String fileName, int startPageNum, int endPageNum) {
		// Cancelling the dialog fires PrintCancelListener; the worker sees the flag only before
		// starting its next page.
		ProgressDialog progressDlg = new ProgressDialog(activity);
		progressDlg.setCancelable(true);
		progressDlg.setOnCancelListener(new PrintCancelListener(this));
		progressDlg.show();
		// The last argument is the dpi the worker uses to size each page image.
		new PrintPagesThread(this, fileName, startPageNum, endPageNum, activity, progressDlg, 150).start();
	}

	@Override
	public boolean pdfCancelled() {
		return false;
	}

	@Override
	public void pdfUpdate(int command, int flags) {
		// Only these three command codes end a load wait; other updates are ignored.
		switch (command) {
			case 15:
			case 5:
			case 14:
				synchronized (this) {
					loading = false;
					this.notify();
				}
				break;
		}
	}
}
