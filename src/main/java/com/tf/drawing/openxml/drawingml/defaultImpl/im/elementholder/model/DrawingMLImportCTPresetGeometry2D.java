/*
 * Builds a DrawingMLCTPresetGeometry2D model object during import from a shape-type value and a
 * guide-list child. setPrst stores the shape type directly in the model. setAvLst hands the guide
 * list to the object linker with this holder and a null key.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTShapeType;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPresetGeometry2D
 */
public class DrawingMLImportCTPresetGeometry2D extends DrawingMLImportThemeObject<DrawingMLCTPresetGeometry2D> implements
		IDrawingMLImportCTPresetGeometry2D {
	public DrawingMLImportCTPresetGeometry2D(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPresetGeometry2D();
	}

	@Override
	public void setAvLst(IDrawingMLImportCTGeomGuideList param) {
		// The guide list is a holder of its own rather than a simple value, which is why it goes
		// to the linker instead of getImplObject().
		getObjectLinker().mergeProperties(this, param, null);
	}

	@Override
	public void setPrst(DrawingMLSTShapeType param) {
		getImplObject().setPrst(param);
	}

}
