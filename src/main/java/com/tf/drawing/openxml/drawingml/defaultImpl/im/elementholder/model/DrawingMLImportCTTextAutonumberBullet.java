/*
 * Import holder for an automatically numbered bullet, backed by a DrawingMLCTTextAutonumberBullet
 * model. Its two attributes, the numbering scheme and the start number, are copied straight onto
 * the model. It has no child elements and does not call the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextAutonumberBullet;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextAutonumberBullet;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAutonumberScheme;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextBulletStartAtNum;

/**
 * <p>Automatically Numbered Bullet.</p>
 *
 */
public class DrawingMLImportCTTextAutonumberBullet extends DrawingMLImportThemeObject<DrawingMLCTTextAutonumberBullet>
    implements IDrawingMLImportCTTextAutonumberBullet {

    // constructor
    public DrawingMLImportCTTextAutonumberBullet(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // One model per bullet, created before either attribute setter can write to it.
        implObject = new DrawingMLCTTextAutonumberBullet();
    }
    
    
    /**
     * <p>Sets the startAt attribute.</p>
     */
    public void setStartAt(DrawingMLSTTextBulletStartAtNum value) {
        
        // Stored as given; if this attribute is never set, the model keeps whatever value its own
        // construction leaves.
        getImplObject().setStartAt(value);
    }


    /**
     * <p>Sets the type attribute.</p>
     */
    public void setType(DrawingMLSTTextAutonumberScheme value) {
        
        // Setting the scheme and the start number are independent steps, so they may come in
        // either order.
        getImplObject().setType(value);
    }

}
