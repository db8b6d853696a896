/*
 * Receives a text body's 3D setting, either flat text or a 3D shape, through two setters that keep
 * neither value.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFlatText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGText3D;

public class DrawingMLImportEGText3D extends DrawingMLImportObject implements IDrawingMLImportEGText3D {

	/**
	 * Passes factory and linker up unchanged.
	 */
	public DrawingMLImportEGText3D(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * Flat text here, and shape 3D below, are accepted and dropped, so a null argument is handled
	 * the same as any other.
	 */
	@Override
	public void setFlatTx(IDrawingMLImportCTFlatText flatTx) {
		
	}

	@Override
	public void setSp3d(IDrawingMLImportCTShape3D sp3d) {
		
	}


}
