/*
 * Import holder for a fill overlay effect that uses both paths: the blend mode is written directly
 * onto the model object from getImplObject, while the fill properties go to the object linker
 * together with this holder.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlendMode;

public class DrawingMLImportCTFillOverlayEffect extends
		DrawingMLImportThemeObject<DrawingMLCTFillOverlayEffect> implements
		IDrawingMLImportCTFillOverlayEffect {

	public DrawingMLImportCTFillOverlayEffect(
			IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTFillOverlayEffect();
	}

	@Override
	public void setBlend(DrawingMLSTBlendMode blend) {
		this.getImplObject().setBlend(blend);
	}

	@Override
	public void setEGFillProperties(IDrawingMLImportEGFillProperties egFillProperties) {
		// This is the same linker call as in the plain fill effect holder; only the blend
		// attribute sets this class apart.
		this.getObjectLinker().mergeProperties(this, egFillProperties, null);
	}

}
