/*
 * Receives the fill chosen for a line: gradient, none, pattern or solid. Only the solid fill is
 * acted on, by passing it to the object linker taken from the parent. The other three setters
 * leave the object unchanged.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineFillProperties;

public class DrawingMLImportEGLineFillProperties extends DrawingMLImportObject implements IDrawingMLImportEGLineFillProperties {

	/**
	 * Stores nothing itself; the linker handed to the parent is the one setSolidFill later reads
	 * back through getObjectLinker.
	 */
	public DrawingMLImportEGLineFillProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * Gradient settings arrive here, and no-fill and pattern settings at the next two setters;
	 * none of the three has any effect.
	 */
	@Override
	public void setGradFill(IDrawingMLImportCTGradientFillProperties gradFill) {
		
	}

	@Override
	public void setNoFill(IDrawingMLImportCTNoFillProperties noFill) {
		
	}

	@Override
	public void setPattFill(IDrawingMLImportCTPatternFillProperties pattFill) {
		
	}

	@Override
	public void setSolidFill(IDrawingMLImportCTSolidColorFillProperties solidFill) {
		// Asks the linker to merge the solid fill's properties into this object, with null as the
		// third argument; what the merge copies, and how a null solidFill is handled, is decided
		// by the linker.
		getObjectLinker().mergeProperties(this, solidFill, null);
	}

}
