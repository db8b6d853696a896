/*
 * Receives an underline's line, either full line properties or a follow-text choice, through two
 * setters with empty bodies.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineLineFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineLine;

public class DrawingMLImportEGTextUnderlineLine extends DrawingMLImportObject implements IDrawingMLImportEGTextUnderlineLine {

	/**
	 * The parameters are split over two lines but, as in the sibling classes, are passed straight
	 * to the parent.
	 */
	public DrawingMLImportEGTextUnderlineLine(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * Line properties here, and the follow-text choice in the next setter, are both accepted
	 * without being stored.
	 */
	@Override
	public void setULn(IDrawingMLImportCTLineProperties uLn) {
	}

	@Override
	public void setULnTx(IDrawingMLImportCTTextUnderlineLineFollowText uLnTx) {
	}
}
