/*
 * Collects the bullet color during DrawingML import: either a given color or following the text
 * color. The constructor creates an empty DrawingMLEGTextBulletColor model. Each setter forwards
 * its parsed child to the object linker with this holder and a null third argument.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextBulletColor;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletColorFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletColor;

/**
 * eg -a_EG_TextBulletColor (ELEMENT_HOLDER)<br>
 *   - buClrTx (Bullet Color Follows Text)
 *   - buClr (Bullet Color)
 *   
 */
public class DrawingMLImportEGTextBulletColor extends DrawingMLImportThemeObject<DrawingMLEGTextBulletColor> 
                                           implements IDrawingMLImportEGTextBulletColor{

	public DrawingMLImportEGTextBulletColor(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// The model is assigned before any merge can reference this holder.
		implObject = new DrawingMLEGTextBulletColor();
	}
	
	/**
	 * buClr (Bullet Color)<br> 
	 */
	@Override
	public void setBuClr(IDrawingMLImportCTColor buClr) {
		// The color child is passed as received; any color transforms in it are applied by the
		// linker or later, not here.
		getObjectLinker().mergeProperties(this, buClr, null);
	}

	/**
	 * buClrTx (Bullet Color Follows Text)<br> 
	 */
	@Override
	public void setBuClrTx(IDrawingMLImportCTTextBulletColorFollowText buClrTx) {
		// "Follow text" is merged just like an explicit color. If both setters run, both merges
		// happen, in call order.
		getObjectLinker().mergeProperties(this, buClrTx, null);
	}

}
