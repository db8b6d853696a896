/*
 * Import object for a gamma transform with no members beyond the public constructor, which passes
 * the factory and linker to the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGammaTransform;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTGammaTransform. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGammaTransform
 */
public class DrawingMLImportCTGammaTransform extends DrawingMLImportObject implements IDrawingMLImportCTGammaTransform {

	/**
	 * Unlike the empty element class, this takes a factory and linker from the caller instead of
	 * passing null.
	 */
	public DrawingMLImportCTGammaTransform(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
	}

}
