/*
 * Takes the angle and position of a connection site during DrawingML import and throws both away,
 * so the site adds nothing to the imported result.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;

/**
 * Keeps no fields, so setAng and setPos may be called in any order, more than once, or with null,
 * and the object stays as constructed.
 */
public class DrawingMLImportCTConnectionSite extends DrawingMLImportObject implements IDrawingMLImportCTConnectionSite {

	/**
	 * The factory and linker are passed unchanged to the superclass and are not used again here.
	 */
	public DrawingMLImportCTConnectionSite(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite#setAng(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle)
	 */
	@Override
	public void setAng(DrawingMLSTAdjAngle value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite#setPos(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D)
	 */
	@Override
	public void setPos(IDrawingMLImportCTAdjPoint2D value) {
		// ignore
	}

}
