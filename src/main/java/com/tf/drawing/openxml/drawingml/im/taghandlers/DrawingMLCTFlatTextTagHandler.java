/*
 * Reads a flat-text leaf element: start creates the model and, when the z attribute is present,
 * converts it with the coordinate parser; getNewHandler returns null for every child.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFlatText;

import org.xml.sax.Attributes;

/* DrawingML tag handler for  a:CT_FlatText */
public class DrawingMLCTFlatTextTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTFlatText> {

    public DrawingMLCTFlatTextTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String qName) {
        return null;
    }

    @Override
    public void start(String qName, Attributes attributes) {
        super.start(qName, attributes);
        this.object = this.getFactory().createCTFlatText();
//        <attribute name="z" type="ST_Coordinate"/>
        if (attributes.getValue("z") != null) {
            this.object.setZ(DrawingMLSTCoordinateTagHandler.createObjectFromString(attributes.getValue("z")));
        }
    }
}
