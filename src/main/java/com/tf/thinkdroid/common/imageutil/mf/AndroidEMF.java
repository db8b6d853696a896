/*
 * Connects the shared EMF player to Android graphics. It supplies an AndroidDC device context and
 * an AndroidMetaBMP bitmap holder, and it paints an offscreen Drawable onto a Canvas at a given
 * offset. It reports the intrinsic size of the image held in img, or -1 for each side while img is
 * null.
 */
package com.tf.thinkdroid.common.imageutil.mf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tf.common.imageutil.mf.EMF;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;
import com.tf.thinkdroid.common.imageutil.mf.gdi.AndroidMetaBMP;

import java.io.IOException;
import java.io.InputStream;

/**
 * @see com.tf.common.imageutil.mf.EMF
 *
 */
public class AndroidEMF extends EMF<Canvas,Drawable,View> {

	/**
	 * gray is passed through to EMF unchanged; this class adds only Android drawing on top.
	 */
	public AndroidEMF(InputStream stream, boolean gray) throws IOException {
		super(stream, gray);
	}

	@Override
	protected JDC createDC(int type) {
		return new AndroidDC(type,true);
	}

	@Override
	protected MetaBMP<Bitmap,Void> createEmptyMetaBMP() {
		return new AndroidMetaBMP();
	}

	@Override
	protected void drawOffscreenImageOn(Canvas canvas, Drawable offscreen, int x, int y) {
		// Restoring to the saved count removes the translation, so later drawing on this canvas is
		// not shifted by x and y.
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
