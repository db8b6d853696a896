/*
 * Builds a connector-locking model object from one element: start creates it through the factory,
 * getNewHandler hands out a child handler for the first extLst child only, and notifyElementEnd
 * stores that child's finished object on it. start has to run before notifyElementEnd, because the
 * object that notifyElementEnd writes to is assigned in start.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

import org.xml.sax.Attributes;

public class DrawingMLCTConnectorLockingTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTConnectorLocking> {

	/*ELEMENT*/
	private boolean isReadExtLst = false;

	public DrawingMLCTConnectorLockingTagHandler(IDrawingMLImportObjectFactory drawingMLFactory) {
		super(drawingMLFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tag) {
		DrawingMLTagHandler handler = null;
		
		// Only the first extLst gets a handler, whose parent is set to this handler. Once the flag
		// is set, a repeated extLst returns null, as does any other tag. The flag is never cleared
		// here.
		if(tag.compareTo("extLst") == 0 && isReadExtLst == false){
			DrawingMLCTOfficeArtExtensionListTagHandler childHandler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
			childHandler.setParent(this);
			
			handler = childHandler;
			isReadExtLst = true;
		} 
		
		return handler;
	}

	@Override
	public void notifyElementEnd(String tag, DrawingMLTagHandler childHandler) {
		if(tag.compareTo("extLst") == 0){
			object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) childHandler.getObject());
		}
	}

	@Override
	public void start(String tagName, Attributes atts) {
		super.start(tagName, atts);
		object = getFactory().createCTConnectorLocking();
	}

}
