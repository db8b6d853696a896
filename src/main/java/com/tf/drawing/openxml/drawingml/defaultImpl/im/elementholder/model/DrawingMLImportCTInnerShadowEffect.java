/*
 * Describes an inner shadow at import time. Blur radius, distance and direction are written
 * straight onto the DrawingMLCTInnerShadowEffect model created in the constructor. The shadow's
 * color is a color choice child and is passed to the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTInnerShadowEffect
        extends DrawingMLImportThemeObject<DrawingMLCTInnerShadowEffect>
        implements IDrawingMLImportCTInnerShadowEffect {

    public DrawingMLImportCTInnerShadowEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        this.implObject = new DrawingMLCTInnerShadowEffect();
    }

    @Override
    public void setBlurRad(DrawingMLSTPositiveCoordinate blurRad) {
        // Blur radius and distance share the positive coordinate type, and neither value is
        // checked here.
        this.getImplObject().setBlurRad(blurRad);
    }

    @Override
    public void setDir(DrawingMLSTPositiveFixedAngle dir) {
        // The direction is a positive fixed angle and is forwarded unchanged.
        this.getImplObject().setDir(dir);
    }

    @Override
    public void setDist(DrawingMLSTPositiveCoordinate dist) {
        this.getImplObject().setDist(dist);
    }

    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice colorChoice) {
        // The color is merged with a null property name instead of being set on the model, so this
        // holder never holds the color value itself.
        this.getObjectLinker().mergeProperties(this, colorChoice, null);
    }
}
