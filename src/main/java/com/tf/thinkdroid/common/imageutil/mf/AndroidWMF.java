/*
 * Connects the shared WMF player to Android graphics in the same way as AndroidEMF, except that
 * its AndroidDC is created with false instead of true. It also supplies an AndroidMetaBMP holder
 * and paints an offscreen Drawable at an offset. It reports img's intrinsic size, or -1 when img
 * is null.
 */
package com.tf.thinkdroid.common.imageutil.mf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tf.common.imageutil.mf.WMF;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;
import com.tf.thinkdroid.common.imageutil.mf.gdi.AndroidMetaBMP;

import java.io.IOException;
import java.io.InputStream;

/**
 * @see com.tf.common.imageutil.mf.WMF
 *
 */
public class AndroidWMF extends WMF<Canvas,Drawable,View> {

	public AndroidWMF(InputStream stream, boolean isDataExists, boolean bClipboard) throws IOException {
		super(stream, isDataExists, bClipboard);
	}

	@Override
	protected JDC createDC(int type) {
		return new AndroidDC(type,false);
	}

	@Override
	protected MetaBMP<Bitmap,Void> createEmptyMetaBMP() {
		return new AndroidMetaBMP();
	}

	@Override
	protected void drawOffscreenImageOn(Canvas canvas, Drawable offscreen, int x, int y) {
		// Restoring to the saved count drops the translate, leaving the canvas matrix as it was
		// for the next drawing step.
		int saveCount = canvas.save();
		canvas.translate(x, y);
		offscreen.draw(canvas);
		canvas.restoreToCount(saveCount);
	}

	@Override
	protected int getImageHeight() {
		return (img!=null)?img.getIntrinsicHeight():-1;
	}

	@Override
	protected int getImageWidth() {
		return (img!=null)?img.getIntrinsicWidth():-1;
	}

}
