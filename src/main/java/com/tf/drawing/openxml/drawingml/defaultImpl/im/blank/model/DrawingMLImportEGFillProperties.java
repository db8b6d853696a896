/*
 * Import target for the fill collection in which only a solid colour fill has an effect.
 * setSolidFill passes this object and the fill to the object linker's mergeProperties with a null
 * third argument, while the blip, gradient, group, no-fill and pattern setters discard their
 * value. With no field of its own, this class holds no result of the merge.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

/**
 * Fill Collection
 */
public class DrawingMLImportEGFillProperties extends DrawingMLImportObject 
	implements IDrawingMLImportEGFillProperties {
	
	/**
	 * Forwards both collaborators to the superclass; setSolidFill reaches the linker later through
	 * getObjectLinker.
	 */
	public DrawingMLImportEGFillProperties(IDrawingMLImportObjectFactory objectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}
	
	@Override
	public void setBlipFill(IDrawingMLImportCTBlipFillProperties value) {
		
	}
	
	@Override
	public void setGradFill(IDrawingMLImportCTGradientFillProperties value) {
		
	}
	
	@Override
	public void setGrpFill(IDrawingMLImportCTGroupFillProperties value) {
		
	}
	
	/**
	 * An explicit no-fill is dropped like the other non-solid fills, so it cannot be told apart
	 * from an absent fill here.
	 */
	@Override
	public void setNoFill(IDrawingMLImportCTNoFillProperties value) {
		
	}
	
	@Override
	public void setPattFill(IDrawingMLImportCTPatternFillProperties value) {
		
	}
	
	@Override
	public void setSolidFill(IDrawingMLImportCTSolidColorFillProperties value) {
		getObjectLinker().mergeProperties(this, value, null);
	}
}
