/*
 * Import object for a font reference: setIdx drops the font collection index and setEGColorChoice
 * drops the color choice, so neither the referenced font nor its color is recorded here. Any call
 * order, and null for either argument, leaves the object as it was constructed.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFontCollectionIndex;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTFontReference. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference
 */
public class DrawingMLImportCTFontReference extends DrawingMLImportObject implements IDrawingMLImportCTFontReference {

	/**
	 * Constructor 
	 * @param importObjectFactory import object factory
	 * @param objectLinker import object linker
	 */
	public DrawingMLImportCTFontReference(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		// Only forwards the factory and linker to the superclass; neither setter uses them.
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference#setEGColorChoice(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice)
	 */
	public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference#setIdx(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFontCollectionIndex)
	 */
	public void setIdx(DrawingMLSTFontCollectionIndex dmlstFontCollectionIndex) {
	}

}
