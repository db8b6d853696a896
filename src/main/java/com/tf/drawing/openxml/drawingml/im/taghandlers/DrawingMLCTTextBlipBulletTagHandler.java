/*
 * Builds a picture-bullet model object. start creates it, getNewHandler hands the first blip child
 * to a blip handler, and notifyElementEnd stores the resulting blip on the object.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBlipBullet;

import org.xml.sax.Attributes;

/**
 * CT_TextBlipBullet
 */
public class DrawingMLCTTextBlipBulletTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTTextBlipBullet> {

	/**
	 * Set after the first blip, so a second blip element is ignored and the first one is kept.
	 */
	private boolean isReadBlip = false;

	public DrawingMLCTTextBlipBulletTagHandler(
			IDrawingMLImportObjectFactory OMFactory) {
		super(OMFactory);
	}

	@Override
	public DrawingMLTagHandler<?> getNewHandler(String name) {
		DrawingMLTagHandler<?> result = null;

		if (name.compareTo("blip") == 0 && !isReadBlip) {
			DrawingMLCTBlipTagHandler handler = new DrawingMLCTBlipTagHandler(
					getFactory());
			result = handler;
			handler.setParent(this);
			isReadBlip = true;
		}

		return result;
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
		// The cast assumes the handler ending under the name blip is the DrawingMLCTBlipTagHandler
		// created above, and start must have run, since only start assigns object.
		if (name.compareTo("blip") == 0)
			object.setBlip((IDrawingMLImportCTBlip) tagHandler.getObject());
	}

	/**
	 * CT_TextBlipBullet
	 */
	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);

		object = getFactory().createCTTextBlipBullet();
	}

}
