/*
 * Stands for a color during import and receives one color choice through its single setter.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

/**
 * Represents the `CT_Color` complex type.
 * This is import part
 */
public class DrawingMLImportCTColor extends DrawingMLImportObject implements IDrawingMLImportCTColor {

	public DrawingMLImportCTColor(IDrawingMLImportObjectFactory blankObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(blankObjectFactory, objectLinker);
	}

	/**
	 * The color choice is neither stored nor forwarded to the linker, so a color passed here
	 * carries no value onward.
	 */
	@Override
	public void setEGColorChoice(IDrawingMLImportEGColorChoice value) {}

}
