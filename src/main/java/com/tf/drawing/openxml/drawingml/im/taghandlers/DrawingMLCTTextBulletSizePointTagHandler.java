/*
 * Handles a leaf element with no children. start creates a bullet-size-point model object and,
 * when the attribute is present, sets its val.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePoint;

import org.xml.sax.Attributes;

public class DrawingMLCTTextBulletSizePointTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextBulletSizePoint> {
    public DrawingMLCTTextBulletSizePointTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String local) {
        return null;
    }

    @Override
    public void start(String local, Attributes attrs) {
        super.start(local, attrs);
        object = getFactory().createCTTextBulletSizePoint();
        // The point size is parsed with the text font-size simple-type parser, not a dedicated
        // one. A missing val leaves setVal uncalled.
        if(attrs.getValue("val") != null) {
            object.setVal(DrawingMLSTTextFontSizeTagHandler.createObjectFromString(attrs.getValue("val")));
        }
    }
}
