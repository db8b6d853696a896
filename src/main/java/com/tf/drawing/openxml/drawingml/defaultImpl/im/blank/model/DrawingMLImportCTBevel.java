package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBevel;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBevelPresetType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTBevel extends DrawingMLImportObject implements IDrawingMLImportCTBevel {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTBevel(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		// The base class receives the factory and linker, and no fields are added here. setW, setH
		// and setPrst each drop their argument unread. Null or any width, height or preset is
		// accepted in any order, and a reader of this object sees the same state before and after
		// those calls.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBevel#setH
	 * (com.tf
	 * .drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate)
	 */
	public void setH(DrawingMLSTPositiveCoordinate value) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBevel#setPrst
	 * (com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBevelPresetType)
	 */
	public void setPrst(DrawingMLSTBevelPresetType value) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBevel#setW
	 * (com.tf
	 * .drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate)
	 */
	public void setW(DrawingMLSTPositiveCoordinate value) {
		// DO NOTHING
	}
}
