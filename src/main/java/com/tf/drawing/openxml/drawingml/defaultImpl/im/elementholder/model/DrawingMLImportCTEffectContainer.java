/*
 * Import holder for an effect container that uses two paths. Effects added through addEGEffect go
 * to the object linker together with this holder, while the name and type attributes are written
 * straight onto the model object from getImplObject.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTEffectContainerType;

public class DrawingMLImportCTEffectContainer extends
		DrawingMLImportThemeObject<DrawingMLCTEffectContainer> implements
		IDrawingMLImportCTEffectContainer {

	public DrawingMLImportCTEffectContainer(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTEffectContainer();
	}

	@Override
	public void addEGEffect(IDrawingMLImportEGEffect egEffect) {
		// Each added effect triggers its own linker call, and the holder keeps no count or list of
		// its own.
		this.getObjectLinker().mergeProperties(this, egEffect, null);
	}

	@Override
	public void setName(String name) {
		this.getImplObject().setName(name);
	}

	@Override
	public void setType(DrawingMLSTEffectContainerType type) {
		this.getImplObject().setType(type);
	}

}
