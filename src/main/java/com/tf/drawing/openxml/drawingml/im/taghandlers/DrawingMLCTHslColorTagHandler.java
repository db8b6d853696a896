/*
 * Reads an HSL color element. start creates the model object and converts hue, sat and lum. Any
 * child that the color-transform group handler recognises is parsed through a new group handler,
 * whose result is added to the color's transforms when an end arrives under the group name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;

import org.xml.sax.Attributes;

/**
 * <a:hslClr>
 * </a:hslClr>
 *       HSL Color Model tag handler
 * <complexType name="CT_HslColor">
 * </complexType>
 */
public class DrawingMLCTHslColorTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTHslColor> {

	public DrawingMLCTHslColorTagHandler(IDrawingMLImportObjectFactory iutils) {
		super(iutils);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler result = null;
		// A new group handler is made for each child name asked about, so each transform child
		// gets its own group object.
		DrawingMLEGColorTransformTagHandler colorTransform = new DrawingMLEGColorTransformTagHandler(getFactory());
		// getHandler returns the child handler, or null when the group handler does not recognise
		// the name; that result is passed straight back.
		result = colorTransform.getHandler(name);
		if (result != null) {
			// The group handler itself, not the returned child handler, is parented to this
			// handler. It is then started with null attributes under the name
			// "_EG_ColorTransform", the only name notifyElementEnd reacts to.
			colorTransform.setParent(this);
			colorTransform.start("_EG_ColorTransform", null);
		}
		return result;
	}


	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		if ((name.compareTo("_EG_ColorTransform") == 0)) { // element
			// Each end reported under the group name adds one more transform rather than replacing
			// a previous one.
			object.addEGColorTransform((IDrawingMLImportEGColorTransform) handler.getObject());
		}
	}


	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		// element
		object = getFactory().createCTHslColor();
        if (attributes.getValue("hue") != null) // att
        	object.setHue(DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString(attributes.getValue("hue")));
        // Unlike the HSL effect handler, sat and lum here go through the plain percentage
        // converter, not the fixed-percentage one.
        if (attributes.getValue("sat") != null) // att
        	object.setSat(DrawingMLSTPercentageTagHandler.createObjectFromString(attributes.getValue("sat")));
        if (attributes.getValue("lum") != null) // att
        	object.setLum(DrawingMLSTPercentageTagHandler.createObjectFromString(attributes.getValue("lum")));
	}

}
