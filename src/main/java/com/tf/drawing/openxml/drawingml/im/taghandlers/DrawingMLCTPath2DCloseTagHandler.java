/*
 * Builds an empty close-path command: start only creates the model through the factory, no
 * attributes are read, and getNewHandler returns null for every child name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DClose;

import org.xml.sax.Attributes;

public class DrawingMLCTPath2DCloseTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTPath2DClose> {

	public DrawingMLCTPath2DCloseTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	public DrawingMLTagHandler getNewHandler(String name) {
		return null;
	}

	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		
		this.object = getFactory().createCTPath2DClose();
	}
}
