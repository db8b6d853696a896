/*
 * Holds a bi-level effect during import: its single threshold attribute is forwarded to a
 * DrawingMLCTBiLevelEffect model created in the constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

public class DrawingMLImportCTBiLevelEffect extends DrawingMLImportThemeObject<DrawingMLCTBiLevelEffect>
		implements IDrawingMLImportCTBiLevelEffect {

	/* constructors */
	public DrawingMLImportCTBiLevelEffect(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		// Each holder builds its own fresh model, so two imported effects never share one
		// threshold value.
		implObject = new DrawingMLCTBiLevelEffect();
	}

	public void setThresh(DrawingMLSTPositiveFixedPercentage thresh) {
		getImplObject().setThresh(thresh);
	}

}
