/*
 * Collects the shading form of a gradient during DrawingML import, either linear or path. The
 * constructor creates an empty DrawingMLEGShadeProperties model. Each setter passes its parsed
 * child to the object linker with this holder and a null third argument. Nothing is cached or
 * validated here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGShadeProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties;

/**
 * eg -a_EG_ShadeProperties (ELEMENT_HOLDER)<br>
 *   - lin (Linear Gradient Shade Properties)
 *   - path (Path Gradient Shade Properties)
 *   
 */
public class DrawingMLImportEGShadeProperties extends DrawingMLImportThemeObject<DrawingMLEGShadeProperties> 
                                           implements IDrawingMLImportEGShadeProperties{

	public DrawingMLImportEGShadeProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// Assigning implObject here means the linker can reach the model through this holder from
		// the first merge on.
		implObject = new DrawingMLEGShadeProperties();
	}
	
	/**
	 * lin (Linear Gradient Shade Properties)<br> 
	 */
	@Override
	public void setLin(IDrawingMLImportCTLinearShadeProperties lin) {
		// The linear shade child is forwarded unchanged; angle or scaling data inside it is left
		// to the linker.
		getObjectLinker().mergeProperties(this, lin, null);
	}

	/**
	 * path (Path Gradient Shade Properties)<br> 
	 */
	@Override
	public void setPath(IDrawingMLImportCTPathShadeProperties path) {
		// Path shading follows the identical route as setLin. If both are set, the order of the
		// two calls is the order of the two merges.
		getObjectLinker().mergeProperties(this, path, null);
	}

}
