/*
 * Takes a gradient angle as a positive fixed angle and a scaled flag as a boxed Boolean, which may
 * be null.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public interface IDrawingMLImportCTLinearShadeProperties extends IDrawingMLImportObject{
	public void setAng(DrawingMLSTPositiveFixedAngle ang);
	public void setScaled(Boolean scaled);
}
