/*
 * Import holder for a DrawingML no-bullet element; it takes no attributes or children and only
 * creates an empty DrawingMLCTTextNoBullet model object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextNoBullet;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoBullet;

public class DrawingMLImportCTTextNoBullet extends DrawingMLImportThemeObject<DrawingMLCTTextNoBullet> implements IDrawingMLImportCTTextNoBullet {

    public DrawingMLImportCTTextNoBullet(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // No setter follows, so the model object's state is whatever its constructor leaves.
        implObject = new DrawingMLCTTextNoBullet();
    }
}
