/*
 * Handles an HSL effect element that has attributes but no children. start creates the model
 * object through the factory and converts hue, sat and lum when they are present. getNewHandler
 * returns null for every child name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHSLEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTHSLEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTHSLEffect> {

	public DrawingMLCTHSLEffectTagHandler(IDrawingMLImportObjectFactory iutils) {
		super(iutils);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		// No child names are recognised, so every child gets null.
		return null;
	}


	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		// element
		object = getFactory().createCTHSLEffect();
        // hue uses the positive fixed angle converter, while sat and lum use the fixed percentage
        // converter. An absent attribute leaves its setter uncalled.
        if (attributes.getValue("hue") != null) // att
        	object.setHue(DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString(attributes.getValue("hue")));
        if (attributes.getValue("sat") != null) // att
        	object.setSat(DrawingMLSTFixedPercentageTagHandler.createObjectFromString(attributes.getValue("sat")));
        if (attributes.getValue("lum") != null) // att
        	object.setLum(DrawingMLSTFixedPercentageTagHandler.createObjectFromString(attributes.getValue("lum")));
	}

}
