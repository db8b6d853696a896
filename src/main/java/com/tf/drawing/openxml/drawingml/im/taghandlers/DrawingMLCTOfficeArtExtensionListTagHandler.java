/*
 * Builds the Office Art extension list model by delegating its children to a group handler.
 * getNewHandler asks a new group handler whether it can handle the tag; if so, it parents and
 * starts that group handler and returns the inner handler it produced. The finished group object
 * is stored when an end notification arrives under the synthetic tag name used to start it.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGOfficeArtExtensionList;

import org.xml.sax.Attributes;

/**
 * Office Art Extension List
 */
public class DrawingMLCTOfficeArtExtensionListTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTOfficeArtExtensionList> {
	/**
	 * Once set, getNewHandler returns null for every later tag without building a group handler.
	 */
	private boolean isRead_EG_OfficeArtExtensionList = false;
	
	/**
	 * Instantiates a new DrawingMLCTOfficeArtExtensionList tag handler.
	 * @param objectFactory the object factory
	 */
	public DrawingMLCTOfficeArtExtensionListTagHandler(IDrawingMLImportObjectFactory objectFactory) {
		super(objectFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		if (!isRead_EG_OfficeArtExtensionList) {
			// check if a handler can be created for the given tag
			DrawingMLEGOfficeArtExtensionListTagHandler tagHandler = new DrawingMLEGOfficeArtExtensionListTagHandler(getFactory()); 
			DrawingMLTagHandler handler = tagHandler.getHandler(tagName);
			
			if (handler != null) {
				// return the actual child handler
				tagHandler.setParent(this);
				// Started with the synthetic name and null attributes; notifyElementEnd matches
				// this same name.
				tagHandler.start("_EG_OfficeArtExtensionList", null);
				
				isRead_EG_OfficeArtExtensionList = true;
				return handler;
			}
		}
		
		return null;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler childHandler) {
		if (tagName.compareTo("_EG_OfficeArtExtensionList") == 0) {
			object.setEGOfficeArtExtensionList((IDrawingMLImportEGOfficeArtExtensionList)childHandler.getObject());
		}
	}
	
	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);
		object = getFactory().createCTOfficeArtExtensionList();
	}

}
