/*
 * Import holder for a picture bullet, backed by a DrawingMLCTTextBlipBullet model. Its one child,
 * the picture blip, is given to the object linker rather than written onto the model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBlipBullet;

/**
 * <p>Picture Bullets.</p>
 *
 */
public class DrawingMLImportCTTextBlipBullet extends DrawingMLImportThemeObject<DrawingMLCTTextBlipBullet>
    implements IDrawingMLImportCTTextBlipBullet {

    // constructor
    public DrawingMLImportCTTextBlipBullet(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // The model is created here, although this class itself never writes to it.
        implObject = new DrawingMLCTTextBlipBullet();
    }
    

    /**
     * <p>Picture File</p>
     */
    public void setBlip(IDrawingMLImportCTBlip value) {
        
        // Merged with a null name; this method does not touch the model itself, and the holder
        // keeps no reference to the blip.
        getObjectLinker().mergeProperties(this, value, null);
    }

}
