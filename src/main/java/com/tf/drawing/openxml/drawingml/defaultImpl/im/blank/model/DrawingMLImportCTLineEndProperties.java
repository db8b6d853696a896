/*
 * Accepts the length, type and width of a line end during DrawingML import and discards all three,
 * because each setter has an empty body and the class declares no fields. Null or repeated values
 * therefore leave the object unchanged, and none of them can be read back from this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndLength;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndWidth;

public class DrawingMLImportCTLineEndProperties extends DrawingMLImportObject implements
		IDrawingMLImportCTLineEndProperties {

	/**
	 * Forwards the factory and linker unchanged to the base class constructor.
	 */
	public DrawingMLImportCTLineEndProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setLen(DrawingMLSTLineEndLength val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setType(DrawingMLSTLineEndType val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setW(DrawingMLSTLineEndWidth val) {
	}
}
