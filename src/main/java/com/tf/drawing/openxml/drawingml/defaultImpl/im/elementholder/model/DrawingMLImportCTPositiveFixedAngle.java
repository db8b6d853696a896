/*
 * Holds one angle value read during import in a DrawingMLCTPositiveFixedAngle model object. setVal
 * is the only setter and forwards its argument unchanged. Any range the type name suggests is not
 * checked here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPositiveFixedAngle
 */
public class DrawingMLImportCTPositiveFixedAngle extends DrawingMLImportThemeObject<DrawingMLCTPositiveFixedAngle> implements
		IDrawingMLImportCTPositiveFixedAngle {
	/**
	 * The constructor creates the model object right after super(...), so setVal can write to it
	 * as soon as the holder exists.
	 */
	public DrawingMLImportCTPositiveFixedAngle(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPositiveFixedAngle();
	}

	@Override
	public void setVal(DrawingMLSTPositiveFixedAngle param) {
		getImplObject().setVal(param);
	}

}
