/*
 * Builds a wrap path model from a start point and a series of lineTo points. start creates the
 * model and reads edited. getNewHandler creates a point handler for the first start and for every
 * lineTo. notifyElementEnd either sets the start point or appends a lineTo point, in the order the
 * elements appear.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPoint2DTagHandler;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTWrapPath;

import org.xml.sax.Attributes;

/**
 * Drawing Object Wrap Path Import taghandler 
 */
public class DrawingMLCTWrapPathTagHandler extends DrawingMLTagHandler<DrawingMLImportCTWrapPath>{


	/**
	 * Only start is limited to one occurrence; lineTo has no flag, so any number of points can be
	 * added.
	 */
	private boolean isReadStart								= false;

	public DrawingMLCTWrapPathTagHandler(IDrawingMLImportObjectFactory factory){
		super(factory);
	}
	
	@Override
	public DrawingMLTagHandler getNewHandler(String qName) {

		DrawingMLCTPoint2DTagHandler th;
		
		if( qName.compareTo("start") == 0 && !isReadStart){
			th = new DrawingMLCTPoint2DTagHandler(getFactory());
			th.setParent(this);
			isReadStart = true;
			return th;
		}else if( qName.compareTo("lineTo") == 0){
			th = new DrawingMLCTPoint2DTagHandler(getFactory());
			th.setParent(this);
			return th;
		}
		return null;
	}
	
	@Override
	public void notifyElementEnd(String qName, DrawingMLTagHandler childHandler){
		
		if( qName.compareTo("start") == 0){		
			object.setStart((IDrawingMLImportCTPoint2D)childHandler.getObject());
		}
		
		if( qName.compareTo("lineTo") == 0){		
			object.addLineTo((IDrawingMLImportCTPoint2D)childHandler.getObject());
		}
	}
	
	@Override
	public void start(String qName, Attributes atts){
		super.start(qName, atts);
		this.object = new DrawingMLImportCTWrapPath();
		
		// When edited is absent, setEdited is never called and the model keeps its default.
		if(atts.getValue("edited") != null){
			// parseBoolean gives true only for "true" in any case; "1" is also taken as true, and
			// any other text gives false.
			object.setEdited("1".equals(atts.getValue("edited")) || Boolean.parseBoolean(atts.getValue("edited")));
		}
	}
}
