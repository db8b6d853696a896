/*
 * Turns a named preset color into an MSOColor on a color context made by the factory. setVal
 * converts the preset value to an int with PresetColorConvertor and wraps it first in Color, then
 * in MSOColor. Color transforms go to the object linker with no key, and the linker merges them
 * into this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.awt.Color;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PresetColorConvertor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetColorVal;

public class DrawingMLImportCTPresetColor extends DrawingMLImportObject implements IDrawingMLImportCTPresetColor {
	private MSOColorContext msoColorContext = null;
	public DrawingMLImportCTPresetColor(DrawingMLImportPictureObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		this.msoColorContext = importObjectFactory.createMSOColorContext();
	}
	public MSOColorContext getMSOColorContext() {
		return msoColorContext;
	}
	@Override
	public void setVal(DrawingMLSTPresetColorVal val) {
		int colorID = PresetColorConvertor.convert(val);
		// The converted int goes to Color as it is; unlike the sRGB import, no bytes are swapped
		// here. Each call replaces the input color, so the last setVal wins.
		getMSOColorContext().setInputColor(new MSOColor(new Color(colorID)));	
	}
	@Override
	public void addEGColorTransform(IDrawingMLImportEGColorTransform colorTransform) {
		getObjectLinker().mergeProperties(this, colorTransform, null);
	}
}
