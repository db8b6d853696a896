/*
 * Builds an Office Art extension model holding only the uri attribute. getNewHandler always
 * returns null, so no child element gets a handler here.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtension;

import org.xml.sax.Attributes;

public class DrawingMLCTOfficeArtExtensionTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTOfficeArtExtension> {

	/**
	 * Instantiates a new DrawingMLCTOfficeArtExtension tag handler.
	 * @param objectFactory the object factory
	 */
	public DrawingMLCTOfficeArtExtensionTagHandler(IDrawingMLImportObjectFactory objectFactory) {
		super(objectFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		return null;
	}

	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);
		object = getFactory().createCTOfficeArtExtension();
		// The uri is stored as given, and setUri is not called when it is absent. attrs must be
		// non-null since it is read directly.
		if(attrs.getValue("uri") != null) { //token -> String
			object.setUri(attrs.getValue("uri"));
		}
	}

}
