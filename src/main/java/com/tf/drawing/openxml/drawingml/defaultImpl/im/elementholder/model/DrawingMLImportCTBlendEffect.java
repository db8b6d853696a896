/*
 * Builds a DrawingMLCTBlendEffect during import from two inputs that take different routes. The
 * blend mode goes directly into the model, while the nested effect container is handed to the
 * object linker together with this holder.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBlendEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlendMode;

public class DrawingMLImportCTBlendEffect extends DrawingMLImportThemeObject<DrawingMLCTBlendEffect>
		implements IDrawingMLImportCTBlendEffect {

	/* constructors */
	public DrawingMLImportCTBlendEffect(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		implObject = new DrawingMLCTBlendEffect();
	}

	public void setBlend(DrawingMLSTBlendMode blend) {
		getImplObject().setBlend(blend);
	}

	public void setCont(IDrawingMLImportCTEffectContainer cont) {
		// The container holder is not stored here; the call gives the linker this holder, the
		// child and a null name, and nothing more.
		getObjectLinker().mergeProperties(this, cont, null);
	}

}
