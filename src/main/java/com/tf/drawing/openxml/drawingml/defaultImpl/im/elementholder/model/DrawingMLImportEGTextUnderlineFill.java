/*
 * Collects the underline fill of text during DrawingML import: either a fill wrapped in a group or
 * following the text fill. The constructor creates an empty DrawingMLEGTextUnderlineFill model.
 * Each setter forwards its child to the object linker with this holder and a null third argument.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextUnderlineFill;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineFill;

/**
 * Extends the same generic base as the other element holders, typed to its own model class.
 */
public class DrawingMLImportEGTextUnderlineFill extends DrawingMLImportThemeObject<DrawingMLEGTextUnderlineFill>
											 implements IDrawingMLImportEGTextUnderlineFill{

	public DrawingMLImportEGTextUnderlineFill(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// Assigned before any setter can run, so the linker always has a model behind this holder.
		implObject = new DrawingMLEGTextUnderlineFill();
	}

	/**
	 * uFill<br> 
	 * @param fill
	 */
	@Override
	public void setUFill(IDrawingMLImportCTTextUnderlineFillGroupWrapper fill) {
		// The wrapper child is merged as one object; the fill it wraps is not unpacked here.
		getObjectLinker().mergeProperties(this, fill, null);
	}
	
	/**
	 * uFillTx<br> 
	 * @param fill
	 */
	@Override
	public void setUFillTx(IDrawingMLImportCTTextUnderlineFillFollowText fill) {
		// "Follow text" is merged exactly like an explicit fill. If both setters run, both merges
		// happen, in call order.
		getObjectLinker().mergeProperties(this, fill, null);
	}

}
