/*
 * Renders slides into bitmaps of a requested size, scaled to keep the slide's aspect ratio and
 * centred on the spare axis. getThumbnail takes a slide by index from the document given at
 * construction and passes it, with the fixed edge length for both sides, to the static renderer.
 */
package com.tf.thinkdroid.show.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tf.awt.Dimension;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.show.ShowUtils;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.graphics.SlideRenderer;

public class SlideThumbnailProvider {

	private AsyncShowDoc doc;
	
	private final int size;

	public SlideThumbnailProvider(AsyncShowDoc doc, int size) {
		if (doc == null) {
			throw new IllegalArgumentException();
		}
		
		this.doc = doc;
		this.size = size;
	}
	
	/**
	 * Returns null when either dimension is not positive; with a null slide it returns a blank
	 * bitmap of the requested size.
	 */
	public static final Bitmap createThumbnailAsBitmap(Slide slide, int width, int height) {
		Bitmap bitmap = null;
		
		if (width > 0 && height > 0) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		
		if (slide != null && bitmap != null) {
			Dimension d = slide.getSize();
			float slideWidth = Math.round(ShowUtils.twipToPixel(d.width));
			float slideHeight = Math.round(ShowUtils.twipToPixel(d.height));
			// The smaller of the two axis scales wins so the whole slide fits; e.g. a 960x720
			// pixel slide in 100x100 gives scale 0.104, and dy = (100 - 75) * 0.5 = 12.5 centres
			// it vertically.
			float scale = width / slideWidth;
			float dx = 0, dy = 0;
			if (scale < (float) height / slideHeight) {
				dy = (height - (slideHeight * scale)) * .5f;
			} else {
				scale = (float) height / slideHeight;
				dx = (width - (slideWidth * scale)) * .5f;
			}

			Canvas canvas = new Canvas(bitmap);
			canvas.save();
			canvas.translate(dx, dy);
			canvas.scale(scale, scale);
			SlideRenderer.drawSlide(canvas, slide);
			canvas.restore();
		}
		
		return bitmap;
	}
	
	public Bitmap getThumbnail(int index) {
		return createThumbnailAsBitmap(doc.getSlide(index), size, size);
	}
}
