package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTAlphaModulateFixedEffect extends DrawingMLImportObject implements
		IDrawingMLImportCTAlphaModulateFixedEffect {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTAlphaModulateFixedEffect(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		// Only the factory and linker reach the base class, and this class keeps no field of its
		// own. setAmt discards its argument unread, so a null or any percentage value is accepted.
		// Calling it again, in any order, changes nothing.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect
	 * #setAmt
	 * (com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage
	 * )
	 */
	@Override
	public void setAmt(DrawingMLSTPositivePercentage v) {
		// DO NOTHING
	}
}
