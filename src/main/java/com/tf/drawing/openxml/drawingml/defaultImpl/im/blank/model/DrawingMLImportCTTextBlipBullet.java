/*
 * Accepts the picture of a picture text bullet during DrawingML import and ignores it. The one
 * setter does nothing.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBlipBullet;

public class DrawingMLImportCTTextBlipBullet extends DrawingMLImportObject
    implements IDrawingMLImportCTTextBlipBullet {

    public DrawingMLImportCTTextBlipBullet(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // The factory and linker are passed to the base class only.
        super(factory, linker);
    }

    /**
     * The blip object is dropped without calling the linker, so any image data it refers to is not
     * merged into this bullet.
     */
    @Override
    public void setBlip(IDrawingMLImportCTBlip blip) {
    }
}
