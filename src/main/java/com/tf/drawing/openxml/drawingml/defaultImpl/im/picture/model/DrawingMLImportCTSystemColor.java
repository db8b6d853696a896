/*
 * Turns a DrawingML system color into the input color of a factory-made MSOColorContext. setVal
 * passes the value through SystemColorConvertor.convert, wraps the result in a Color and then an
 * MSOColor, and stores it as the context's input color. Each color transform child is handed to
 * the object linker's mergeProperties with this object as the target. The last-known color
 * attribute is ignored, so the color comes only from the converter.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.awt.Color;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.SystemColorConvertor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSystemColorVal;

/**
 * Implementation of CTSystemColor interface.
 */
public class DrawingMLImportCTSystemColor extends DrawingMLImportObject implements IDrawingMLImportCTSystemColor
{
    /**
     * Assigned once in the constructor; setVal writes its input color, and getMSOColorContext
     * exposes it to callers.
     */
    private MSOColorContext msoColorContext = null;
    
    /**
     * Constructor with same parameter to super class.
     */
    public DrawingMLImportCTSystemColor(DrawingMLImportPictureObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker)
    {
        super(objectFactory, objectLinker);
        msoColorContext = objectFactory.createMSOColorContext();
    }
    
    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor#addEGColorTransform(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform)
     */
    public void addEGColorTransform(IDrawingMLImportEGColorTransform transform)
    {
        // Each transform is merged separately and without a key, once per call.
        getObjectLinker().mergeProperties(DrawingMLImportCTSystemColor.this, transform, null);
    }

    public MSOColorContext getMSOColorContext()
    {
        return msoColorContext;
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor#setLastClr(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3)
     */
    public void setLastClr(DrawingMLSTHexBinary3 s)
    {
        // not support
    }

    /**
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor#setVal(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSystemColorVal)
     */
    public void setVal(DrawingMLSTSystemColorVal s)
    {
        // get new Color
        getMSOColorContext().setInputColor(new MSOColor(new Color(SystemColorConvertor.convert(s))));
    }
}
