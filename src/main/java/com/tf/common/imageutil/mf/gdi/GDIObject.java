package com.tf.common.imageutil.mf.gdi;

import com.tf.common.imageutil.mf.data.MFColor;

/**
 * <code>GDIObject</code> interface should be implemented by GDI objects such as pen, brush, font, etc.
 * 
 * @see GDIFont
 * @see GDIBrush
 * @see GDIPen
 */
public interface GDIObject extends Cloneable {

    /**
     * Return the cloned object
     * 
     * @return the cloned object
     */
    public abstract Object clone();
    
    /**
     * Return the color of this object
     * 
     * @return a <code>Color</code> instance
     */
    public MFColor getColor();

    /**
     * Return the size of this object
     * 
     * @return a size of this object
     */
    public double getSize();
    
    /**
     * Takes a raw DrawingCanvas, so any canvas and painter types are accepted without a type
     * check.
     */
    public void setSelectedBy(DrawingCanvas dc, GDIState state);

}
