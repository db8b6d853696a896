/*
 * Builds an HSL color during import. Hue, saturation and luminance are set directly on the
 * DrawingMLCTHslColor model created in the constructor. Color transform children are passed one at
 * a time to the object linker as they are added.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHslColor;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTHslColor extends DrawingMLImportThemeObject<DrawingMLCTHslColor>
        implements IDrawingMLImportCTHslColor {

    public DrawingMLImportCTHslColor(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        this.implObject = new DrawingMLCTHslColor();
    }

    @Override
    public void addEGColorTransform(IDrawingMLImportEGColorTransform transform) {
        // Called once for each transform child, and each merge passes a null property name. This
        // class keeps no list of the transforms it has been given.
        this.getObjectLinker().mergeProperties(this, transform, null);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Simple Type Setters
    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void setHue(DrawingMLSTPositiveFixedAngle hue) {
        this.getImplObject().setHue(hue);
    }

    @Override
    public void setLum(DrawingMLSTPercentage lum) {
        // Unlike in the HSL effect holder, saturation and luminance here take
        // DrawingMLSTPercentage rather than the fixed percentage type. The value is forwarded
        // unchanged.
        this.getImplObject().setLum(lum);
    }

    @Override
    public void setSat(DrawingMLSTPercentage sat) {
        this.getImplObject().setSat(sat);
    }
}
