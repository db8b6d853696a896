/*
 * Receives an effect container's effects, name and type during DrawingML import and keeps none of
 * them, so the container carries nothing into the imported result.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTEffectContainerType;

/**
 * addEGEffect stores nothing, so the container holds no effects however many are added. setName
 * and setType also drop their values, so name and type stay unset whatever the input, null
 * included.
 */
public class DrawingMLImportCTEffectContainer extends DrawingMLImportObject implements IDrawingMLImportCTEffectContainer {
	
	/**
	 * The factory and linker go straight to the superclass; the methods here do not use them.
	 */
	public DrawingMLImportCTEffectContainer(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer#addEGEffect(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffect)
	 */
	@Override
	public void addEGEffect(IDrawingMLImportEGEffect value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer#setName(java.lang.String)
	 */
	@Override
	public void setName(String value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer#setType(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTEffectContainerType)
	 */
	@Override
	public void setType(DrawingMLSTEffectContainerType value) {
		// ignore
	}

}
