/*
 * Import-side holder for a tint effect. The two setters copy amount and hue onto the
 * DrawingMLCTTintEffect model object made in the constructor. Both values go straight to the model
 * with no linker call, check or conversion.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTintEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTintEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTTintEffect extends
        DrawingMLImportThemeObject<DrawingMLCTTintEffect> implements
        IDrawingMLImportCTTintEffect {

    public DrawingMLImportCTTintEffect(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // Assigns the inherited implObject field; both setters below depend on it being set here.
        implObject = new DrawingMLCTTintEffect();
    }

    @Override
    public void setAmt(DrawingMLSTFixedPercentage amt) {
        getImplObject().setAmt(amt);
    }

    @Override
    public void setHue(DrawingMLSTPositiveFixedAngle hue) {
        // A null hue is handed on as is; what that means for the stored value is left to
        // DrawingMLCTTintEffect.
        getImplObject().setHue(hue);
    }

}
