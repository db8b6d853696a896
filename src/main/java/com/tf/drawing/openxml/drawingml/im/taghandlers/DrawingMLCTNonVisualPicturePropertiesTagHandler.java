/*
 * Builds the picture non-visual properties model. start creates it and reads the
 * preferRelativeResize attribute, getNewHandler gives picLocks and extLst each one child handler
 * per instance, and notifyElementEnd stores the finished child objects through the model's
 * setters.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureLocking;

import org.xml.sax.Attributes;

/**
 * Picture Non-Visual Properties
 */
public class DrawingMLCTNonVisualPicturePropertiesTagHandler
							extends DrawingMLTagHandler<IDrawingMLImportCTNonVisualPictureProperties> {

	/** picLocks - Picture Locking Properties */
	private boolean isReadPicLocks = false;
	/** extLst - Extension List */
	private boolean isReadExtLst = false;
	
	/**
	 * Instantiates a new DrawingMLCTNonVisualPictureProperties tag handler.
	 * @param objectFactory the object factory
	 */
	public DrawingMLCTNonVisualPicturePropertiesTagHandler(IDrawingMLImportObjectFactory objectFactory) {
		super(objectFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		DrawingMLTagHandler handler = null;
		
		// Needs an exact tag match plus an unset flag; a repeated picLocks or extLst, or an
		// unknown tag, returns null.
		if (tagName.compareTo("picLocks") == 0 && !isReadPicLocks) {
			handler = new DrawingMLCTPictureLockingTagHandler(getFactory());
			handler.setParent(this);
			isReadPicLocks = true;
		} else if (tagName.compareTo("extLst") == 0 && !isReadExtLst) {
			handler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
			handler.setParent(this);
			isReadExtLst = true;
		}

		return handler;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler childHandler) {
		// Relies on start having assigned object, and on the child handler type chosen in
		// getNewHandler for the cast.
		if (tagName.compareTo("picLocks") == 0) {
			object.setPicLocks((IDrawingMLImportCTPictureLocking)childHandler.getObject());
		}
		if (tagName.compareTo("extLst") == 0) {
			object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList)childHandler.getObject());
		}
	}

	@Override
	public void start(String tagName, Attributes attrs) {
		// attrs is dereferenced below, so this start expects a non-null Attributes.
		super.start(tagName, attrs);
		
		// create object
		object = getFactory().createCTNonVisualPictureProperties();  
		
		// set value
		if (attrs.getValue("preferRelativeResize") != null) { // Boolean
			// Converted with the inherited stringToBoolean. When the attribute is absent the
			// setter is never called, so the model keeps whatever value the factory gave it.
			object.setPreferRelativeResize(stringToBoolean(attrs.getValue("preferRelativeResize")));
		}
		
	}
}
