/*
 * Represents an HSL color during DrawingML import. The hue, saturation and luminance setters
 * ignore their arguments. Each color transform that is added is handed to the object linker from
 * the base class, which merges it into this color object. Of the imported data, only the
 * transforms reach anything beyond this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTHslColor extends DrawingMLImportObject implements IDrawingMLImportCTHslColor {

	/**
	 * Passes the factory and linker unchanged to the base class; the linker is used again when
	 * color transforms are added.
	 */
	public DrawingMLImportCTHslColor(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addEGColorTransform(IDrawingMLImportEGColorTransform obj) {
		// Delegates to the base class's object linker, with this color as the first argument, the
		// added transform as the second, and null as the third.
		this.getObjectLinker().mergeProperties(this, obj, null);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setHue(DrawingMLSTPositiveFixedAngle val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setLum(DrawingMLSTPercentage val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setSat(DrawingMLSTPercentage val) {
	}
}
