/*
 * Builds one geometry guide from its attributes. start creates the model object, then converts the
 * optional name and fmla attribute strings with their type helpers. The element takes no children.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide;

import org.xml.sax.Attributes;

/**
 * This is import tag handler of CT_GeomGuide.
 * @see IDrawingMLImportCTGeomGuide
 */
public class DrawingMLCTGeomGuideTagHandler		extends DrawingMLTagHandler<IDrawingMLImportCTGeomGuide> {

	public DrawingMLCTGeomGuideTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	public DrawingMLTagHandler getNewHandler(String name) {
		return null;
	}
	
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		this.object = this.getFactory().createCTGeomGuide();
		// Each attribute is set only when present, so a missing name or fmla leaves that property
		// unset.
		if (attrs.getValue("name") != null) {
			this.object.setName(DrawingMLSTGeomGuideNameTagHandler.createObjectFromString(attrs.getValue("name")));
		}
		if (attrs.getValue("fmla") != null) {
			this.object.setFmla(DrawingMLSTGeomGuideFormulaTagHandler.createObjectFromString(attrs.getValue("fmla")));
		}
	}

}
