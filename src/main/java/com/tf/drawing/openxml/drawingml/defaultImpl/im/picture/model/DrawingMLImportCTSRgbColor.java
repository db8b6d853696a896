/*
 * Reads a three-byte hex RGB value and stores it as an MSOColor on a color context made by the
 * factory. The red and blue bytes are swapped before wrapping. Color transforms go to the object
 * linker with no key, and the linker merges them into this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;

public class DrawingMLImportCTSRgbColor extends DrawingMLImportObject implements IDrawingMLImportCTSRgbColor {
	private MSOColorContext msoColorContext = null;
	public DrawingMLImportCTSRgbColor(DrawingMLImportPictureObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);		
		msoColorContext = importObjectFactory.createMSOColorContext();
	}
	public MSOColorContext getMSOColorContext() {
		return msoColorContext;
	}
	@Override
	public void setVal(DrawingMLSTHexBinary3 val) {
		int srgbColorID = val.getValue().getInteger();
		// swap the red and blue bytes
		int color = ((srgbColorID & 0x000000FF)	<< 16)
				| ((srgbColorID & 0x00FF0000)	>> 16)
				| ((srgbColorID & 0x0000FF00) );
		// Example: 0x112233 becomes 0x332211. The masks drop any bits above the low 24, and a
		// later setVal replaces the color.
		getMSOColorContext().setInputColor(new MSOColor(color));		
	}
	@Override
	public void addEGColorTransform(IDrawingMLImportEGColorTransform colorTransform) {
		getObjectLinker().mergeProperties(this, colorTransform, null);
	}
}
