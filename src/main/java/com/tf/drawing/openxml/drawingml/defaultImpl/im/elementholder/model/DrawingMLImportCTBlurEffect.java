/*
 * Holds a blur effect during import, writing its grow flag and radius straight into a
 * DrawingMLCTBlurEffect model created by the constructor; there are no child holders, so the
 * object linker is never called here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBlurEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

public class DrawingMLImportCTBlurEffect extends DrawingMLImportThemeObject<DrawingMLCTBlurEffect>
		implements IDrawingMLImportCTBlurEffect {

	/* constructors */
	public DrawingMLImportCTBlurEffect(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		implObject = new DrawingMLCTBlurEffect();
	}

	/**
	 * A boxed Boolean, so a null for an absent grow value is forwarded to the model as it is.
	 */
	public void setGrow(Boolean grow) {
		getImplObject().setGrow(grow);
	}

	public void setRad(DrawingMLSTPositiveCoordinate rad) {
		getImplObject().setRad(rad);
	}

}
