/*
 * Describes one line end by a type, a width and a length, each typed by its own simpletypes class;
 * IDrawingMLImportCTLineProperties uses it for both head and tail ends.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndLength;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndWidth;

public interface IDrawingMLImportCTLineEndProperties extends IDrawingMLImportObject {
	public void setType(DrawingMLSTLineEndType type);
	public void setW(DrawingMLSTLineEndWidth w);
	public void setLen(DrawingMLSTLineEndLength len);
}
