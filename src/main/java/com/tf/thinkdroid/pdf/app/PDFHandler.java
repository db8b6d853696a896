package com.tf.thinkdroid.pdf.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tf.thinkdroid.pdf.render.PDFObserver;

/**
 * Observes the renderer for the view: marks the render state when a page's text is blocked and
 * hands the outcome of each load to the view on the UI thread.
 */
public class PDFHandler extends Handler implements PDFObserver
{
	private final RenderView renderView;

	public PDFHandler(RenderView renderView)
	{
		super(Looper.getMainLooper());
		this.renderView = renderView;
	}

	@Override
	public boolean pdfCancelled()
	{
		RenderState state = renderView.getRenderState();
		return state != null && state.docCancelled;
	}

	@Override
	public void pdfUpdate(int command, int pageNum)
	{
		RenderState state = renderView.getRenderState();
		if (state != null && command == PAGE_LOADED && pageNum == state.pageNum)
		{
			state.pageBlocked = true;
		}
		sendMessage(obtainMessage(command, pageNum, 0));
	}

	@Override
	public void handleMessage(Message msg)
	{
		renderView.onPageLoaded(msg.what, msg.arg1);
	}
}
