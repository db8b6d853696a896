/*
 * Takes the way a line's corners are joined, bevel, miter or round, through three setters that
 * each have an empty body. Calling them in any order, or any number of times, leaves the object as
 * it was built.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinBevel;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinRound;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineJoinProperties;

public class DrawingMLImportEGLineJoinProperties extends DrawingMLImportObject implements IDrawingMLImportEGLineJoinProperties {

	/**
	 * Forwards both collaborators to the parent; no other setup is done.
	 */
	public DrawingMLImportEGLineJoinProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * Bevel joins here, and miter and round joins below, are accepted without being stored or
	 * passed on.
	 */
	@Override
	public void setBevel(IDrawingMLImportCTLineJoinBevel bevel) {
	}

	@Override
	public void setMiter(IDrawingMLImportCTLineJoinMiterProperties miter) {
	}

	@Override
	public void setRound(IDrawingMLImportCTLineJoinRound round) {
	}

}
