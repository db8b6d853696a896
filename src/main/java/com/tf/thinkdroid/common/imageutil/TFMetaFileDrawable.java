/*
 * Renders a metafile binary lazily as a Drawable. The constructor builds a TFMetaPictureBoard, and
 * if that fails the board stays null, so nothing is ever drawn. On the first draw, validateSize
 * picks a render size from the bounds, the original size and any maximum size. The board then
 * renders a picture once and is flushed and dropped. Later draws scale that picture into the
 * current bounds, so setMaximumSize only matters if it is called before the first draw.
 */
package com.tf.thinkdroid.common.imageutil;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;

import com.tf.common.imageutil.TFImageProperties;
import com.tf.common.imageutil.mf.data.Dim;
import com.tf.common.imageutil.util.TFImageFormatManager;
import com.seltatec.io.RoBinary;

public class TFMetaFileDrawable extends Drawable {

	public TFMetaFileDrawable(RoBinary binary) {
		try {
			// The board is given the format type detected from the binary.
			pb = new TFMetaPictureBoard(binary, TFImageFormatManager.getImageFormatType(binary));
		} catch (Throwable e) {
			Log.e("TFMetaFileDrawable", "Error creating PictureBoard for MetaFile");
			e.printStackTrace();
		}
	}
	
	/**
	 * Null after a successful render or a failed construction.
	 */
	TFMetaPictureBoard pb;
	/**
	 * Holds the rendered picture, which draw casts to PictureDrawable.
	 */
	Drawable drawable;
	Rect bounds;
	private int maxWidth;
	private int maxHeight;
	private boolean retry = true;
	private boolean drawing = false;
	
	@Override
	public void draw(Canvas canvas) {
		Rect bounds = copyBounds();

		// drawing blocks re-entrant draws while rendering. After a render failure, retry stays
		// false and no further attempt is made.
		if (this.pb != null && retry && !drawing) {
			if (this.drawable == null) {
				this.bounds = bounds;
				this.drawing = true;
				Drawable drawable = null;
				// For example, bounds 400 by 200, original 1000 by 500 and maximum 800 by 800 give
				// ratio 2, so oldW is 800 and then 400, oldH is 200, and the result is 400 by 200.
				Dim dim = validateSize(bounds.width(), bounds.height(), pb.getOrgWidth(), pb.getOrgHeight());
				try {
					drawable = pb.getBufferedImage(dim.width, dim.height,
							new TFImageProperties(), null);
					pb.flush(); // reduces memory ?
					// After this the intrinsic sizes come from the rendered drawable, not the
					// board.
					pb = null;
					this.drawable = drawable;
				} catch (Throwable e) {
					retry = false;
					if (e instanceof OutOfMemoryError) {
						System.err.println(e);
					} else {
						Log.e("TFMetaFileDrawable", "Error rendering MetaFile", e);
					}
				} finally {				
					this.drawing = false;
				}
			}
		}
		if (this.drawable != null) {
			// The picture from the first render is stretched into the current bounds, so later
			// size changes rescale it rather than re-render it.
			canvas.drawPicture(((PictureDrawable) this.drawable).getPicture(), bounds);
		}
	}

	@Override
	public int getIntrinsicHeight() {
		// Returns -1 when neither a rendered drawable nor a board exists.
		return this.drawable != null ?
				this.drawable.getIntrinsicHeight() : this.pb != null ? this.pb.getOrgHeight() : -1;
	}

	@Override
	public int getIntrinsicWidth() {
		return this.drawable != null ?
				this.drawable.getIntrinsicWidth() : this.pb != null ? this.pb.getOrgWidth() : -1;
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}
	
	public void setMaximumSize(int width, int height) {
		this.maxWidth = width;
		this.maxHeight = height;
	}
	
    /**
     * The target follows the aspect ratio of the bounds, limited by the original size, the maximum
     * size and the bounds. Zero-height bounds can yield a ratio that sends the result to the 300
     * by 300 fallback.
     */
    public final Dim validateSize(int w, int h, int oldW, int oldH) {
    	
    	float largeRatio = (float) w / h;
    	
    	// detect actual width
    	int maxWidth = this.maxWidth;
    	int maxHeight = this.maxHeight; 
		if (maxWidth > 0) {
			oldW = Math.min(oldW, maxWidth);
		}
		if (maxHeight > 0) {
			oldH = Math.min(oldH, maxHeight);
		}
    	if (w <= oldW) oldW = w;
    	if (h <= oldH) oldH = h;
    	
    	int newWidth, newHeight;
        
        // calculate new size, keeping the aspect ratio of the bounds
        if (largeRatio >= 1) {
            newWidth = oldW;
            newHeight = (int) (newWidth / largeRatio);
        } else {
            newHeight = oldH;
            newWidth = (int) (newHeight * largeRatio);
        }
        
        // fall back to a default size
        if (newWidth <= 0 || newHeight <= 0) {
            newWidth = 300;
            newHeight = 300;
        }
        return new Dim(newWidth, newHeight);
    }
}
