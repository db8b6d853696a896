/*
 * Holds a bullet size given as a percentage during import. The constructor creates a
 * DrawingMLCTTextBulletSizePercent model, and setVal writes the single value to it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBulletSizePercent;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePercent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextBulletSizePercent;

public class DrawingMLImportCTTextBulletSizePercent extends DrawingMLImportThemeObject<DrawingMLCTTextBulletSizePercent> implements
        IDrawingMLImportCTTextBulletSizePercent {

    public DrawingMLImportCTTextBulletSizePercent(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextBulletSizePercent();
    }

	/**
	 * No range check happens here: the percentage reaches the model exactly as passed, and null is
	 * passed on too.
	 */
	@Override
	public void setVal(DrawingMLSTTextBulletSizePercent val) {
		getImplObject().setVal(val);
	}
}
