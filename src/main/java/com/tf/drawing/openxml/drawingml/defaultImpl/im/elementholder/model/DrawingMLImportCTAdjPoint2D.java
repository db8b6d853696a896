package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

/**
 * Import holder for an adjustable 2D point. Both coordinates are simple values, so they are
 * written straight into the wrapped model object and never go through the object linker.
 */
public class DrawingMLImportCTAdjPoint2D
    extends DrawingMLImportThemeObject<DrawingMLCTAdjPoint2D> implements IDrawingMLImportCTAdjPoint2D {
    
    public DrawingMLImportCTAdjPoint2D(IDrawingMLImportObjectFactory objectFactory,
                                       IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // This is assigned after the super call, so both setters below write into this one model
        // instance.
        this.implObject = new DrawingMLCTAdjPoint2D();
    }
    /**
     * Sets the specified <code>x></code> property of <code>CT_AdjPoint2D</code>.
     * 
     * @param x
     *            The value to assign the <code>x<code> property.
     */
    public void setX(DrawingMLSTAdjCoordinate x) {
        this.getImplObject().setX( x );
    }

    /**
     * Sets the specified <code>y></code> property of <code>CT_AdjPoint2D</code>.
     * 
     * @param y
     *            The value to assign the <code>y<code> property.
     */
    public void setY(DrawingMLSTAdjCoordinate y) {
        this.getImplObject().setY( y );
    }
}
