/*
 * Builds a DrawingMLImportEGWrapType from the single text-wrapping child (wrapNone, wrapSquare,
 * wrapTight, wrapThrough or wrapTopAndBottom) of the element this handler is started on. start
 * must run first, because it creates the fresh result object that notifyElementEnd later fills in.
 * getNewHandler creates a child handler for a recognized wrap tag and sets this handler as its
 * parent. When that child ends, notifyElementEnd casts the child's finished object to the matching
 * wrap type and stores it through the matching setter. The shared isReadObject flag limits each
 * handler instance to one child handler.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTWrapNone;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTWrapSquare;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTWrapThrough;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTWrapTight;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTWrapTopBottom;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportEGWrapType;

import org.xml.sax.Attributes;

public class DrawingMLEGWrapTypeTagHandler extends DrawingMLElementContainerTagHandler<DrawingMLImportEGWrapType>{

	/**
	 * Set by getNewHandler once it has handed out a child handler and never cleared by start, so
	 * any later wrap child seen by this instance gets no handler.
	 */
	private boolean isReadObject = false;
	
	public DrawingMLEGWrapTypeTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	/**
	 * Matches the ending tag by exact, case-sensitive comparison; a tag that matches none of the
	 * five names leaves the result object unchanged.
	 */
	public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) {

		if(tagName.compareTo("wrapNone") == 0){
			object.setWrapNone((DrawingMLImportCTWrapNone)handler.getObject());
		}
		if(tagName.compareTo("wrapSquare") == 0){
			object.setWrapSquare((DrawingMLImportCTWrapSquare)handler.getObject());
		}
		if(tagName.compareTo("wrapTight") == 0){
			object.setWrapTight((DrawingMLImportCTWrapTight)handler.getObject());
		}
		if(tagName.compareTo("wrapThrough") == 0){
			object.setWrapThrough((DrawingMLImportCTWrapThrough)handler.getObject());
		}
		if(tagName.compareTo("wrapTopAndBottom") == 0){
			object.setWrapTopAndBottom((DrawingMLImportCTWrapTopBottom)handler.getObject());
		}
		
		// The base class is notified after the child's object has been stored, so its own end
		// processing sees the updated result.
		super.notifyElementEnd(tagName, handler);
	}
	
	public void start(String tagName, Attributes atts) {
		super.start(tagName, atts);
		// Created after super.start, so a new object is used for each start rather than one kept
		// from an earlier element.
		object = new DrawingMLImportEGWrapType();
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		// Returns null for every tag once a child has been created, and for any tag outside the
		// five wrap names.
		if(isReadObject == false){
			DrawingMLTagHandler handler = null;
			if(tagName.compareTo("wrapNone") == 0){
				DrawingMLCTWrapNoneTagHandler oHandler = new DrawingMLCTWrapNoneTagHandler(getFactory());
				handler = oHandler;
				handler.setParent(this);
				isReadObject = true;
				
				return handler;
			}	
			if(tagName.compareTo("wrapSquare") == 0){
				DrawingMLCTWrapSquareTagHandler oHandler = new DrawingMLCTWrapSquareTagHandler(getFactory());
				handler = oHandler;
				handler.setParent(this);
				isReadObject = true;
				
				return handler;
			}	
			if(tagName.compareTo("wrapTight") == 0){
				DrawingMLCTWrapTightTagHandler oHandler = new DrawingMLCTWrapTightTagHandler(getFactory());
				handler = oHandler;
				handler.setParent(this);
				isReadObject = true;
				
				return handler;
			}	
			if(tagName.compareTo("wrapThrough") == 0){
				DrawingMLCTWrapThroughTagHandler oHandler = new DrawingMLCTWrapThroughTagHandler(getFactory());
				handler = oHandler;
				handler.setParent(this);
				isReadObject = true;
				
				return handler;
			}	
			if(tagName.compareTo("wrapTopAndBottom") == 0){
				DrawingMLCTWrapTopBottomTagHandler oHandler = new DrawingMLCTWrapTopBottomTagHandler(getFactory());
				handler = oHandler;
				handler.setParent(this);
				isReadObject = true;
				
				return handler;
			}		
		}
		
		return null;
	}

}
