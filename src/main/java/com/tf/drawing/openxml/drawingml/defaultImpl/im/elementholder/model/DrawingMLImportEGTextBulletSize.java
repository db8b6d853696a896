/*
 * Collects the bullet size during DrawingML import. It is either following the text, a percentage,
 * or a point size. The constructor creates an empty DrawingMLEGTextBulletSize model. Each setter
 * forwards its parsed child to the object linker with this holder and a null third argument. No
 * unit conversion happens in this class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextBulletSize;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizeFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePercent;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePoint;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletSize;

/**
 * eg -a_EG_TextBulletSize (ELEMENT_HOLDER)<br>
 *   - buSzTx (Bullet Size Follows Text)
 *   - buSzPct (Bullet Size Percentage)
 *   - buSzPts (Bullet Size Points)
 *   
 */
public class DrawingMLImportEGTextBulletSize extends DrawingMLImportThemeObject<DrawingMLEGTextBulletSize> 
                                           implements IDrawingMLImportEGTextBulletSize{

	public DrawingMLImportEGTextBulletSize(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// Created eagerly so each of the three setters merges into the same model instance.
		implObject = new DrawingMLEGTextBulletSize();
	}
	
	/**
	 * buSzPct (Bullet Size Percentage)<br> 
	 */
	@Override
	public void setBuSzPct(IDrawingMLImportCTTextBulletSizePercent buSzPct) {
		// The percentage child is forwarded unchanged; its value is neither read nor range-checked
		// here.
		getObjectLinker().mergeProperties(this, buSzPct, null);
	}

	/**
	 * buSzPts (Bullet Size Points)<br> 
	 */
	@Override
	public void setBuSzPts(IDrawingMLImportCTTextBulletSizePoint buSzPts) {
		// The point-size child is likewise forwarded whole. Any conversion of its value is left to
		// the linker or to code reading the model.
		getObjectLinker().mergeProperties(this, buSzPts, null);
	}

	/**
	 * buSzTx (Bullet Size Follows Text)<br> 
	 */
	@Override
	public void setBuSzTx(IDrawingMLImportCTTextBulletSizeFollowText buSzTx) {
		// "Follow text" is an explicit choice that is merged, not a default; leaving all three
		// setters uncalled produces no merge at all.
		getObjectLinker().mergeProperties(this, buSzTx, null);
	}

}
