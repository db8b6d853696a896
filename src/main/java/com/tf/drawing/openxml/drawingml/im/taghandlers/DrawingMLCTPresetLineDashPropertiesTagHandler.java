/*
 * Reads a preset line dash from the element's val attribute into a new object at element start.
 * There are no child elements.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetLineDashProperties;

import org.xml.sax.Attributes;

/**
 * CT_PresetLineDashProperties
 * 
 */
public class DrawingMLCTPresetLineDashPropertiesTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTPresetLineDashProperties> {
	public DrawingMLCTPresetLineDashPropertiesTagHandler(
			IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	public DrawingMLTagHandler getNewHandler(String name) {
		return null; // This type does not have sub-elements.
	}

	/**
	 * super.start is called before the object is created, matching the order used by the other tag
	 * handlers.
	 */
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		
		object = getFactory().createCTPresetLineDashProperties();

		// The dash value parser runs only when val is present, so a missing attribute leaves the
		// value unset.
		if (attributes.getValue("val") != null) {
			object
					.setVal(DrawingMLSTPresetLineDashValTagHandler
							.createObjectFromString(attributes.getValue("val")));
		}
	}
}
