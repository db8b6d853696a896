/*
 * Collects a list of custom colors: start creates the empty list object, and each custClr child
 * element is parsed by its own new custom-color handler. When that child ends, notifyElementEnd
 * passes its object to addCustClr. No once-only flag limits the count, so every custClr child is
 * handed on.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColorList;

import org.xml.sax.Attributes;

public class DrawingMLCTCustomColorListTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTCustomColorList> {

	public DrawingMLCTCustomColorListTagHandler(IDrawingMLImportObjectFactory drawingMLFactory) {
		super(drawingMLFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tag) {
		DrawingMLTagHandler handler = null;
		
		// The tag must match exactly and case-sensitively, and it must be non-null. Any other tag
		// gets a null handler.
		if(tag.compareTo("custClr") == 0){
			DrawingMLCTCustomColorTagHandler childHandler = new DrawingMLCTCustomColorTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
		} 
		
		return handler;
	}

	@Override
	public void notifyElementEnd(String tag, DrawingMLTagHandler childHandler) {
		if(tag.compareTo("custClr") == 0){
			object.addCustClr((IDrawingMLImportCTCustomColor) childHandler.getObject());
		}
	}

	@Override
	public void start(String tagName, Attributes atts) {
		super.start(tagName, atts);
		object = getFactory().createCTCustomColorList();
	}

}
