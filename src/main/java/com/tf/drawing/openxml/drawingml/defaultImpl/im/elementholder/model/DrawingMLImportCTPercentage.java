/*
 * Holds one percentage value read during import in a DrawingMLCTPercentage model object that the
 * constructor creates. setVal is the single entry point and writes the value directly into that
 * object without going through the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPercentage;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * impl class of element .his impl prxoy skeleton Object.see IDrawingMLImportCTPercentage
 */
public class DrawingMLImportCTPercentage extends DrawingMLImportThemeObject<DrawingMLCTPercentage> implements IDrawingMLImportCTPercentage {
	/**
	 * The model object is assigned only after super(...) returns, so it is still unset while the
	 * superclass constructor runs.
	 */
	public DrawingMLImportCTPercentage(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPercentage();
	}

	@Override
	public void setVal(DrawingMLSTPercentage param) {
		getImplObject().setVal(param);
	}

}
