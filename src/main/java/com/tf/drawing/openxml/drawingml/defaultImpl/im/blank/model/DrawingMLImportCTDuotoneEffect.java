/*
 * Receives the colour choices of a duotone effect during DrawingML import and discards each one,
 * so the effect ends with no colours.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

/**
 * addEGColorChoice keeps no count and no list, so one call, two calls or a null argument all leave
 * the object as it was.
 */
public class DrawingMLImportCTDuotoneEffect extends DrawingMLImportObject implements IDrawingMLImportCTDuotoneEffect {
	
	public DrawingMLImportCTDuotoneEffect(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect#addEGColorChoice(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice)
	 */
	@Override
	public void addEGColorChoice(IDrawingMLImportEGColorChoice value) {
		// ignore
	}

}
