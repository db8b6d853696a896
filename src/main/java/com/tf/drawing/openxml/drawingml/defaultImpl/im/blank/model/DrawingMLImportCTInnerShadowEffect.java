/*
 * Receives the blur radius, direction, distance and color choice of an inner shadow effect during
 * DrawingML import. All four setters are empty, so the values are dropped and the class keeps no
 * state of its own. Unlike the color transforms in the HSL color class, the color choice is not
 * handed to the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTInnerShadowEffect extends DrawingMLImportObject implements
		IDrawingMLImportCTInnerShadowEffect {

	/**
	 * Forwards the factory and linker unchanged to the base class constructor.
	 */
	public DrawingMLImportCTInnerShadowEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setBlurRad(DrawingMLSTPositiveCoordinate val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setDir(DrawingMLSTPositiveFixedAngle val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setDist(DrawingMLSTPositiveCoordinate val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setEGColorChoice(IDrawingMLImportEGColorChoice obj) {
	}

}
