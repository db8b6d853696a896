/*
 * Import object for a fill overlay effect: fill properties are handed, with this object, to the
 * linker's mergeProperties, while the blend mode given to setBlend is discarded. No state is kept
 * here, so the linker passed at construction is the only way data from this object goes anywhere.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlendMode;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTFillOverlayEffect. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect
 */
public class DrawingMLImportCTFillOverlayEffect extends DrawingMLImportObject implements IDrawingMLImportCTFillOverlayEffect {

	/**
	 * Constructor 
	 * @param importObjectFactory import object factory
	 * @param objectLinker import object linker
	 */
	public DrawingMLImportCTFillOverlayEffect(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		// The linker stored here is the one that setEGFillProperties fetches later.
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect#setBlend(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlendMode)
	 */
	public void setBlend(DrawingMLSTBlendMode blend) {

	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect#setEGFillProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties)
	 */
	public void setEGFillProperties(IDrawingMLImportEGFillProperties egFillProperties) {
		// Merges with a null third argument, the same call that DrawingMLImportCTFillEffect makes.
		getObjectLinker().mergeProperties(this, egFillProperties, null);
	}
}
