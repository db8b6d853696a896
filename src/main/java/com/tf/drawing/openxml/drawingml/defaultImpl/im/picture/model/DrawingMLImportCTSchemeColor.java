/*
 * Resolves a theme scheme color name through the getter passed to the constructor and stores the
 * result on a color context made by the factory. Color transforms go to the object linker with no
 * key, and the linker merges them into this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLSchemeColorGetter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

public class DrawingMLImportCTSchemeColor extends DrawingMLImportObject implements IDrawingMLImportCTSchemeColor {
	private MSOColorContext msoColorContext = null;
	/**
	 * The getter may be null; setVal then does nothing.
	 */
	private IDrawingMLSchemeColorGetter schemeColorGetter = null;
	public DrawingMLImportCTSchemeColor(IDrawingMLSchemeColorGetter schemeColorGetter, DrawingMLImportPictureObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		this.schemeColorGetter = schemeColorGetter;
		this.msoColorContext = importObjectFactory.createMSOColorContext();
	}
	public MSOColorContext getMSOColorContext() {
		return msoColorContext;
	}
	@Override
	public void setVal(DrawingMLSTSchemeColorVal val) {
		// With no getter, the name is dropped and this class sets no input color on the context; a
		// later call replaces any earlier color.
		if( this.schemeColorGetter != null ){
			this.getMSOColorContext().setInputColor(this.schemeColorGetter.getSchemeColor(val));
		}		
	}
	@Override
	public void addEGColorTransform(IDrawingMLImportEGColorTransform egColorTransform) {
		getObjectLinker().mergeProperties(this, egColorTransform, null);
	}
}
