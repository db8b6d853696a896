/*
 * Takes a bullet's typeface, either a named text font or a follow-text choice, through two setters
 * with empty bodies.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletTypefaceFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletTypeface;

public class DrawingMLImportEGTextBulletTypeface extends DrawingMLImportObject implements IDrawingMLImportEGTextBulletTypeface {

	/**
	 * Forwards factory and linker to the parent.
	 */
	public DrawingMLImportEGTextBulletTypeface(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * The bullet font is not stored, and neither is the follow-text typeface in the next setter,
	 * so calling both in either order leaves the object as built.
	 */
	@Override
	public void setBuFont(IDrawingMLImportCTTextFont buFont) {
		
	}

	@Override
	public void setBuFontTx(IDrawingMLImportCTTextBulletTypefaceFollowText buFontTx) {
		
	}

}
