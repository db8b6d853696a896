/*
 * Import holder for an effect reference: it creates an empty DrawingMLCTEffectReference and copies
 * the ref string straight onto that model through getImplObject, without involving the object
 * linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectReference;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectReference;

public class DrawingMLImportCTEffectReference extends
		DrawingMLImportThemeObject<DrawingMLCTEffectReference> implements
		IDrawingMLImportCTEffectReference {

	public DrawingMLImportCTEffectReference(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTEffectReference();
	}

	@Override
	public void setRef(String ref) {
		// The string is passed on as given, and no check for null or empty text is made here.
		this.getImplObject().setRef(ref);
	}

}
