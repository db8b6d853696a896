/*
 * Holds one percentage value read during import in a DrawingMLCTPositiveFixedPercentage model
 * object. Its single setter writes the value straight into that object. No range check happens in
 * this class, and the object linker is not involved.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPositiveFixedPercentage
 */
public class DrawingMLImportCTPositiveFixedPercentage extends DrawingMLImportThemeObject<DrawingMLCTPositiveFixedPercentage> implements
		IDrawingMLImportCTPositiveFixedPercentage {
	public DrawingMLImportCTPositiveFixedPercentage(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPositiveFixedPercentage();
	}

	@Override
	public void setVal(DrawingMLSTPositiveFixedPercentage param) {
		// The argument is passed through as received, including null. Any check on the value is
		// left to the simple type or to the model.
		getImplObject().setVal(param);
	}

}
