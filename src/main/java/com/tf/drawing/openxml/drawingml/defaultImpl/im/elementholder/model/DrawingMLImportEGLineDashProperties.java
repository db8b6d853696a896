/*
 * Collects the dash choice of a line during DrawingML import. The constructor builds an empty
 * DrawingMLEGLineDashProperties model. Each setter then hands one parsed child, either a custom
 * dash stop list or a preset dash, to the object linker together with this holder.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineDashProperties;

/**
 * eg -a_EG_LineDashProperties (ELEMENT_HOLDER)<br>
 *   - custDash (Custom Dash)
 *   - prstDash (Preset Dash)
 *   
 */
public class DrawingMLImportEGLineDashProperties extends DrawingMLImportThemeObject<DrawingMLEGLineDashProperties> 
                                           implements IDrawingMLImportEGLineDashProperties{

	public DrawingMLImportEGLineDashProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// The model object is created in the constructor, so it already exists when a setter first
		// passes this holder to the linker. implObject is an inherited field and is not declared
		// here.
		implObject = new DrawingMLEGLineDashProperties();
	}
	
	/**
	 * custDash (Custom Dash)<br> 
	 */
	@Override
	public void setCustDash(IDrawingMLImportCTDashStopList custDash) {
		// The holder stores nothing itself. What a custom dash contributes depends entirely on the
		// linker's mergeProperties, called here with null as its third argument.
		getObjectLinker().mergeProperties(this, custDash, null);
	}

	/**
	 * prstDash (Preset Dash)<br> 
	 */
	@Override
	public void setPrstDash(IDrawingMLImportCTPresetLineDashProperties prstDash) {
		// Same call shape as setCustDash, so if both setters run, the combined result of the two
		// merges is decided by the linker, not by this class.
		getObjectLinker().mergeProperties(this, prstDash, null);
	}

}
