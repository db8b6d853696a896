/*
 * Takes a bullet's color, either an explicit color or one that follows the text, through two
 * setters that store neither.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletColorFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletColor;

public class DrawingMLImportEGTextBulletColor extends DrawingMLImportObject implements IDrawingMLImportEGTextBulletColor {

	/**
	 * Passes factory and linker to the parent.
	 */
	public DrawingMLImportEGTextBulletColor(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * An explicit bullet color is dropped, as is the follow-text choice in the next setter, so
	 * neither null nor a repeated call changes anything.
	 */
	@Override
	public void setBuClr(IDrawingMLImportCTColor buClr) {
		
	}

	@Override
	public void setBuClrTx(IDrawingMLImportCTTextBulletColorFollowText buClrTx) {
		
	}

}
