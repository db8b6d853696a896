/*
 * Holds one percentage value read during import in a DrawingMLCTPositivePercentage model object
 * created by the constructor. setVal is its only setter and copies the value straight into that
 * object, with no check and no linker call.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPositivePercentage
 */
public class DrawingMLImportCTPositivePercentage extends DrawingMLImportThemeObject<DrawingMLCTPositivePercentage> implements
		IDrawingMLImportCTPositivePercentage {
	/**
	 * The model object is set only after super(...) returns, so it is still unset while the
	 * superclass constructor runs.
	 */
	public DrawingMLImportCTPositivePercentage(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPositivePercentage();
	}

	@Override
	public void setVal(DrawingMLSTPositivePercentage param) {
		getImplObject().setVal(param);
	}

}
