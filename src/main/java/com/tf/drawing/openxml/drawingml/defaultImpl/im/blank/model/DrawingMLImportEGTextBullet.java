/*
 * Receives a paragraph's bullet choice: automatic numbering, a picture bullet, a character bullet
 * or no bullet. All four setters have empty bodies, so the choice is not recorded. The object
 * holds only the factory and linker given to its parent.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextAutonumberBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBullet;

public class DrawingMLImportEGTextBullet extends DrawingMLImportObject implements IDrawingMLImportEGTextBullet {
	
	/**
	 * Passes both collaborators to the parent constructor.
	 */
	public DrawingMLImportEGTextBullet(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * Numbered bullets here, and picture, character and none bullets in the three setters below,
	 * leave the object unchanged.
	 */
	@Override
	public void setBuAutoNum(IDrawingMLImportCTTextAutonumberBullet buAutoNum) {
		
	}

	@Override
	public void setBuBlip(IDrawingMLImportCTTextBlipBullet buBlip) {
		
	}

	@Override
	public void setBuChar(IDrawingMLImportCTTextCharBullet buChar) {
		
	}

	@Override
	public void setBuNone(IDrawingMLImportCTTextNoBullet buNone) {
		
	}

}
