/*
 * Receives the id and index of a connection during DrawingML import and drops both, so nothing
 * from the element reaches the imported result.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnection;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId;

/**
 * Declares no fields, so calls to setId and setIdx in any order, repeated, or with null leave the
 * object exactly as it was built.
 */
public class DrawingMLImportCTConnection extends DrawingMLImportObject implements IDrawingMLImportCTConnection {

	/**
	 * Both collaborators go straight to the superclass; this class reads neither of them.
	 */
	public DrawingMLImportCTConnection(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}
	
	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnection#setId(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId)
	 */
	@Override
	public void setId(DrawingMLSTDrawingElementId value) {
		//ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnection#setIdx(java.lang.Integer)
	 */
	@Override
	public void setIdx(Integer value) {
		// ignore		
	}

}
