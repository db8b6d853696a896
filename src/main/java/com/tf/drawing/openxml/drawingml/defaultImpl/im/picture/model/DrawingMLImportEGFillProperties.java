/*
 * Handles the fill choice of a DrawingML shape. Blip, gradient, pattern and solid fills are handed
 * to the object linker's mergeProperties with this object and a null key, while a no-fill element
 * sets a flag on the FillFormatContext directly. The context comes from the picture object factory
 * in the constructor and is never replaced, so every setter and every caller of
 * getFillFormatContext work on the same one.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

public class DrawingMLImportEGFillProperties
        extends DrawingMLImportObject
        implements IDrawingMLImportEGFillProperties {

    /**
     * Non-null after construction, and setNoFill relies on that because it calls through the
     * context with no check.
     */
    private FillFormatContext fillFormatContext = null;

    public DrawingMLImportEGFillProperties(DrawingMLImportPictureObjectFactory factory,
                                           IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        fillFormatContext = factory.createFillFormatContext();
    }

    public FillFormatContext getFillFormatContext() {
        return fillFormatContext;
    }

    public void setBlipFill(IDrawingMLImportCTBlipFillProperties blipFill) {
        getObjectLinker().mergeProperties(this, blipFill, null);
    }

    public void setGradFill(IDrawingMLImportCTGradientFillProperties gradFill) {
        getObjectLinker().mergeProperties(this, gradFill, null);
    }

    public void setGrpFill(IDrawingMLImportCTGroupFillProperties grpFill) {
    }

    public void setNoFill(IDrawingMLImportCTNoFillProperties noFill) {
        // Nothing is read from noFill: the element's presence alone sets the flag to true, and
        // nothing in this class sets it back to false.
        this.getFillFormatContext().setNoFill(true);
    }

    public void setPattFill(IDrawingMLImportCTPatternFillProperties pattFill) {
        getObjectLinker().mergeProperties(this, pattFill, null);
    }

    public void setSolidFill(IDrawingMLImportCTSolidColorFillProperties solidFill) {
        getObjectLinker().mergeProperties(this, solidFill, null);
    }

}
