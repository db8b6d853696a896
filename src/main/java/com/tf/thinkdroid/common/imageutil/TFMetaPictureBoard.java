/*
 * Wraps a metafile binary in an image manager picked by type and forwards size, render and flush
 * calls to it. Every constructor chains to the six-argument one, which detects the format from the
 * binary unless the type is 5, 10 or 6. createManager then builds a WMF manager for types 2, 5 and
 * 11 or an EMF manager for types 7 and 12, and any other type leaves the manager null. Only
 * toString checks for a null manager. The static delayTime is shared, and each construction
 * overwrites it.
 */
package com.tf.thinkdroid.common.imageutil;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tf.common.imageutil.IImageFormat;
import com.tf.common.imageutil.TFImageProperties;
import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.reader.TFImageManager;
import com.tf.common.imageutil.util.TFImageFormatManager;
import com.tf.thinkdroid.common.imageutil.mf.AndroidEMFManager;
import com.tf.thinkdroid.common.imageutil.mf.AndroidWMFManager;
import com.seltatec.io.RoBinary;

import java.util.Observer;

public final class TFMetaPictureBoard implements IImageFormat {

    /**
     * Read once when the class loads, defaulting to 1; a non-numeric property makes class
     * initialization fail.
     */
    public static int SCALING_ALGORITHM = new Integer(
            System.getProperty("tfo.scalesmooth", "1"))
            .intValue();

    static boolean m_bDrawShadow = false;
	
	/**
	 * Static, so the most recently built board's delay applies to every instance.
	 */
	private static int delayTime = 10000;

    static MFColor m_shadowColor = MFColor.gray;

    private Boolean hasAlphaColor = null;
	
	private TFImageManager<Canvas, Drawable, View> manager;
    
    TFMetaPictureBoard(View view, RoBinary binary, int imgType, int delay)
            throws Throwable {
    	this(view, binary, imgType, delay, null);
    }

    /**
     * Passes on a null observer with delayable false.
     */
    TFMetaPictureBoard(View view, RoBinary binary, int imgType, int delayTime,
                Observer obs)
            throws Throwable {
    	this(view, binary, imgType, delayTime, null, false);
    }
    
    public TFMetaPictureBoard(View view, RoBinary binary, int imgType, int delay,
    		Observer obs, boolean delayable) throws Throwable {
    	delayTime = delay;
    	try {
        	// Types 5, 10 and 6 are used as given; any other type is replaced by the type detected
        	// from the binary.
        	int imageType =
        		imgType != 5 && imgType != 10 && imgType != 6 ?
        				TFImageFormatManager.getImageFormatType(binary) : imgType;
        		
    		this.manager = createManager(view, binary, imageType, delayable);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}        
    }
    
    /**
     * Builds with no view and a 10000 delay.
     */
    public TFMetaPictureBoard(RoBinary binary, int imageType) throws Throwable {
    	this(null, binary, imageType, 10000);
	}

	private TFImageManager<Canvas, Drawable, View> createManager(View view,
			RoBinary binary, int imageType, boolean delayable) {
		TFImageManager<Canvas, Drawable, View> manager = null;
		// Type 10 kept as given falls to the default branch and leaves the manager null.
		switch(imageType) {
			case 2:
			case 5:
			case 11:
				manager = new AndroidWMFManager(binary, imageType, view, delayable);
				break;
			case 7:
			case 12:
				manager = new AndroidEMFManager(binary, imageType, view, delayable);
				break;
			default:
				break;
		}
		return manager;
	}

    public static MFColor getShadowColor() {
    	return m_shadowColor;
    }
    
    public static boolean isDrawShadow() {
    	return m_bDrawShadow;
    }
    
    /**
     * Releases the resources held by the image manager.
     */
    public void flush() {
    	this.manager.flush();
    }

    /**
     * @param width width of the rendered image
     * @param height height of the rendered image
     * @param props image properties
     * @param view view to render for, may be null
     * @return Drawable with its bounds set to the given size
     * @throws Throwable 
     */
	public final synchronized Drawable getBufferedImage(int width, int height, TFImageProperties props, View view) throws Throwable {
		Drawable drawable = this.manager.getBufferedImage(width, height, SCALING_ALGORITHM, props, view);
		// Bounds are set so the caller can draw the result at exactly the requested size.
		drawable.setBounds(0, 0, width, height);
		return drawable;
    }
	
	/**
	 * @return original height of the image
	 */
	public final int getOrgHeight() {
		return this.manager.getHeight();
    }

	/**
	 * @return original width of the image
	 */
    public final int getOrgWidth() {
    	return this.manager.getWidth();
    }
    
    /**
     * Reports a width and height of 0 when no manager was created.
     */
    public String toString() {
    	StringBuilder sb = new StringBuilder();    	
    	sb.append("[TFPictureBoard]");
    	sb.append(" manager=");
    	sb.append(this.manager != null ? this.manager.getClass().getName() : "null");
    	sb.append(",width=");
    	sb.append(this.manager != null ? this.manager.getWidth() : 0);
    	sb.append(",height=");
    	sb.append(this.manager != null ? this.manager.getHeight() : 0);
    	return sb.toString();
    }
}
