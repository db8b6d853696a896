/*
 * Android base for the metafile image managers. createNewImage records the loaded metafile into a
 * Picture and returns it as a PictureDrawable. createEMF and createWMF return null here;
 * AndroidEMFManager overrides the first and AndroidWMFManager the second.
 */
package com.tf.thinkdroid.common.imageutil.mf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;

import com.tf.common.imageutil.mf.EMF;
import com.tf.common.imageutil.mf.WMF;
import com.tf.common.imageutil.reader.MetaImageManager;
import com.tf.thinkdroid.common.imageutil.TFMetaPictureBoard;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;

/**
 *   @see com.tf.common.imageutil.reader.MetaImageManager
 *
 */
public class AndroidMetaImageManager extends MetaImageManager<Canvas,Drawable,View,Bitmap> {

	public AndroidMetaImageManager(RoBinary stream, int type, View view, boolean isWMF) {
		super(stream, type, view, isWMF);
	}

	@Override
	protected EMF createEMF(InputStream stream, boolean async) throws IOException {
		return null;
	}
	
	@Override
	protected Drawable createNewImage(int left, int top,int width, int height) {
		Picture com = new Picture();

		Canvas canvas = com.beginRecording(width, height);
		canvas.save();
		if (canvas != null && metafile != null) {
			// Shadow color and mode are read from TFMetaPictureBoard's static settings on every
			// call, so a change there shows in the next image built.
			metafile.setShadowColor(TFMetaPictureBoard.getShadowColor());
			metafile.setShadowMode(TFMetaPictureBoard.isDrawShadow());
			metafile.drawOn(canvas, left, top, width, height, null);
		}
		canvas.restore();

		// Recording has to end before the Picture is wrapped; the PictureDrawable replays the
		// recorded commands each time it is drawn.
		com.endRecording();
		return new PictureDrawable(com);
	}

	@Override
	protected WMF createWMF(InputStream stream, boolean async, boolean bClipboard) throws IOException {
		return null;
	}

	
}
