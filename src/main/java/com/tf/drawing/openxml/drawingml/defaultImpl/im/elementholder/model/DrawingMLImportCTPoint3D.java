/*
 * Stores a 3D point read during import in a DrawingMLCTPoint3D model object created by the
 * constructor. setX, setY and setZ each forward their coordinate straight to the matching model
 * setter. Unlike the child-element holders, none of them goes through the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPoint3D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint3D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPoint3D
 */
public class DrawingMLImportCTPoint3D extends DrawingMLImportThemeObject<DrawingMLCTPoint3D> implements IDrawingMLImportCTPoint3D {
	public DrawingMLImportCTPoint3D(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPoint3D();
	}

	@Override
	public void setX(DrawingMLSTCoordinate param) {
		getImplObject().setX(param);
	}

	@Override
	public void setY(DrawingMLSTCoordinate param) {
		getImplObject().setY(param);
	}

	@Override
	public void setZ(DrawingMLSTCoordinate param) {
		// This is the same pass-through as setX and setY: the argument is handed on without a null
		// check.
		getImplObject().setZ(param);
	}

}
