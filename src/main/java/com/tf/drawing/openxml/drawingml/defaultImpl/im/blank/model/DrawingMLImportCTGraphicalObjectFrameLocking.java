/*
 * Accepts the locking flags and extension list of a graphical object frame during DrawingML import
 * and keeps none of them. Every setter has an empty body, so no field is written, and null or
 * repeated arguments have no effect. The class only gives the importer an object of the expected
 * interface type to call.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

public class DrawingMLImportCTGraphicalObjectFrameLocking extends DrawingMLImportObject implements
		IDrawingMLImportCTGraphicalObjectFrameLocking {

	/**
	 * Passes the factory and linker straight to the base class; none of the setters here reads
	 * either of them.
	 */
	public DrawingMLImportCTGraphicalObjectFrameLocking(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setNoChangeAspect(Boolean b) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setNoDrilldown(Boolean b) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setNoGrp(Boolean b) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setNoMove(Boolean b) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setNoResize(Boolean b) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setNoSelect(Boolean b) {
	}
}
