/*
 * Takes the hue, saturation and luminance values of an HSL effect during DrawingML import and
 * discards them. The three setters have empty bodies and the class declares no fields, so null or
 * repeated values change nothing and none of the values can be read back from this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTHSLEffect extends DrawingMLImportObject implements IDrawingMLImportCTHSLEffect {

	/**
	 * Forwards the factory and linker unchanged to the base class constructor, which keeps
	 * whatever state this object has.
	 */
	public DrawingMLImportCTHSLEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setHue(DrawingMLSTPositiveFixedAngle val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setLum(DrawingMLSTFixedPercentage val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setSat(DrawingMLSTFixedPercentage val) {
	}
}
