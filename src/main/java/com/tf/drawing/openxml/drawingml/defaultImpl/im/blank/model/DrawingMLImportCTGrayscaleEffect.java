/*
 * Gives DrawingML import an instance of the grayscale effect interface that adds no members of its
 * own, so all of its behavior comes from the base class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleEffect;

public class DrawingMLImportCTGrayscaleEffect extends DrawingMLImportObject implements
		IDrawingMLImportCTGrayscaleEffect {

	/**
	 * Forwards the factory and linker unchanged to the base class constructor.
	 */
	public DrawingMLImportCTGrayscaleEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

}
