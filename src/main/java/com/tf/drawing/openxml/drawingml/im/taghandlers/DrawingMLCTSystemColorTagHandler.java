/*
 * Builds a system-colour model object. start reads val and lastClr, and each child that the
 * colour-transform group recognizes is passed to the object through addEGColorTransform.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;

import org.xml.sax.Attributes;

public class DrawingMLCTSystemColorTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTSystemColor> {

	public DrawingMLCTSystemColorTagHandler(
			IDrawingMLImportObjectFactory OMFactory) {
		super(OMFactory);
	}

	@Override
	public DrawingMLTagHandler<?> getNewHandler(String name) {
		// A fresh group handler is made for every child and there is no read-once flag, so any
		// number of transforms is accepted.
		DrawingMLEGColorTransformTagHandler handler = new DrawingMLEGColorTransformTagHandler(
				getFactory());
		DrawingMLTagHandler<?> result = handler.getHandler(name);
		if (result != null) {
			handler.setParent(this);
			// The group is started under the name notifyElementEnd checks, while the returned
			// inner handler parses the child itself.
			handler.start("_EG_ColorTransform", null);
		} else {
			result = null;
		}

		return result;
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
		if (name.compareTo("_EG_ColorTransform") == 0)
			object
					.addEGColorTransform((IDrawingMLImportEGColorTransform) tagHandler
							.getObject());
	}

	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);

		object = getFactory().createCTSystemColor();

		// val goes through the system colour value parser and lastClr through
		// DrawingMLSTHexBinary3TagHandler; either attribute may be absent.
		if (attrs.getValue("val") != null)
			object
					.setVal(DrawingMLSTSystemColorValTagHandler
							.createObjectFromString(attrs.getValue("val")));
		if (attrs.getValue("lastClr") != null)
			object
					.setLastClr(DrawingMLSTHexBinary3TagHandler
							.createObjectFromString(attrs.getValue("lastClr")));
	}

}
