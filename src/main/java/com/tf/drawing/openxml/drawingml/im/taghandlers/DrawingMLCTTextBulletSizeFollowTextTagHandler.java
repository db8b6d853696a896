/*
 * Handles a leaf element. start creates the model object through createCTTextBulletSizeFollowText
 * and reads no attributes. getNewHandler returns null for every child name, so nested elements get
 * no handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizeFollowText;

import org.xml.sax.Attributes;

public class DrawingMLCTTextBulletSizeFollowTextTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextBulletSizeFollowText> {
    public DrawingMLCTTextBulletSizeFollowTextTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String local) {
        return null;
    }

    @Override
    public void start(String local, Attributes attrs) {
        super.start(local, attrs);
        object = getFactory().createCTTextBulletSizeFollowText();
    }
}
