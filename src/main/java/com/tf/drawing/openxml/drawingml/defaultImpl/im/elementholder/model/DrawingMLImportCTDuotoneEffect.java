/*
 * Import holder for a duotone effect: it starts with an empty DrawingMLCTDuotoneEffect and passes
 * every color choice it is given to the object linker, paired with this holder, rather than
 * storing colors itself.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

public class DrawingMLImportCTDuotoneEffect extends DrawingMLImportThemeObject<DrawingMLCTDuotoneEffect> implements
		IDrawingMLImportCTDuotoneEffect {

	public DrawingMLImportCTDuotoneEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTDuotoneEffect();
	}

	@Override
	public void addEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {
		// This is called once per color choice, so two colors mean two separate linker calls, made
		// in the order they arrive.
		this.getObjectLinker().mergeProperties(this, egColorChoice, null);
	}

}
