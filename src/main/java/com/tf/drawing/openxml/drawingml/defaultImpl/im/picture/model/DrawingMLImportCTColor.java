/*
 * Wraps an imported color element around an MSOColorContext that the factory creates when the
 * object is built. The color choice the element carries is handed to the object linker to merge
 * into this object. The context is exposed through getMSOColorContext.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

public class DrawingMLImportCTColor extends DrawingMLImportObject implements IDrawingMLImportCTColor {

    /**
     * Created in the constructor, so it exists before setEGColorChoice can be called.
     */
    private MSOColorContext msoColorContext = null;

    public DrawingMLImportCTColor(DrawingMLImportPictureObjectFactory implFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(implFactory, objectLinker);
        this.msoColorContext = implFactory.createMSOColorContext();
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor#setEGColorChoice(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice)
     */
    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {
        getObjectLinker().mergeProperties(this, egColorChoice, null);
    }

    /**
     * @return the msoColorContext
     */
    public MSOColorContext getMSOColorContext() {
        return msoColorContext;
    }

}
