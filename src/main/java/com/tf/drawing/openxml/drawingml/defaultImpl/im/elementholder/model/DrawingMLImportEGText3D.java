/*
 * Collects the 3D treatment of text during DrawingML import, either 3D shape properties or flat
 * text. The constructor creates an empty DrawingMLEGText3D model. Each setter forwards its parsed
 * child to the object linker with this holder and a null third argument.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGText3D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFlatText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGText3D;

/**
 * eg -a_EG_Text3D (ELEMENT_HOLDER)<br>
 *   - sp3d (Apply 3D shape properties to text)
 *   - flatTx (Flat Text)
 *   
 */
public class DrawingMLImportEGText3D extends DrawingMLImportThemeObject<DrawingMLEGText3D> 
                                           implements IDrawingMLImportEGText3D{

	public DrawingMLImportEGText3D(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// The model object is created before any setter runs, so merges always have a target.
		implObject = new DrawingMLEGText3D();
	}
	
	/**
	 * flatTx (Flat Text)<br> 
	 */
	@Override
	public void setFlatTx(IDrawingMLImportCTFlatText flatTx) {
		// Flat text is merged as received; this method reads nothing from it.
		getObjectLinker().mergeProperties(this, flatTx, null);
	}

	/**
	 * sp3d (Apply 3D shape properties to text)<br> 
	 */
	@Override
	public void setSp3d(IDrawingMLImportCTShape3D sp3d) {
		// The 3D shape child goes through the same merge as flat text, so the choice between them
		// is resolved by the linker.
		getObjectLinker().mergeProperties(this, sp3d, null);
	}

}
