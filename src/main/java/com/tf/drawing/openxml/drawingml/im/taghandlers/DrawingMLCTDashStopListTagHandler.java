/*
 * Collects a dash-stop list: start creates the list object, every ds child element gets its own
 * new dash-stop handler, and notifyElementEnd passes each finished stop to addDs. There is no
 * once-only flag, so any number of ds children are accepted, while other tags get a null handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStopList;

import org.xml.sax.Attributes;

public class DrawingMLCTDashStopListTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTDashStopList> {

	public DrawingMLCTDashStopListTagHandler(IDrawingMLImportObjectFactory drawingMLFactory) {
		super(drawingMLFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tag) {
		DrawingMLTagHandler handler = null;
		
		if(tag.compareTo("ds") == 0){
			DrawingMLCTDashStopTagHandler childHandler = new DrawingMLCTDashStopTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
		} 
		
		return handler;
	}

	@Override
	public void notifyElementEnd(String tag, DrawingMLTagHandler childHandler) {
		// Only ds ends are forwarded, and the list object they are added to must already exist
		// from start.
		if(tag.compareTo("ds") == 0){
			object.addDs((IDrawingMLImportCTDashStop) childHandler.getObject());
		}
	}

	@Override
	public void start(String tagName, Attributes atts) {
		super.start(tagName, atts);
		object = getFactory().createCTDashStopList();
	}

}
