/*
 * Handles a leaf element with no attributes or children. start makes a grayscale-transform model
 * object through the factory, and getNewHandler returns null for every child name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleTransform;

import org.xml.sax.Attributes;

public class DrawingMLCTGrayscaleTransformTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTGrayscaleTransform> {

	public DrawingMLCTGrayscaleTransformTagHandler(IDrawingMLImportObjectFactory iutils) {
		super(iutils);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		// Null for every name means no child element gets a handler of its own.
		return null;
	}


	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		// element
		object = getFactory().createCTGrayscaleTransform();
	}

}
