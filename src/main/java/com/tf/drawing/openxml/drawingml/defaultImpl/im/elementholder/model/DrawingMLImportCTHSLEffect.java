/*
 * Takes an HSL effect's hue, saturation and luminance as typed simple values. Each value is
 * written straight onto the DrawingMLCTHSLEffect model created in the constructor. There are no
 * child elements, so this class never calls the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHSLEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTHSLEffect extends DrawingMLImportThemeObject<DrawingMLCTHSLEffect>
        implements IDrawingMLImportCTHSLEffect {

    public DrawingMLImportCTHSLEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        this.implObject = new DrawingMLCTHSLEffect();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Simple Type Setters
    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void setHue(DrawingMLSTPositiveFixedAngle hue) {
        // No range check or conversion is done here; the hue angle and the two fixed percentages
        // reach the model as received.
        this.getImplObject().setHue(hue);
    }

    @Override
    public void setLum(DrawingMLSTFixedPercentage lum) {
        this.getImplObject().setLum(lum);
    }

    @Override
    public void setSat(DrawingMLSTFixedPercentage sat) {
        // Saturation is stored as the fixed percentage type, the same as luminance.
        this.getImplObject().setSat(sat);
    }
}
