/*
 * Collects pattern-fill data during import into a DrawingMLCTPatternFillProperties model object.
 * setPrst writes its value straight into that object. Both color children go to the object linker
 * together with this holder and a key string, and the linker decides how they reach the model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetPatternVal;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPatternFillProperties
 */
public class DrawingMLImportCTPatternFillProperties extends DrawingMLImportThemeObject<DrawingMLCTPatternFillProperties> implements
		IDrawingMLImportCTPatternFillProperties {
	public DrawingMLImportCTPatternFillProperties(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPatternFillProperties();
	}

	@Override
	public void setPrst(DrawingMLSTPresetPatternVal param) {
		getImplObject().setPrst(param);
	}

	@Override
	public void setFgClr(IDrawingMLImportCTColor param) {
		// Both color setters pass the same color type to the same linker call. So the key "fgClr"
		// here and "bgClr" in setBgClr are all that tells the two apart; keep them unchanged.
		getObjectLinker().mergeProperties(this, param, "fgClr");
	}

	@Override
	public void setBgClr(IDrawingMLImportCTColor param) {
		getObjectLinker().mergeProperties(this, param, "bgClr");
	}

}
