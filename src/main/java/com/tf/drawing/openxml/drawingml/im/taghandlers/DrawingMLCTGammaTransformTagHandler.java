/*
 * Handles a gamma transform element that has no attributes or children read here. start only
 * creates an empty model object through the factory, and getNewHandler rejects every child.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGammaTransform;

import org.xml.sax.Attributes;

/**
 * This is import tag handler of CT_GammaTransform.
 * @see IDrawingMLImportCTGammaTransform
 */
public class DrawingMLCTGammaTransformTagHandler	extends DrawingMLTagHandler<IDrawingMLImportCTGammaTransform> {

	public DrawingMLCTGammaTransformTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	/**
	 * Every child name gets null, so nested content is not handed to any handler.
	 */
	public DrawingMLTagHandler getNewHandler(String name) {
		return null;
	}
	
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		this.object = this.getFactory().createCTGammaTransform();
	}

}
