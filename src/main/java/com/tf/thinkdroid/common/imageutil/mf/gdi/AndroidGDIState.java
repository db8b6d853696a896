/*
 * Supplies Android-specific pens, brushes, fonts and clip regions to the shared GDI state logic.
 * The base class calls the protected create methods as factories, and copyClip gives a state its
 * own Region instead of sharing the caller's.
 */
package com.tf.thinkdroid.common.imageutil.mf.gdi;

import android.graphics.Region;

import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.gdi.GDIBrush;
import com.tf.common.imageutil.mf.gdi.GDIFont;
import com.tf.common.imageutil.mf.gdi.GDIPen;
import com.tf.common.imageutil.mf.gdi.GDIState;

public class AndroidGDIState extends GDIState<Region> {

    public AndroidGDIState(int worldTransformMode) {
        super(worldTransformMode);
    }

    public AndroidGDIState(int worldTransformMode, boolean enableWorldTransform) {
        super(worldTransformMode, enableWorldTransform);
    }
    
    @Override
    protected GDIState<Region> createInstance(int worldTransformMode) {
        return new AndroidGDIState(worldTransformMode);
    }

    @Override
    protected GDIPen createGDIPen(int style, double penWidth, MFColor penColor) {
        return new AndroidGDIPen(style, penWidth, penColor);
    }

    @Override
    protected GDIBrush createGDIBrush(MFColor brushColor) {
        // A null color yields a brush built by the no-argument constructor rather than one holding
        // a null color.
        if(brushColor != null){
            return new AndroidGDIBrush(brushColor);
        } else {
            return new AndroidGDIBrush();
        }
    }

    @Override
    protected GDIFont createGDIFont(int cellHeight, int cellWidth, int escapement, int orientation, boolean fontBold, boolean fontItalic, boolean fontUnderline, int fontCharSet, byte family, String fontName) {
        return new AndroidGDIFont(cellHeight, cellWidth, escapement, orientation, fontBold, fontItalic, fontUnderline, fontCharSet, family, fontName);
    }

    @Override
    public Region copyClip(Region src) {
        // A null or empty source gives a null clip, so an empty region is never stored; otherwise
        // a new Region copies the source, so later changes to src do not reach the copy.
        return (src != null && !src.isEmpty()) ? (new Region(src)) : null;
    }
}
