/*
 * Import object for a glow effect: setRad drops the radius and setEGColorChoice drops the color,
 * so neither is stored or reaches the linker. Unlike the fill effects, this class never calls
 * mergeProperties, so a color choice given to it goes nowhere.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTGlowEffect. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect
 */
public class DrawingMLImportCTGlowEffect extends DrawingMLImportObject implements IDrawingMLImportCTGlowEffect {

	/**
	 * Constructor 
	 * @param importObjectFactory import object factory
	 * @param objectLinker import object linker
	 */
	public DrawingMLImportCTGlowEffect(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		// Stores nothing itself; the factory and linker go only to the superclass.
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect#setRad(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate)
	 */
	public void setRad(DrawingMLSTPositiveCoordinate rad) {

	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect#setEGColorChoice(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice)
	 */
	public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {
	}
}
