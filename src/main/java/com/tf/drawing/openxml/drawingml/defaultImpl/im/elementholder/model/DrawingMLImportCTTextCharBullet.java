/*
 * Holds a character bullet read during import in a DrawingMLCTTextCharBullet model created at
 * construction, with the bullet character as its only value.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextCharBullet;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharBullet;

public class DrawingMLImportCTTextCharBullet extends DrawingMLImportThemeObject<DrawingMLCTTextCharBullet> implements IDrawingMLImportCTTextCharBullet {

	public DrawingMLImportCTTextCharBullet(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
		implObject = new DrawingMLCTTextCharBullet();
	}

	/**
	 * The string goes to the model unaltered, and its length is not checked, so an empty or
	 * multi-character string is stored as is.
	 */
	@Override
	public void setChar(String ch) {
		getImplObject().setChar(ch);
	}

}
