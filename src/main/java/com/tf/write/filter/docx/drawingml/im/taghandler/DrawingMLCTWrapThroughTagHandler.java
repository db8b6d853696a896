/*
 * Builds a through wrap model. start reads wrapText, distL and distR; distT and distB are not read
 * here. The first wrapPolygon child is parsed by the wrap path handler, and notifyElementEnd
 * stores its path in the model.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTWrapPath;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTWrapThrough;

import org.xml.sax.Attributes;

/**
 * Drawing Object Wrap Through Import taghandler 
 */
public class DrawingMLCTWrapThroughTagHandler extends DrawingMLTagHandler<DrawingMLImportCTWrapThrough>{


	/**
	 * Set when the polygon handler is handed out, so only the first wrapPolygon is parsed.
	 */
	private boolean isReadWrapPolygon						= false; // wrapPolygon Element Okundu mu ?

	public DrawingMLCTWrapThroughTagHandler(IDrawingMLImportObjectFactory factory){
		super(factory);
	}
	
	@Override
	public DrawingMLTagHandler getNewHandler(String qName) {
		
		if( qName.compareTo("wrapPolygon") == 0 && !isReadWrapPolygon){
			// The polygon's start and lineTo points are read by this child handler, and the result
			// is stored as a DrawingMLImportCTWrapPath.
			DrawingMLCTWrapPathTagHandler th = new DrawingMLCTWrapPathTagHandler(getFactory());
			th.setParent(this);
			isReadWrapPolygon = true;
			return th;
		}
		return null;
	}
	
	@Override
	public void notifyElementEnd(String qName, DrawingMLTagHandler childHandler){
		
		if( qName.compareTo("wrapPolygon") == 0){		
			object.setWrapPolygon((DrawingMLImportCTWrapPath)childHandler.getObject());
		}
	}
	
	@Override
	public void start(String qName, Attributes atts){
		super.start(qName, atts);
		this.object = new DrawingMLImportCTWrapThrough();
		
		// Only these three attributes are read, each only when present.
		if(atts.getValue("wrapText") != null){
			object.setWrapText(DrawingMLSTWrapTextTagHandler.createObjectFromString(atts.getValue("wrapText")));
		}
		
		if(atts.getValue("distL") != null){
			object.setDistL(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(atts.getValue("distL")));
		}
		
		if(atts.getValue("distR") != null){
			object.setDistR(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(atts.getValue("distR")));
		}
	}
}
