/*
 * Creates an empty DrawingMLImportCTWrapNone in start. The handler reads no attributes and accepts
 * no child elements.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTWrapNone;

import org.xml.sax.Attributes;

/**
 * Drawing Object Wrap None Import taghandler 
 */
public class DrawingMLCTWrapNoneTagHandler extends DrawingMLTagHandler<DrawingMLImportCTWrapNone>{


	public DrawingMLCTWrapNoneTagHandler(IDrawingMLImportObjectFactory factory){
		super(factory);
	}
	
	@Override
	public DrawingMLTagHandler getNewHandler(String qName) {

		// Returning null for every name means no child content ever reaches the model.
		return null;
	}
	
	@Override
	public void start(String qName, Attributes atts){
		super.start(qName, atts);
		this.object = new DrawingMLImportCTWrapNone();
	}
}
