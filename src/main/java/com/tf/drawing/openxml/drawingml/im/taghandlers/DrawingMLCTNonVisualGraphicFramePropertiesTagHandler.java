/*
 * Builds the graphic frame non-visual properties model. start creates it through the factory,
 * getNewHandler supplies a child handler for graphicFrameLocks and extLst, and notifyElementEnd
 * copies each finished child's object into the model. Each of the two child tags gets a handler
 * only once per instance, tracked by the two flags.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

import org.xml.sax.Attributes;

/**
 * Graphic Frame Non-Visual Properties
 */
public class DrawingMLCTNonVisualGraphicFramePropertiesTagHandler
						extends DrawingMLTagHandler<IDrawingMLImportCTNonVisualGraphicFrameProperties> {

	/** graphicFrameLocks - Locking Properties for Graphic Frame */
	private boolean isReadGraphicFrameLocks = false;
	/** extLst - Extension List */
	private boolean isReadExtLst = false;
	
	/**
	 * Instantiates a new DrawingMLCTNonVisualGraphicFrameProperties tag handler.
	 * @param objectFactory the object factory
	 */
	public DrawingMLCTNonVisualGraphicFramePropertiesTagHandler(IDrawingMLImportObjectFactory objectFactory) {
		super(objectFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		DrawingMLTagHandler handler = null;
		
		// Any other tag, or a second graphicFrameLocks or extLst, yields null.
		if (tagName.compareTo("graphicFrameLocks") == 0 && !isReadGraphicFrameLocks ) {
			handler = new DrawingMLCTGraphicalObjectFrameLockingTagHandler(getFactory());
			handler.setParent(this);
			isReadGraphicFrameLocks = true;
		} else if (tagName.compareTo("extLst") == 0 && !isReadExtLst) {
			handler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
			handler.setParent(this);
			isReadExtLst = true;
		}
		
		return handler;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler childHandler) {
		// These are separate ifs rather than else-if, but the tag names are distinct, so at most
		// one branch runs. Each cast assumes the child came from getNewHandler.
		if (tagName.compareTo("graphicFrameLocks") == 0) {
			object.setGraphicFrameLocks((IDrawingMLImportCTGraphicalObjectFrameLocking)childHandler.getObject());
		}
		if (tagName.compareTo("extLst") == 0) {
			object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList)childHandler.getObject());
		}
	}
	
	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);
		// No attributes are read here. The model is created fresh after super.start so that later
		// child notifications have a target.
		object = getFactory().createCTNonVisualGraphicFrameProperties(); 
	}
}
