/*
 * Import holder for one effect style entry. It starts with an empty DrawingMLCTEffectStyleItem.
 * Its three setters, for effect properties, 3D scene and 3D shape, each pass this holder and the
 * child holder to the object linker with a null third argument instead of storing anything in the
 * model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;

public class DrawingMLImportCTEffectStyleItem extends DrawingMLImportThemeObject<DrawingMLCTEffectStyleItem> implements
		IDrawingMLImportCTEffectStyleItem {

	public DrawingMLImportCTEffectStyleItem(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTEffectStyleItem();
	}

	@Override
	public void setEGEffectProperties(IDrawingMLImportEGEffectProperties egEffectProperties) {
		// The effect properties arrive as one child holder, so the linker gets them through a
		// single call, like the scene and shape setters below.
		this.getObjectLinker().mergeProperties(this, egEffectProperties, null);
	}

	@Override
	public void setScene3d(IDrawingMLImportCTScene3D scene3d) {
		this.getObjectLinker().mergeProperties(this, scene3d, null);
	}

	@Override
	public void setSp3d(IDrawingMLImportCTShape3D sp3d) {
		this.getObjectLinker().mergeProperties(this, sp3d, null);
	}

}
