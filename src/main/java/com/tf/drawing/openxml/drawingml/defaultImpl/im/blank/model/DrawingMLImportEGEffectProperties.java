/*
 * Blank import target for the choice between an effect container and an effect list: both setters
 * accept their value and store nothing, so neither the DAG form nor the list form of effects is
 * kept by this class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;

/**
 * Effect Collection Or Effect Container
 */
public class DrawingMLImportEGEffectProperties extends DrawingMLImportObject 
	implements IDrawingMLImportEGEffectProperties {
	
	/**
	 * Only hands the collaborators to the superclass.
	 */
	public DrawingMLImportEGEffectProperties(IDrawingMLImportObjectFactory objectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}
	
	@Override
	public void setEffectDag(IDrawingMLImportCTEffectContainer value) {
		
	}
	
	@Override
	public void setEffectLst(IDrawingMLImportCTEffectList value) {
		
	}
}
