/*
 * Collects the bullet font during DrawingML import: either a named font or following the text
 * font. The constructor creates an empty DrawingMLEGTextBulletTypeface model. Each setter forwards
 * its parsed child to the object linker with this holder and a null third argument.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextBulletTypeface;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletTypefaceFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletTypeface;

/**
 * eg -a_EG_TextBulletTypeface (ELEMENT_HOLDER)<br>
 *   - buFontTx (Bullet Font Follows Text)
 *   - buFont (Specified Bullet Font)
 *   
 */
public class DrawingMLImportEGTextBulletTypeface extends DrawingMLImportThemeObject<DrawingMLEGTextBulletTypeface> 
                                           implements IDrawingMLImportEGTextBulletTypeface{

	public DrawingMLImportEGTextBulletTypeface(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// The model exists before either setter passes this holder to the linker.
		implObject = new DrawingMLEGTextBulletTypeface();
	}
	
	/**
	 * buFont (Specified Bullet Font)<br> 
	 */
	@Override
	public void setBuFont(IDrawingMLImportCTTextFont buFont) {
		// The font child is merged as received; typeface attributes in it are not read here.
		getObjectLinker().mergeProperties(this, buFont, null);
	}

	/**
	 * buFontTx (Bullet Font Follows Text)<br> 
	 */
	@Override
	public void setBuFontTx(IDrawingMLImportCTTextBulletTypefaceFollowText buFontTx) {
		// Following the text font is merged the same way as a named font. Calling both setters
		// yields two merges on one holder.
		getObjectLinker().mergeProperties(this, buFontTx, null);
	}

}
