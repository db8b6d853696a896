/*
 * Holds one dash-style value read during import in a DrawingMLCTPresetLineDashProperties model
 * object created by the constructor. setVal is the only setter and passes the value straight to
 * the model without touching the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetLineDashVal;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPresetLineDashProperties
 */
public class DrawingMLImportCTPresetLineDashProperties extends DrawingMLImportThemeObject<DrawingMLCTPresetLineDashProperties> implements
		IDrawingMLImportCTPresetLineDashProperties {
	public DrawingMLImportCTPresetLineDashProperties(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPresetLineDashProperties();
	}

	@Override
	public void setVal(DrawingMLSTPresetLineDashVal param) {
		// The value is forwarded unchanged, so a null argument reaches the model setter as null.
		getImplObject().setVal(param);
	}

}
