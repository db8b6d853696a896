/*
 * Creates an empty complement-transform model object when the element starts; it reads no
 * attributes and accepts no children.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTComplementTransform;

import org.xml.sax.Attributes;

/**
 * CT_ComplementTransform 
 * 
 */

public class DrawingMLCTComplementTransformTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTComplementTransform> {

	/**
	 * @param factory : factory to create object
	 */
	public DrawingMLCTComplementTransformTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	@Override
	public DrawingMLTagHandler getNewHandler(String localName) {
		// Returns null for every tag, so any child element gets no handler.
		return null;
	}
	
	@Override
	public void start(String localName, Attributes atts) {
		super.start(localName, atts);
		// The object is created from the factory with no attributes copied into it.
		object = getFactory().createCTComplementTransform();
	}
}
