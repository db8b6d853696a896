/*
 * Stores a 2D point read during import in a DrawingMLCTPoint2D model object created by the
 * constructor. setX and setY each forward their coordinate directly to the matching model setter.
 * Nothing here ties the two calls together, and neither touches the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPoint2D
 */
public class DrawingMLImportCTPoint2D extends DrawingMLImportThemeObject<DrawingMLCTPoint2D> implements IDrawingMLImportCTPoint2D {
	/**
	 * The model object exists as soon as construction ends, so setX and setY can write to it right
	 * away.
	 */
	public DrawingMLImportCTPoint2D(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPoint2D();
	}

	@Override
	public void setX(DrawingMLSTCoordinate param) {
		getImplObject().setX(param);
	}

	@Override
	public void setY(DrawingMLSTCoordinate param) {
		getImplObject().setY(param);
	}

}
