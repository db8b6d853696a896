/*
 * Import object for a fill effect that keeps no state of its own. When fill properties arrive, it
 * hands them, together with itself, to the object linker supplied at construction, and that linker
 * does the merging.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTFillEffect. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillEffect
 */
public class DrawingMLImportCTFillEffect extends DrawingMLImportObject
	implements IDrawingMLImportCTFillEffect {

	/**
	 * Stores the factory and linker through the superclass; setEGFillProperties later depends on
	 * that linker.
	 */
	public DrawingMLImportCTFillEffect(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillEffect#setEGFillProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties)
	 */
	public void setEGFillProperties(IDrawingMLImportEGFillProperties egFillProperties) {
		IDrawingMLImportObjectLinker objectLinker = this.getObjectLinker();
		// The third argument is passed as null, and what the merge does is left to the linker.
		objectLinker.mergeProperties(this, egFillProperties, null);
	}

}
