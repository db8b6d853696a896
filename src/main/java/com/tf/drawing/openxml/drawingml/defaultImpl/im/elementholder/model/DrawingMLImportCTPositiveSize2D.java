/*
 * Records a width and height read during import in a DrawingMLCTPositiveSize2D model object. setCx
 * and setCy each pass their coordinate straight to the matching model setter. The holder adds no
 * checks and does not involve the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPositiveSize2D
 */
public class DrawingMLImportCTPositiveSize2D extends DrawingMLImportThemeObject<DrawingMLCTPositiveSize2D> implements
		IDrawingMLImportCTPositiveSize2D {
	public DrawingMLImportCTPositiveSize2D(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPositiveSize2D();
	}

	@Override
	public void setCx(DrawingMLSTPositiveCoordinate param) {
		// Each dimension is set on its own. If a holder only ever gets setCx, the model keeps
		// whatever cy it starts with.
		getImplObject().setCx(param);
	}

	@Override
	public void setCy(DrawingMLSTPositiveCoordinate param) {
		getImplObject().setCy(param);
	}

}
