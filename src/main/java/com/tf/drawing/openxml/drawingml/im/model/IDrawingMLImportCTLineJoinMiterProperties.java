/*
 * Has one setter, setLim, which takes the miter limit as a positive percentage from simpletypes.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

public interface IDrawingMLImportCTLineJoinMiterProperties extends IDrawingMLImportObject {
	public void setLim(DrawingMLSTPositivePercentage lim);
}
