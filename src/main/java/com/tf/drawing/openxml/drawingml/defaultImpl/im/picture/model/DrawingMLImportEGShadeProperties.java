/*
 * Handles the shading of a DrawingML gradient: a linear shade or a path shade is passed to the
 * object linker's mergeProperties with this object and a null key. A FillFormatContext is made by
 * the picture object factory in the constructor and read through getFillFormatContext, and neither
 * setter touches it directly.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties;

public class DrawingMLImportEGShadeProperties
        extends DrawingMLImportObject
        implements IDrawingMLImportEGShadeProperties {

    /**
     * Created in the constructor and never reassigned, so repeated getFillFormatContext calls
     * return one object.
     */
    private FillFormatContext fillFormatContext = null;

    public DrawingMLImportEGShadeProperties(DrawingMLImportPictureObjectFactory factory,
                                            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        fillFormatContext = factory.createFillFormatContext();
    }

    public FillFormatContext getFillFormatContext() {
        return fillFormatContext;
    }

    public void setLin(IDrawingMLImportCTLinearShadeProperties lin) {
        // Both setters use a null key because the linear and path argument types already differ.
        getObjectLinker().mergeProperties(this, lin, null);
    }

    public void setPath(IDrawingMLImportCTPathShadeProperties path) {
        getObjectLinker().mergeProperties(this, path, null);
    }

}
