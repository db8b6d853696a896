/*
 * Builds a square wrap model. start creates it, then reads wrapText and all four distances, each
 * only when present. getNewHandler accepts only the first effectExtent child, and notifyElementEnd
 * stores that child's result in the model.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTEffectExtent;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTWrapSquare;

import org.xml.sax.Attributes;

/**
 * Drawing Object Wrap Square Import taghandler 
 */
public class DrawingMLCTWrapSquareTagHandler extends DrawingMLTagHandler<DrawingMLImportCTWrapSquare>{


	/**
	 * Set when the handler is handed out, so a second effectExtent inside the same element gets
	 * null.
	 */
	private boolean isReadEffectExtent						= false; // EffectExtent Element Okundu mu ?

	public DrawingMLCTWrapSquareTagHandler(IDrawingMLImportObjectFactory factory){
		super(factory);
	}
	
	@Override
	public DrawingMLTagHandler getNewHandler(String qName) {
		
		// Uses the same effectExtent handler as the inline handler, so both models hold the same
		// DrawingMLImportCTEffectExtent type.
		if( qName.compareTo("effectExtent") == 0 && !isReadEffectExtent){
			DrawingMLCTEffectExtentTagHandler th = new DrawingMLCTEffectExtentTagHandler(getFactory());
			th.setParent(this);
			isReadEffectExtent = true;
			return th;
		}
		return null;
	}
	
	@Override
	public void notifyElementEnd(String qName, DrawingMLTagHandler childHandler){
		
		// Names other than effectExtent are ignored here, and the base notifyElementEnd is not
		// called.
		if( qName.compareTo("effectExtent") == 0){		
			object.setEffectExtent((DrawingMLImportCTEffectExtent)childHandler.getObject());
		}
	}
	
	@Override
	public void start(String qName, Attributes atts){
		super.start(qName, atts);
		this.object = new DrawingMLImportCTWrapSquare();
		
		// Each of the five attributes is converted only when present; a missing one leaves that
		// field at the model's default.
		if(atts.getValue("wrapText") != null){
			object.setWrapText(DrawingMLSTWrapTextTagHandler.createObjectFromString(atts.getValue("wrapText")));
		}
		
		if(atts.getValue("distT") != null){
			object.setDistT(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(atts.getValue("distT")));
		}
		
		if(atts.getValue("distB") != null){
			object.setDistB(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(atts.getValue("distB")));
		}
		
		if(atts.getValue("distL") != null){
			object.setDistL(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(atts.getValue("distL")));
		}
		
		if(atts.getValue("distR") != null){
			object.setDistR(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(atts.getValue("distR")));
		}
	}
}
