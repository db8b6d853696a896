package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

/**
 * DrawingMLImportCTSolidColorFillProperties class which is implementation of
 * a com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties interface.
 */
public class DrawingMLImportCTSolidColorFillProperties extends DrawingMLImportObject implements
        IDrawingMLImportCTSolidColorFillProperties
{
    // the result color, after we call setEGColorChoice we must be able to get the color
    private MSOColorContext msoColorContext = null;

    /**
     * Constructor with the same parameter as the constructor of the base class.
     */
    public DrawingMLImportCTSolidColorFillProperties(DrawingMLImportPictureObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker)
    {
        super(objectFactory, objectLinker);
        // Created up front and never reassigned, so getMSOColorContext is non-null even if
        // setEGColorChoice is never called.
        msoColorContext = objectFactory.createMSOColorContext();
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties#setEGColorChoice(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice)
     */
    public void setEGColorChoice(IDrawingMLImportEGColorChoice s)
    {
        // The color choice is merged into this object. The result is read back through
        // getMSOColorContext.
        getObjectLinker().mergeProperties(this, s, null);
    }

    public MSOColorContext getMSOColorContext()
    {
        return msoColorContext;
    }
}
