/*
 * Reads one dash stop from its attributes alone: start creates the object and parses d and sp
 * through the positive-percentage handler. getNewHandler always returns null, so no child element
 * of a dash stop is handled.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStop;

import org.xml.sax.Attributes;

public class DrawingMLCTDashStopTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTDashStop> {

	public DrawingMLCTDashStopTagHandler(IDrawingMLImportObjectFactory drawingMLFactory) {
		super(drawingMLFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tag) {
		return null;
	}

	@Override
	public void start(String tagName, Attributes atts) {
		super.start(tagName, atts);
		object = getFactory().createCTDashStop();
		// Each attribute is optional, and when one is absent its setter is not called. atts itself
		// must be non-null.
		if(atts.getValue("d") != null){
			object.setD(DrawingMLSTPositivePercentageTagHandler.createObjectFromString(atts.getValue("d")));
		}
		if(atts.getValue("sp") != null){
			object.setSp(DrawingMLSTPositivePercentageTagHandler.createObjectFromString(atts.getValue("sp")));
		}
		
	}

}
