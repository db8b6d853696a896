/*
 * Collects how line segments are joined during DrawingML import: round, bevel or miter. The
 * constructor creates an empty DrawingMLEGLineJoinProperties model. Each setter forwards one
 * parsed join child to the object linker with this holder and a null third argument. The class
 * holds no fields of its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinBevel;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinRound;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineJoinProperties;

/**
 * egLineJoinProperties (ELEMENT_HOLDER)<br>
 *   - round (Round)<br>
 *   - bevel (Bevel)<br>
 *   - miter (Miter Line Join)<br>
 *   
 */
public class DrawingMLImportEGLineJoinProperties extends DrawingMLImportThemeObject<DrawingMLEGLineJoinProperties> 
                                           implements IDrawingMLImportEGLineJoinProperties{

	public DrawingMLImportEGLineJoinProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// Created eagerly so every later merge targets the same model instance for this holder.
		implObject = new DrawingMLEGLineJoinProperties();
	}
	
	/**
	 * bevel (Bevel)<br> 
	 */
	@Override
	public void setBevel(IDrawingMLImportCTLineJoinBevel bevel) {
		// Bevel has no dedicated logic here; the whole effect comes from the linker merging the
		// child into this holder.
		getObjectLinker().mergeProperties(this, bevel, null);
	}

	/**
	 * miter (Miter Line Join)<br> 
	 */
	@Override
	public void setMiter(IDrawingMLImportCTLineJoinMiterProperties miter) {
		// The miter child is passed on as received; this setter does not look at any of its
		// values.
		getObjectLinker().mergeProperties(this, miter, null);
	}

	/**
	 * round (Round)<br> 
	 */
	@Override
	public void setRound(IDrawingMLImportCTLineJoinRound round) {
		// Round join merged the same way. Invoking several join setters on one holder runs one
		// merge per call, in call order.
		getObjectLinker().mergeProperties(this, round, null);
	}

}
