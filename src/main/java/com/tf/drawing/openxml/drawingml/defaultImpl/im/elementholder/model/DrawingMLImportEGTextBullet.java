/*
 * Collects the bullet style of a paragraph during DrawingML import. There are four alternatives:
 * no bullet, auto-numbered, picture and character. The constructor creates an empty
 * DrawingMLEGTextBullet model. Each setter forwards its parsed child to the object linker with
 * this holder and a null third argument. No setter checks or clears an earlier choice.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextBullet;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextAutonumberBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBullet;

/**
 * eg -a_EG_TextBullet (ELEMENT_HOLDER)<br>
 *   - buNone (No Bullet)
 *   - buAutoNum (Auto-Numbered Bullet)
 *   - buBlip (Picture Bullet)
 *   - buChar (Character Bullet)
 *   
 */
public class DrawingMLImportEGTextBullet extends DrawingMLImportThemeObject<DrawingMLEGTextBullet> 
                                           implements IDrawingMLImportEGTextBullet{

	public DrawingMLImportEGTextBullet(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// Created up front so the linker always finds a model object when this holder is merged.
		implObject = new DrawingMLEGTextBullet();
	}
	
	/**
	 * buAutoNum (Auto-Numbered Bullet)<br> 
	 */
	@Override
	public void setBuAutoNum(IDrawingMLImportCTTextAutonumberBullet buAutoNum) {
		// The auto-number child is forwarded whole; its scheme and start value stay inside it for
		// the linker to read.
		getObjectLinker().mergeProperties(this, buAutoNum, null);
	}

	/**
	 * buBlip (Picture Bullet)<br> 
	 */
	@Override
	public void setBuBlip(IDrawingMLImportCTTextBlipBullet buBlip) {
		// The picture bullet is merged like any other child. Any image reference it carries is
		// resolved outside this class.
		getObjectLinker().mergeProperties(this, buBlip, null);
	}

	/**
	 * buChar (Character Bullet)<br> 
	 */
	@Override
	public void setBuChar(IDrawingMLImportCTTextCharBullet buChar) {
		// The character bullet is forwarded unchanged; this class never reads the character.
		getObjectLinker().mergeProperties(this, buChar, null);
	}

	/**
	 * buNone (No Bullet)<br> 
	 */
	@Override
	public void setBuNone(IDrawingMLImportCTTextNoBullet buNone) {
		// "No bullet" is an explicit child and goes through a merge like the others, so it is
		// recorded rather than dropped.
		getObjectLinker().mergeProperties(this, buNone, null);
	}

}
