/*
 * Builds a DrawingMLCTPresetColor model object during import from a color value plus color
 * transform children. setVal writes the value directly into the model. Each transform is handed to
 * the object linker with this holder and a null key.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetColorVal;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPresetColor
 */
public class DrawingMLImportCTPresetColor extends DrawingMLImportThemeObject<DrawingMLCTPresetColor> implements IDrawingMLImportCTPresetColor {
	public DrawingMLImportCTPresetColor(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPresetColor();
	}

	@Override
	public void setVal(DrawingMLSTPresetColorVal param) {
		getImplObject().setVal(param);
	}

	@Override
	public void addEGColorTransform(IDrawingMLImportEGColorTransform param) {
		// addEGColorTransform is an add, not a set. It may be called once per transform child, and
		// each call is a separate linker request.
		getObjectLinker().mergeProperties(this, param, null);
	}

}
