/*
 * Turns stored WMF or EMF bytes into a MetaFile on first need, choosing the format by the type
 * code and gunzipping codes 11 and 12 first, while subclasses supply the actual parsers and image
 * creation. Size and render calls load lazily, and flush releases the metafile so the next call
 * reloads it. A failed decode prints the exception and leaves metafile null. The synchronized
 * methods keep loading and release through them on one instance from interleaving.
 */
package com.tf.common.imageutil.reader;

import com.tf.common.imageutil.TFImageProperties;
import com.tf.common.imageutil.mf.EMF;
import com.tf.common.imageutil.mf.MetaFile;
import com.tf.common.imageutil.mf.WMF;
import com.tf.common.util.TFCommonUtil;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;

public abstract class MetaImageManager<CANVAS, IMAGE, VIEW, BITMAP> extends TFImageManager<CANVAS, IMAGE, VIEW> {
    /**
     * Null means not yet loaded, released by flush, or failed to decode; isLoaded tests exactly
     * this.
     */
    protected MetaFile metafile;
    protected boolean bAsync;
    
    public MetaImageManager(RoBinary binaryArray, int type, VIEW sender, boolean bAsync) {
        super(binaryArray, type);
        this.bAsync = bAsync;
    }
    
    private void loadEMFImage() {
        try {
            // type 12: gzip-compressed EMF
            RoBinary binary = type == 12 ? TFCommonUtil.gunzip(getBinary(), null) : getBinary();
            metafile = createEMF(binary.createInputStream(), bAsync);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is null, so a failed load leaves the manager unloaded and the next size
            // or render call tries again.
            metafile = TFImageUtil.getUnknownVectorImg();
        }
    }
    
    private void loadWMFImage() {
        try {
            // Code 5 is read as-is with the clipboard flag set; codes 2 and 11 pass false.
            if (type == 5) {
                metafile = createWMF(getBinary().createInputStream(), bAsync, true);
            } else {
                // type 11: gzip-compressed WMF
                RoBinary binary = type == 11 ? TFCommonUtil.gunzip(getBinary(), null) : getBinary();
                metafile = createWMF(binary.createInputStream(), bAsync, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            metafile = TFImageUtil.getUnknownVectorImg();
        }
    }
    
    protected abstract EMF createEMF(InputStream inputStream, boolean async) throws IOException;
    protected abstract IMAGE createNewImage(int oriWidth, int oriHeight, int nWidth, int nHeight); 
    protected IMAGE createNewImage(int width, int height, TFImageProperties properties) {
        if (!isLoaded()) {
            loadImage();
        }

        
        // Example: width 100, upper rate 0.25 and lower rate 0.75 give a span of 0.5, wTarget 200
        // and dx -50, so the bitmap is twice the requested width and shifted left by a quarter of
        // it.
        double w1 = properties.getLowerXRate() - properties.getUpperXRate();
        double h1 = properties.getLowerYRate() - properties.getUpperYRate();

        int wTarget = (int) (width / w1);
        int hTarget = (int) (height / h1);

// wTarget/hTarget 생성된 비트맵 비율이  호출전달 객체의 width/height대비 scale값
        int dx = -(int) (wTarget * properties.getUpperXRate());
        int dy = -(int) (hTarget * properties.getUpperYRate());
                
        return createNewImage(dx, dy, wTarget, hTarget);
    }
    protected abstract WMF createWMF(InputStream inputStream, boolean async, boolean bClipboard) throws IOException;
    
    @Override
    public synchronized void flush() {
        if (isLoaded()) {
            metafile.flush();
            metafile = null;
        }
    }
    @Override
    public synchronized IMAGE getBufferedImage(int width, int height, int hint, TFImageProperties properties, VIEW sender) throws Throwable {
        return createNewImage(width, height, properties);
    }
    
    @Override
    public synchronized int getHeight() {
        if (!isLoaded()) {
            loadImage();
        }
        
        // -1 signals that no metafile could be loaded.
        return metafile != null ? metafile.getRect().height() : -1;
    }
    
    @Override
    public synchronized int getWidth() {
        if (!isLoaded()) {
            loadImage();
        }
        
        return metafile != null ? metafile.getRect().width() : -1;
    }
    
    public synchronized boolean isLoaded() {
        return metafile != null;
    }
    
    /**
     * Not synchronized itself but reached from synchronized methods; unknown type codes load
     * nothing.
     */
    public void loadImage() {
        switch (type) {
            case 2:
            case 5:
            case 11:
                loadWMFImage();
                break;
            case 7:
            case 12:
                loadEMFImage();
                break;
            default:
                break;
        }
    }
}
