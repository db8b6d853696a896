/*
 * Takes three adjustments: a hue as a positive fixed angle, and saturation and luminance as fixed
 * percentages, each typed by a simpletypes class.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public interface IDrawingMLImportCTHSLEffect extends IDrawingMLImportObject {
	public void setHue(DrawingMLSTPositiveFixedAngle hue);
	public void setSat(DrawingMLSTFixedPercentage sat);
	public void setLum(DrawingMLSTFixedPercentage lum);
}
