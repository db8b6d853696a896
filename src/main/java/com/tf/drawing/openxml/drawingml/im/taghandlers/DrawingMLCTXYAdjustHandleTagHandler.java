/*
 * Builds an XY adjust-handle model object from one element. start gets a fresh object from the
 * factory and copies up to six optional attributes into it. getNewHandler gives the first "pos"
 * child a DrawingMLCTAdjPoint2DTagHandler whose parent is this handler, and notifyElementEnd
 * stores that child's parsed object as the position.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle;

import org.xml.sax.Attributes;

public class DrawingMLCTXYAdjustHandleTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTXYAdjustHandle>{
	// only the first "pos" child gets a handler
	private boolean isReadPos = false;
	
	public DrawingMLCTXYAdjustHandleTagHandler(IDrawingMLImportObjectFactory iDrawingMLImportObjectFactory) {
		super(iDrawingMLImportObjectFactory);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler handler = null;
		// compareTo(...) == 0 is an exact, case-sensitive match, so "Pos" or any other name falls
		// through and null is returned, meaning that child gets no handler.
		if(name.compareTo("pos") == 0){
			if(!isReadPos){
				DrawingMLCTAdjPoint2DTagHandler pos = new DrawingMLCTAdjPoint2DTagHandler(this.getFactory());
				pos.setParent(this);
				handler = pos;
				isReadPos = true;
			}
		}
		return handler;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
		// Relies on start having already assigned object; the cast to IDrawingMLImportCTAdjPoint2D
		// matches the handler type created in getNewHandler.
		if(name.compareTo("pos") == 0){
			object.setPos((IDrawingMLImportCTAdjPoint2D)childHandler.getObject());
		}
	}
	
	@Override
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		
		// A new object is made on every start call, so attribute values from an earlier element
		// are not carried over.
		this.object = this.getFactory().createCTXYAdjustHandle();
		
		// SAX getValue returns null for an absent attribute, so each missing bound or guide
		// reference leaves its setter uncalled; gdRef values go through the guide-name parser, and
		// min/max values go through the adjust-coordinate parser.
		if(attrs.getValue("gdRefX") != null){
			object.setGdRefX(DrawingMLSTGeomGuideNameTagHandler.createObjectFromString(attrs.getValue("gdRefX")));
		}
		if(attrs.getValue("minX") != null){
			object.setMinX(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attrs.getValue("minX")));
		}
		if(attrs.getValue("maxX") != null){
			object.setMaxX(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attrs.getValue("maxX")));
		}
		if(attrs.getValue("gdRefY") != null){
			object.setGdRefY(DrawingMLSTGeomGuideNameTagHandler.createObjectFromString(attrs.getValue("gdRefY")));
		}
		if(attrs.getValue("minY") != null){
			object.setMinY(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attrs.getValue("minY")));
		}
		if(attrs.getValue("maxY") != null){
			object.setMaxY(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attrs.getValue("maxY")));
		}
	}
}
