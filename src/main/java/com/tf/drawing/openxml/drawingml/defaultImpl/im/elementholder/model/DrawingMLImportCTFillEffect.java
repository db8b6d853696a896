/*
 * Import holder for a fill effect: it creates an empty DrawingMLCTFillEffect and passes the given
 * fill properties, paired with this holder, to the object linker's mergeProperties rather than
 * setting them on the model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFillEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

public class DrawingMLImportCTFillEffect extends
		DrawingMLImportThemeObject<DrawingMLCTFillEffect> implements
		IDrawingMLImportCTFillEffect {

	public DrawingMLImportCTFillEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTFillEffect();
	}

	@Override
	public void setEGFillProperties(IDrawingMLImportEGFillProperties egFillProperties) {
		// The fill properties stay a separate holder, and this holder keeps no reference to it.
		this.getObjectLinker().mergeProperties(this, egFillProperties, null);
	}

}
