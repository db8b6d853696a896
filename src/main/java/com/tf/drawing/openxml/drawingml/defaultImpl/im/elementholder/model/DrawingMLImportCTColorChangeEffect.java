/*
 * Imports a colour change effect, which has two children of the same colour type plus a flag. The
 * useA flag is set on the model directly, and both colours go through the object linker with a
 * name naming their role.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect;

public class DrawingMLImportCTColorChangeEffect extends DrawingMLImportThemeObject<DrawingMLCTColorChangeEffect>
		implements IDrawingMLImportCTColorChangeEffect {

	/* constructors */
	public DrawingMLImportCTColorChangeEffect(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		implObject = new DrawingMLCTColorChangeEffect();
	}

	public void setClrFrom(IDrawingMLImportCTColor clrFrom) {
		// Both this method and setClrTo pass an IDrawingMLImportCTColor, so this string is the
		// only thing in the call that marks the colour as the from side.
		getObjectLinker().mergeProperties(this, clrFrom, "clrFrom");
	}

	public void setClrTo(IDrawingMLImportCTColor clrTo) {
		// Counterpart to clrFrom; the two strings must stay distinct, or the linker gets identical
		// calls for both colours.
		getObjectLinker().mergeProperties(this, clrTo, "clrTo");
	}

	public void setUseA(Boolean useA) {
		getImplObject().setUseA(useA);
	}

}
