/*
 * Takes brightness and contrast adjustments, both as fixed percentages from the simpletypes
 * package, through two separate setters.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;

public interface IDrawingMLImportCTLuminanceEffect extends IDrawingMLImportObject {
	public void setBright(DrawingMLSTFixedPercentage bright);
	public void setContrast(DrawingMLSTFixedPercentage contrast);
}
