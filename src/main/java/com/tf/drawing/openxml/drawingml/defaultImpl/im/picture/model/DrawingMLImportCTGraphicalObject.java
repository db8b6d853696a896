package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;

/**
 * A class that specifies a graphical object.
 */
public class DrawingMLImportCTGraphicalObject extends DrawingMLImportObject
        implements IDrawingMLImportCTGraphicalObject {

    /** An instance of chart or shape */
    private ShapeContext shapeContext = new ShapeContext();
    
    /**
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject#DrawingMLImportObject(IDrawingMLImportObjectFactory, IDrawingMLImportObjectLinker)
     */
    public DrawingMLImportCTGraphicalObject(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        // The shape context is created directly at field initialisation, not through the factory,
        // so it is never null.
        super(objectFactory, objectLinker);
    }
    
    /**
     * Returns an instance of chart or shape
     * 
     * @return An instance of chart or shape
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGraphicalObject#getShapeContext()
     */
    public ShapeContext getShapeContext() {
        // Returns the live context that the graphic-data merge writes into.
        return shapeContext;
    }
    
    /**
     * Sets a graphic data.
     * 
     * @param graphicData a graphic data
     * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGraphicalObject#setGraphicData(IDrawingMLImportCTGraphicalObjectData)
     */
    @Override
    public void setGraphicData(IDrawingMLImportCTGraphicalObjectData graphicData) {
        // The graphic data is merged through the linker with this object as the target, and not
        // stored here.
        getObjectLinker().mergeProperties(this, graphicData, null);
    }

}
