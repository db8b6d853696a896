/*
 * Handles an element whose content is ignored: start only asks the factory for a fresh no-bullet
 * object, and getNewHandler returns null for every child name, so no nested element gets a
 * handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoBullet;

import org.xml.sax.Attributes;

public class DrawingMLCTTextNoBulletTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextNoBullet>{

	public DrawingMLCTTextNoBulletTagHandler(
			IDrawingMLImportObjectFactory factory) {
		super(factory);
		
	}
	public DrawingMLTagHandler getNewHandler(String localName){
		return null;
	}
	
	public void start(String tagName, Attributes attributes){
		super.start(tagName, attributes);
		object = getFactory().createCTTextNoBullet();
	}
}
