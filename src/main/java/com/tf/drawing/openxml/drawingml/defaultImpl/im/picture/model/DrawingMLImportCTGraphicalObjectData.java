package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;

/**
 * A class that specifies the graphic object data for a  graphic frame.
 */
public class DrawingMLImportCTGraphicalObjectData extends DrawingMLImportObject
        implements IDrawingMLImportCTGraphicalObjectData {
    
    /** An instance of chart or shape */
    private ShapeContext shapeContext = new ShapeContext();

    /**
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject#DrawingMLImportObject(IDrawingMLImportObjectFactory, IDrawingMLImportObjectLinker)
     */
    public DrawingMLImportCTGraphicalObjectData(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        // The shape context is built at field initialisation and is never null. The URI setter has
        // an empty body, so the URI is not kept.
        super(objectFactory, objectLinker);
    }

    /**
     * Sets a graphic containde within a the parent graphic frame.
     * 
     * @param any an any
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGraphicalObjectData#addObject(IDrawingMLImportObject)
     */
    @Override
    public void addObject(IDrawingMLImportObject any) {
        // Any child object is accepted and passed to the linker with this object as the target.
        // Which kinds of child actually fill the shape context is decided by the linker.
        this.getObjectLinker().mergeProperties(this, any, null);
    }
    
    /**
     * Returns an instance of chart or shape.
     * 
     * @return An instance of chart or shape
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGraphicalObjectData#getShapeContext()
     */
    public ShapeContext getShapeContext() {
        // Returns the same instance every time, so results from the merge are visible to callers
        // that already hold it.
        return shapeContext;
    }

    /**
     * Sets specifies a reference to the data model for the graphic object.
     * 
     * @param uri uri
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGraphicalObjectData#setUri(String)
     */
    @Override
    public void setUri(String uri) {
    }

}
