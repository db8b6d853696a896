/*
 * Holds a bullet size given in points during import. The value is kept in a
 * DrawingMLCTTextBulletSizePoint model created at construction.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBulletSizePoint;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontSize;

public class DrawingMLImportCTTextBulletSizePoint extends DrawingMLImportThemeObject<DrawingMLCTTextBulletSizePoint> implements IDrawingMLImportCTTextBulletSizePoint {

	public DrawingMLImportCTTextBulletSizePoint(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
		implObject = new DrawingMLCTTextBulletSizePoint();
	}

	/**
	 * The size uses the same DrawingMLSTTextFontSize type as run font sizes and is stored without
	 * conversion or range checks.
	 */
	@Override
	public void setVal(DrawingMLSTTextFontSize val) {
		getImplObject().setVal(val);
	}

}
