/*
 * Describes a color by hue, saturation and luminance; unlike the HSL effect, sat and lum use the
 * plain percentage type.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public interface IDrawingMLImportCTHslColor extends IDrawingMLImportObject {
	public void setHue(DrawingMLSTPositiveFixedAngle hue);
	public void setSat(DrawingMLSTPercentage sat);
	public void setLum(DrawingMLSTPercentage lum);
	/**
	 * Color transforms are added one at a time rather than set, so several can accumulate on one
	 * color.
	 */
	public void addEGColorTransform(IDrawingMLImportEGColorTransform object);
}
