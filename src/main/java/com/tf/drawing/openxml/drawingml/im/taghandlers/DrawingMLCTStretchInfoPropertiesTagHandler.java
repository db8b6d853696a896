/*
 * Builds the stretch-information model object. start creates it, getNewHandler delegates the first
 * fillRect child to a relative-rectangle handler, and notifyElementEnd stores that rectangle on
 * the object.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStretchInfoProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTStretchInfoPropertiesTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTStretchInfoProperties> {

	/**
	 * Guards against a second fillRect; once true, getNewHandler returns null for that name.
	 */
	private boolean isReadFillRect = false;

	public DrawingMLCTStretchInfoPropertiesTagHandler(
			IDrawingMLImportObjectFactory OMFactory) {
		super(OMFactory);
	}

	@Override
	public DrawingMLTagHandler<?> getNewHandler(String name) {
		DrawingMLTagHandler<?> result = null;
		// Names are compared exactly and case-sensitively; for example, "FillRect" or any other
		// name gets no handler.
		if (name.compareTo("fillRect") == 0 && !isReadFillRect) {
			DrawingMLCTRelativeRectTagHandler handler = new DrawingMLCTRelativeRectTagHandler(
					getFactory());
			result = handler;
			handler.setParent(this);
			isReadFillRect = true;
		}
		return result;
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
		// The cast assumes the handler ending under fillRect is the relative-rectangle handler
		// created above, and start must already have set object.
		if (name.compareTo("fillRect") == 0)
			object.setFillRect((IDrawingMLImportCTRelativeRect) tagHandler
					.getObject());
	}

	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);

		object = getFactory().createCTStretchInfoProperties();
	}

}
