/*
 * Base for image managers: keeps the raw image bytes and a numeric type code, and declares sizing,
 * rendering and release operations for subclasses.
 */
package com.tf.common.imageutil.reader;

import com.tf.common.imageutil.TFImageProperties;
import com.seltatec.io.RoBinary;

public abstract class TFImageManager<CANVAS, IMAGE, VIEW> {
    private boolean decodeFailed = false;
    private RoBinary imageBinary;
    /**
     * Protected so subclasses can branch on it, as MetaImageManager.loadImage does.
     */
    protected int type;
    
    public TFImageManager(RoBinary binaryArray, int type) {
        imageBinary = binaryArray;
        this.type = type;
    }
    
   
    public abstract void flush();
    
    public RoBinary getBinary() {
        return imageBinary;
    }

    public abstract IMAGE getBufferedImage(int width, int height, int hint, TFImageProperties properties, VIEW sender) throws Throwable;

    public abstract int getHeight();

    public abstract int getWidth();
    
}
