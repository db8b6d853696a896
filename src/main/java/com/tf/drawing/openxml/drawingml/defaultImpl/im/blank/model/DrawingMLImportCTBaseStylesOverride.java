package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTBaseStylesOverride extends DrawingMLImportObject implements
		IDrawingMLImportCTBaseStylesOverride {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTBaseStylesOverride(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		// Only the factory and linker go to the base class, and this class keeps no state of its
		// own. setClrScheme, setFontScheme and setFmtScheme all discard their argument without
		// reading it. Null is accepted, call order does not matter, and repeated overrides leave
		// nothing behind on this object.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStylesOverride
	 * #setClrScheme
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme
	 * )
	 */
	@Override
	public void setClrScheme(IDrawingMLImportCTColorScheme v) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStylesOverride
	 * #setFmtScheme
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix
	 * )
	 */
	@Override
	public void setFmtScheme(IDrawingMLImportCTStyleMatrix v) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStylesOverride
	 * #setFontScheme
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme)
	 */
	@Override
	public void setFontScheme(IDrawingMLImportCTFontScheme v) {
		// DO NOTHING
	}
}
