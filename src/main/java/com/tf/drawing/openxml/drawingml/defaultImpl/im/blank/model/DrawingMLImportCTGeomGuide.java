package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideFormula;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTGeomGuide. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide
 */
public class DrawingMLImportCTGeomGuide extends DrawingMLImportObject implements IDrawingMLImportCTGeomGuide {

	/**
	 * Creates an instance of the blank implementation of the IDrawingMLImportCTGeomGuide.
	 * Is used if no implementation was given.
	 * 
	 * @param importObjectFactory the current importObjectFactory
	 * @param objectLinker the current object linker
	 */
	public DrawingMLImportCTGeomGuide(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		// setFmla and setName both discard their value, so this object keeps neither the formula
		// nor the guide name. Null is accepted for either without effect.
		super(importObjectFactory, objectLinker);
	}
	
	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide#setFmla
	 */
	public void setFmla(DrawingMLSTGeomGuideFormula fmla) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide#setName
	 */
	public void setName(DrawingMLSTGeomGuideName name) {
	}
}
