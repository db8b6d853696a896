/*
 * Wraps a single colour during import: the DrawingMLCTColor model is created in the constructor,
 * and the only input, a colour-choice group holder, goes to the object linker rather than into the
 * model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

public class DrawingMLImportCTColor extends DrawingMLImportThemeObject<DrawingMLCTColor>
		implements IDrawingMLImportCTColor {

	/* constructors */
	public DrawingMLImportCTColor(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		implObject = new DrawingMLCTColor();
	}

	public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {
		// A null name is passed here, whereas the colour change effect passes names to tell its
		// two colours apart.
		getObjectLinker().mergeProperties(this, egColorChoice, null);
	}

}
