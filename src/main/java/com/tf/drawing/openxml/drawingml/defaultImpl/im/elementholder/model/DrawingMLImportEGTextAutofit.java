/*
 * Collects how text fits its shape during DrawingML import. The three choices are no autofit,
 * normal autofit and shape-size autofit. The constructor builds an empty DrawingMLEGTextAutofit
 * model. Each setter forwards its parsed child to the object linker with this holder and a null
 * third argument. The holder keeps no flag recording which choice was made.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextAutofit;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNormalAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextShapeAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextAutofit;

/**
 * eg -a_EG_TextAutofit (ELEMENT_HOLDER)<br>
 *   - noAutofit (No AutoFit)
 *   - normAutofit (Normal AutoFit)
 *   - spAutoFit (Shape Size AutoFit)
 *   
 */
public class DrawingMLImportEGTextAutofit extends DrawingMLImportThemeObject<DrawingMLEGTextAutofit> 
                                           implements IDrawingMLImportEGTextAutofit{

	public DrawingMLImportEGTextAutofit(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// The model is in place before setters run, since every setter passes this holder to the
		// linker.
		implObject = new DrawingMLEGTextAutofit();
	}
	
	/**
	 * noAutofit (No AutoFit)<br> 
	 */
	@Override
	public void setNoAutofit(IDrawingMLImportCTTextNoAutofit noAutofit) {
		// "No autofit" is still an explicit child and is merged, not ignored, so the linker can
		// tell it apart from an absent autofit element.
		getObjectLinker().mergeProperties(this, noAutofit, null);
	}

	/**
	 * normAutofit (Normal AutoFit)<br> 
	 */
	@Override
	public void setNormAutofit(IDrawingMLImportCTTextNormalAutofit normAutofit) {
		// Normal autofit may carry its own values, but they are read by the linker, not here.
		getObjectLinker().mergeProperties(this, normAutofit, null);
	}

	/**
	 * spAutoFit (Shape Size AutoFit)<br> 
	 */
	@Override
	public void setSpAutoFit(IDrawingMLImportCTTextShapeAutofit spAutoFit) {
		// If more than one autofit setter is called, each produces its own merge on the same
		// holder, in call order.
		getObjectLinker().mergeProperties(this, spAutoFit, null);
	}

}
