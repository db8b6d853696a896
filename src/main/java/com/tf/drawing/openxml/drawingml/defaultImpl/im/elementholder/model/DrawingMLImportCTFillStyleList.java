/*
 * Import holder for a fill style list: it starts with an empty DrawingMLCTFillStyleList and passes
 * each fill properties holder given to addEGFillProperties, paired with this holder, to the object
 * linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFillStyleList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

public class DrawingMLImportCTFillStyleList extends
		DrawingMLImportThemeObject<DrawingMLCTFillStyleList> implements
		IDrawingMLImportCTFillStyleList {

	public DrawingMLImportCTFillStyleList(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTFillStyleList();
	}

	@Override
	public void addEGFillProperties(IDrawingMLImportEGFillProperties egFillProperties) {
		// Each call is forwarded on its own, so several fills produce several linker calls in the
		// order they are added.
		this.getObjectLinker().mergeProperties(this, egFillProperties, null);
	}

}
