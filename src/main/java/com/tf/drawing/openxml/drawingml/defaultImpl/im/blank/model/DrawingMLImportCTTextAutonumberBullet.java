/*
 * Takes the numbering scheme and start number of an automatically numbered text bullet during
 * DrawingML import and keeps neither. Both setters have empty bodies and never call the object
 * linker, so they may be called in either order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextAutonumberBullet;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAutonumberScheme;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextBulletStartAtNum;

public class DrawingMLImportCTTextAutonumberBullet extends DrawingMLImportObject
    implements IDrawingMLImportCTTextAutonumberBullet {

    public DrawingMLImportCTTextAutonumberBullet(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // Factory and linker go to the base class and are not used by this class.
        super(factory, linker);
    }

    /**
     * The starting number is ignored, so any value, including null, is accepted without a range
     * check.
     */
    @Override
    public void setStartAt(DrawingMLSTTextBulletStartAtNum startAt) {
    }

    /**
     * The numbering scheme is ignored as well.
     */
    @Override
    public void setType(DrawingMLSTTextAutonumberScheme type) {
    }

}
