/*
 * Base for actions that insert a shape from another activity's result. performOnOK hands the
 * result intent to the subclass's insertShape, and when a shape comes back it replaces the shape's
 * bounds so the shape is fitted and centred in the middle of the page. Returning true there makes
 * doIt mark the document modified.
 */
package com.tf.thinkdroid.show.action;

import android.content.Intent;

import com.tf.awt.Dimension;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.RectangularBounds;
import com.tf.thinkdroid.show.ShowActivity;

/**
 * The base action class for inserting a shape with pre-defined shape bounds.
 */
public abstract class InsertShapeAction extends ShowAction {
	
	public InsertShapeAction(ShowActivity activity, int actionId) {
		super(activity, actionId);
	}
	
    /** 
     * calculate a matrix for fit scale and alignment. (left/right, top/bottom)
     * 
     * @param srcWidth
     * @param srcHeight
     * @param dstWidth
     * @param dstHeight
     */
    private static final float[] calculateFitMatrix(float srcWidth, float srcHeight, float dstWidth, float dstHeight, float[] mtx) {
        // Uses the smaller of the two scale factors so the source fits without distortion, and
        // centres it along the axis with room left. For example, 200x100 into 400x400 gives scaleX
        // 2 and scaleY 4, so the scale is 2 and translateY is (400 - 100*2)/2 = 100. The result
        // holds scale, x offset and y offset; a given mtx is reused.
        float scaleX = dstWidth / srcWidth;
        float scaleY = dstHeight / srcHeight;
        float translateX = 0, translateY = 0;

        if (scaleX < scaleY) {
            scaleY = scaleX;
            translateY = (dstHeight - srcHeight * scaleY) * 0.5f;
        } else {
            scaleX = scaleY;
            translateX = (dstWidth - srcWidth * scaleX) * 0.5f;
        }

        if (mtx == null) {
        	mtx = new float[3];
        }
        mtx[0] = scaleX;
        mtx[1] = translateX;
        mtx[2] = translateY;
        return mtx;
    }

    private IClientBounds createBounds(IClientBounds bounds) {
    	RectangularBounds newBounds = new RectangularBounds();
    	com.tf.awt.Rectangle newRect = new com.tf.awt.Rectangle();
    	if (bounds instanceof RectangularBounds) {
    		com.tf.awt.Rectangle rect = ((RectangularBounds)bounds).getBounds();
    		float width = rect.width;
    		float height = rect.height;

    		final ShowActivity activity = getActivity();
    		Dimension paperSize = activity.getCore().getDocument().getDocument().getPageSet().getPaperSize();
    		// The target box is half the paper in each dimension, offset by a quarter of the
    		// paper, so the fitted shape sits centred in the page's middle region.
    		float dw = paperSize.width * 0.5f;
    		float dh = paperSize.height * 0.5f;

    		float[] userData = calculateFitMatrix(width, height, dw, dh, null);
    		float translateX = paperSize.width * 0.25f;
    		float translateY = paperSize.height * 0.25f;
    		
    		newRect.x = Math.round(userData[1] + translateX);
    		newRect.y = Math.round(userData[2] + translateY);

    		newRect.width = Math.round(rect.width * userData[0]);
    		newRect.height = Math.round(rect.height * userData[0]);
    	} else {
    		// Any other bounds type gets this fixed default rectangle.
    		newRect.x = 3600;
    		newRect.y = 2700;
    		newRect.width = 7200;
    		newRect.height = 5400;
    	}
    	
    	newBounds.setBounds(newRect);
    	
    	return newBounds;
    }
    
    /**
     * Inserts a shape with the intent result.
     * @param data An intent object that contains shape source data and bounds.
     * @return Inserted shape.
     */
    protected abstract IShape insertShape(Intent data);
    
    @Override
    protected final boolean performOnOK(Extras extras) {
        final Intent data = getExtraIntent(extras);
        boolean changed = false;
    	final IShape shape = insertShape(data);
    	if (shape != null) {
    		changed = true;
        	shape.setBounds(createBounds(shape.getBounds()));
    	}
    	return changed;
    }
}
