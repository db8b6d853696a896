package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.GradientColorElement;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 * A class that specifies a gradient stop within a gradient
 */
public class DrawingMLImportCTGradientStop extends DrawingMLImportObject
        implements IDrawingMLImportCTGradientStop {

    /** Color data for the gradient stop */
    private DrawingMLMSOColor color = null;
    
    /** Postion of the gradient stop */
    private float position = 0.0f;
    
    public DrawingMLImportCTGradientStop(DrawingMLImportPictureObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        // The color stays null and the position 0.0 until the setters run.
        super(objectFactory, objectLinker);
    }

    /**
     * Returns a GradientColorElement of the gradient stop.
     * 
     * @return GradientColorElement of the gradient stop.
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientStop#getGradientColorElement()
     */
    public GradientColorElement getGradientColorElement() {
        // A new element is built on every call from the current color and position. Calls made
        // before setColor or setPos carry a null color or position 0.0.
        return new GradientColorElement(color, position);
    }
    
    /**
     * Sets color data for the gradient stop.
     * 
     * @param color color
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientStop#setColor(DrawingMLMSOColor)
     */
    public void setColor(DrawingMLMSOColor color) {
        this.color = color;
    }
    
    /**
     * Sets color
     * 
     * @param color color
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientStop#setEGColorChoice(IDrawingMLImportEGColorChoice)
     */
    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice color) {
        // The color choice goes to the linker. This stop's color is only set when setColor is
        // called.
        this.getObjectLinker().mergeProperties(this, color, null);
    }

    /**
     * Sets position
     * 
     * @param pos pos
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientStop#setPos(DrawingMLSTPositiveFixedPercentage)
     */
    @Override
    public void setPos(DrawingMLSTPositiveFixedPercentage pos) {
        // The value is kept in whatever scale getFloatValue reports, with no conversion here. A
        // null pos throws.
        this.position = pos.getValue().getFloatValue() ;
    }

}
