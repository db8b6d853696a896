/*
 * Handles a leaf element. start creates a character-bullet model object, and getNewHandler returns
 * null for any child.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharBullet;

import org.xml.sax.Attributes;

public class DrawingMLCTTextCharBulletTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextCharBullet> {
    public DrawingMLCTTextCharBulletTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String local) {
        return null;
    }

    @Override
    public void start(String local, Attributes attrs) {
        super.start(local, attrs);
        object = getFactory().createCTTextCharBullet();
        // Unlike the other attribute readers, char is stored as the raw string with no parsing. A
        // missing char leaves setChar uncalled.
        if(attrs.getValue("char") != null) {
            object.setChar(attrs.getValue("char"));
        }

    }
}
