/*
 * Receives the 2D transform of a shape group during DrawingML import (offset, extent, child
 * offset, child extent, horizontal and vertical flips, and rotation) and stores none of it,
 * because each of the seven setters has an empty body. Callers may therefore invoke the setters in
 * any order, any number of times, or with null, and the object's state stays as the base class
 * left it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

public class DrawingMLImportCTGroupTransform2D extends DrawingMLImportObject implements
		IDrawingMLImportCTGroupTransform2D {

	/**
	 * Hands the factory and linker unchanged to the base class; no setter here uses them.
	 */
	public DrawingMLImportCTGroupTransform2D(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setChExt(IDrawingMLImportCTPositiveSize2D chExt) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setChOff(IDrawingMLImportCTPoint2D chOff) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setExt(IDrawingMLImportCTPositiveSize2D val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFlipH(Boolean fh) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFlipV(Boolean fv) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setOff(IDrawingMLImportCTPoint2D val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setRot(DrawingMLSTAngle r) {
	}
}
