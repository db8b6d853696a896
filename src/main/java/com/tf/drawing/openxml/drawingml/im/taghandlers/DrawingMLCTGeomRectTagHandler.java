/*
 * Builds a geometry rectangle from its l, t, r and b attributes. start creates the model object
 * and converts each attribute that is present with the adjustable-coordinate type's helper. No
 * child elements are accepted.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect;

import org.xml.sax.Attributes;

/**
 * This is import tag handler of CT_GeomRect.
 * @see IDrawingMLImportCTGeomRect
 */
public class DrawingMLCTGeomRectTagHandler		extends DrawingMLTagHandler<IDrawingMLImportCTGeomRect> {

	public DrawingMLCTGeomRectTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	public DrawingMLTagHandler getNewHandler(String name) {
		return null;
	}
	
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		this.object = this.getFactory().createCTGeomRect();
		// The four edges are handled independently. An element with only l and r, for example,
		// sets those two and leaves t and b unset.
		if (attrs.getValue("l") != null) {
			this.object.setL(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attrs.getValue("l")));
		}
		if (attrs.getValue("t") != null) {
			this.object.setT(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attrs.getValue("t")));
		}
		if (attrs.getValue("r") != null) {
			this.object.setR(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attrs.getValue("r")));
		}
		if (attrs.getValue("b") != null) {
			this.object.setB(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attrs.getValue("b")));
		}
	}

}
