/*
 * Builds an MSOColorContext for a DrawingML HSL color. The setters store hue, saturation and
 * luminance as Floats. getMSOColorContext converts them to RGB on its first call, caches the Color
 * and passes it to the context the factory created. Color transform children are merged into this
 * object through the object linker. All three setters must run before the first getMSOColorContext
 * call; otherwise unboxing a null Float throws a NullPointerException.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.awt.Color;
import com.tf.common.awt.HSLColor;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTHslColor extends DrawingMLImportObject implements
        IDrawingMLImportCTHslColor {

    private Color
        color = null;
    private Float
        hue = null,
        sat   = null,
        lum = null;
    
    private MSOColorContext
        msoColorContext = null;
    
    /**
     * @param factory
     */
    public DrawingMLImportCTHslColor(DrawingMLImportPictureObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        // One context is created per instance and returned on every getMSOColorContext call.
        this.msoColorContext = factory.createMSOColorContext();
    }

    public void addEGColorTransform(IDrawingMLImportEGColorTransform egColorTransform) {
        // The null argument means the transform is merged without a property name.
        this.getObjectLinker().mergeProperties(this, egColorTransform, null);
    }

    public MSOColorContext getMSOColorContext(){
        // The conversion runs only while color is null, so hue, saturation or luminance set after
        // the first call do not change the cached color or the context.
        if(this.color == null){
            float[] rgb = HSLColor.HSLtoRGB(this.hue.floatValue(),
                    this.sat.floatValue(), this.lum.floatValue());
            // The three components returned by HSLtoRGB are handed to Color in red, green, blue
            // order.
            this.color = new Color(rgb[0], rgb[1], rgb[2]);
            this.msoColorContext.setInputColor(new MSOColor(this.color));
        }

        return this.msoColorContext;
    }
    
    public void setHue(DrawingMLSTPositiveFixedAngle hue) {
        this.hue = Float.valueOf(hue.getValue().getFloatValue());
    }

    public void setLum(DrawingMLSTPercentage lum) {
        this.lum = Float.valueOf(lum.getFloatValue());
    }

    public void setSat(DrawingMLSTPercentage sat) {
        this.sat = Float.valueOf(sat.getFloatValue());
    }

}
