/*
 * Receives a bullet's size as a percentage, a point size or a follow-text choice, each through its
 * own setter. None of the three keeps its value, so the object ends in the same state whichever
 * size is given.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizeFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePercent;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePoint;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletSize;

public class DrawingMLImportEGTextBulletSize extends DrawingMLImportObject implements IDrawingMLImportEGTextBulletSize {

	/**
	 * The parent constructor gets the factory and linker; nothing else is set up.
	 */
	public DrawingMLImportEGTextBulletSize(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * Percent sizes here, and point and follow-text sizes below, are accepted and discarded.
	 */
	@Override
	public void setBuSzPct(IDrawingMLImportCTTextBulletSizePercent buSzPct) {
		
	}

	@Override
	public void setBuSzPts(IDrawingMLImportCTTextBulletSizePoint buSzPts) {
		
	}

	@Override
	public void setBuSzTx(IDrawingMLImportCTTextBulletSizeFollowText buSzTx) {
		
	}

}
