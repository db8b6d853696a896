/*
 * Import holder for an effect style list: it creates an empty DrawingMLCTEffectStyleList, and each
 * effect style item handed to addEffectStyle is passed with this holder to the object linker,
 * which is left to attach it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectStyleList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleList;

public class DrawingMLImportCTEffectStyleList extends DrawingMLImportThemeObject<DrawingMLCTEffectStyleList> implements
		IDrawingMLImportCTEffectStyleList {

	public DrawingMLImportCTEffectStyleList(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTEffectStyleList();
	}

	@Override
	public void addEffectStyle(IDrawingMLImportCTEffectStyleItem effectStyle) {
		// This makes one linker call per added item, in the order the items are added.
		this.getObjectLinker().mergeProperties(this, effectStyle, null);
	}

}
