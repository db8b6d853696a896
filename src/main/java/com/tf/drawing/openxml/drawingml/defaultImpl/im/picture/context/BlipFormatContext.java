/*
 * Gathers an optional image index and crop bounds, where null means unset. Later contexts can
 * override these values through merge, and only the set values are copied onto a BlipFormat,
 * either an existing one or a new one from getResultBlipFormat.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.BlipFormat;
import com.tf.drawing.RatioBounds;

/**
 * A context representation for BlipFormat
 */
public class BlipFormatContext {
    private Integer imageIndex = null;
    private RatioBounds cropBounds = null;
    
    public BlipFormatContext() {
        
    }
    
    /**
     * Fields that are unset leave the target's existing values as they are.
     */
    public void applyProperties(BlipFormat resultFormat) {
        if (imageIndex != null) {
            resultFormat.setImageIndex(imageIndex.intValue());
        }
        if (cropBounds != null) {
            resultFormat.setCropBounds(cropBounds);
        }
    }
    
    public Integer getImageIndex() {
        return imageIndex;
    }

    public BlipFormat getResultBlipFormat() {
        BlipFormat blipFormat = new BlipFormat();
        applyProperties(blipFormat);
        return blipFormat;
    }
    
    /**
     * Non-null values in the argument win, and nulls never clear this context's values; the crop
     * bounds object is shared by reference, not copied.
     */
    public void merge(BlipFormatContext blipFormatContext) {
        if (blipFormatContext.imageIndex != null) {
            this.setImageIndex(blipFormatContext.imageIndex);
        }
        if (blipFormatContext.cropBounds != null) {
            this.setCropBounds(blipFormatContext.cropBounds);
        }
    }
    
    public void setCropBounds(RatioBounds cropBounds) {
        this.cropBounds = cropBounds;
    }
    
    public void setImageIndex(Integer index) {
        this.imageIndex = index;
    }
}
