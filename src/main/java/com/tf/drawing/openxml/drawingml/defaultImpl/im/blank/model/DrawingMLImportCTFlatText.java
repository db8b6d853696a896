/*
 * Import object for flat text whose only setter, setZ, discards the coordinate it is given, so the
 * object holds nothing beyond what the superclass keeps.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFlatText;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTFlatText. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFlatText
 */
public class DrawingMLImportCTFlatText extends DrawingMLImportObject implements IDrawingMLImportCTFlatText {

	/**
	 * Passes the factory and linker to the superclass unchanged; this class never reads them.
	 */
	public DrawingMLImportCTFlatText(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFlatText#setZ(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate)
	 */
	public void setZ(DrawingMLSTCoordinate z) {
	}
}
