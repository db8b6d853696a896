/*
 * Gives DrawingML import an instance of the group fill properties interface that declares nothing
 * beyond a constructor, so all of its behavior is inherited from the base class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupFillProperties;

public class DrawingMLImportCTGroupFillProperties extends DrawingMLImportObject implements
		IDrawingMLImportCTGroupFillProperties {

	/**
	 * Forwards the factory and linker unchanged to the base class constructor.
	 */
	public DrawingMLImportCTGroupFillProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

}
