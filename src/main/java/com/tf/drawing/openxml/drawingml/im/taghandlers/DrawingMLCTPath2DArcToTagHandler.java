/*
 * Builds an arc-to path command only from attributes. The radii wR and hR are parsed as adjustable
 * coordinates, and stAng and swAng are parsed as adjustable angles. The element has no handled
 * children.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DArcTo;

import org.xml.sax.Attributes;

public class DrawingMLCTPath2DArcToTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTPath2DArcTo> {

	public DrawingMLCTPath2DArcToTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	public DrawingMLTagHandler getNewHandler(String name) {
		// Always null, so no child element gets a handler here.
		return null;
	}

	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		
		this.object = getFactory().createCTPath2DArcTo();
		
		// Each of the four attributes is optional, and an absent one leaves its setter uncalled.
		if(attributes.getValue("wR") != null) {
			this.object.setWR(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attributes.getValue("wR"))); 
		}
		if(attributes.getValue("hR") != null) {
			this.object.setHR(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attributes.getValue("hR"))); 
		}
		if(attributes.getValue("stAng") != null) {
			this.object.setStAng(DrawingMLSTAdjAngleTagHandler.createObjectFromString(attributes.getValue("stAng"))); 
		}
		if(attributes.getValue("swAng") != null) {
			this.object.setSwAng(DrawingMLSTAdjAngleTagHandler.createObjectFromString(attributes.getValue("swAng"))); 
		}
	}
}
