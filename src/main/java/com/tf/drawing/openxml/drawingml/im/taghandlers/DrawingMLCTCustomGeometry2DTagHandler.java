/*
 * Builds a custom geometry model: start creates it through the factory, and getNewHandler creates
 * a dedicated child handler for each of the six tags avLst, gdLst, ahLst, cxnLst, rect and
 * pathLst. notifyElementEnd routes each finished child object to the setter that matches its tag.
 * Each of the six tags is accepted at most once per handler, tracked by its own flag. start must
 * run before any child ends, because it assigns the object that the setters write to.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList;

import org.xml.sax.Attributes;

public class DrawingMLCTCustomGeometry2DTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTCustomGeometry2D> {

	/*ELEMENT*/
	private boolean isReadAvLst = false;
	/**
	 * Like isReadAvLst, each of these flags turns true when the first handler for its tag is
	 * handed out and is never reset here, so a repeat of that tag gets null.
	 */
	private boolean isReadGdLst = false;
	private boolean isReadAhLst = false;
	private boolean isReadCxnLst = false;
	private boolean isReadRect = false;
	private boolean isReadPathLst = false;
	
	
	public DrawingMLCTCustomGeometry2DTagHandler(IDrawingMLImportObjectFactory drawingMLFactory) {
		super(drawingMLFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tag) {
		DrawingMLTagHandler handler = null;
		
		// A repeated tag whose flag is already set fails its own branch and matches no later
		// branch. The chain then ends with handler still null.
		if(tag.compareTo("avLst") == 0 && isReadAvLst == false){
			DrawingMLCTGeomGuideListTagHandler childHandler = new DrawingMLCTGeomGuideListTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadAvLst = true;
		} else if(tag.compareTo("gdLst") == 0 && isReadGdLst == false){
			DrawingMLCTGeomGuideListTagHandler childHandler = new DrawingMLCTGeomGuideListTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadGdLst = true;
		}else if(tag.compareTo("ahLst") == 0 && isReadAhLst == false){
			DrawingMLCTAdjustHandleListTagHandler childHandler = new DrawingMLCTAdjustHandleListTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadAhLst = true;
		}else if(tag.compareTo("cxnLst") == 0 && isReadCxnLst == false){
			DrawingMLCTConnectionSiteListTagHandler childHandler = new DrawingMLCTConnectionSiteListTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadCxnLst = true;
		}else if(tag.compareTo("rect") == 0 && isReadRect == false){
			DrawingMLCTGeomRectTagHandler childHandler = new DrawingMLCTGeomRectTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadRect = true;
		}else if(tag.compareTo("pathLst") == 0 && isReadPathLst == false){
			DrawingMLCTPath2DListTagHandler childHandler = new DrawingMLCTPath2DListTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadPathLst = true;
		} 
		
		return handler;
	}

	@Override
	public void notifyElementEnd(String tag, DrawingMLTagHandler childHandler) {
		// The checks are independent ifs, but the six tags are distinct, so at most one setter
		// runs for each ended child, and a tag outside the six is ignored. Example: an ended gdLst
		// fails the avLst check, calls setGdLst, then fails the remaining four checks.
		if(tag.compareTo("avLst") == 0){
			object.setAvLst((IDrawingMLImportCTGeomGuideList) childHandler.getObject());
		}
		
		if(tag.compareTo("gdLst") == 0){
			object.setGdLst((IDrawingMLImportCTGeomGuideList) childHandler.getObject());
		}
		
		if(tag.compareTo("ahLst") == 0){
			object.setAhLst((IDrawingMLImportCTAdjustHandleList) childHandler.getObject());
		}
		
		if(tag.compareTo("cxnLst") == 0){
			object.setCxnLst((IDrawingMLImportCTConnectionSiteList) childHandler.getObject());
		}
		
		if(tag.compareTo("rect") == 0){
			object.setRect((IDrawingMLImportCTGeomRect) childHandler.getObject());
		}
		
		if(tag.compareTo("pathLst") == 0){
			object.setPathLst((IDrawingMLImportCTPath2DList) childHandler.getObject());
		}
		
	}

	@Override
	public void start(String tagName, Attributes atts) {
		super.start(tagName, atts);
		object = getFactory().createCTCustomGeometry2D();
	}

}
