/*
 * Collects a bevel's attributes during DrawingML import and writes each one straight into a
 * DrawingMLCTBevel model that the constructor creates. The holder keeps no values of its own, and
 * the factory and linker are only passed up to the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBevel;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBevel;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBevelPresetType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

public class DrawingMLImportCTBevel extends DrawingMLImportThemeObject<DrawingMLCTBevel>
		implements IDrawingMLImportCTBevel {

	/* constructors */
	public DrawingMLImportCTBevel(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		// The model is assigned only after the super call returns, so it cannot be used while the
		// superclass constructor runs; every setter below writes into this instance.
		implObject = new DrawingMLCTBevel();
	}

	public void setH(DrawingMLSTPositiveCoordinate h) {
		getImplObject().setH(h);
	}

	public void setPrst(DrawingMLSTBevelPresetType prst) {
		getImplObject().setPrst(prst);
	}

	public void setW(DrawingMLSTPositiveCoordinate w) {
		getImplObject().setW(w);
	}

}
