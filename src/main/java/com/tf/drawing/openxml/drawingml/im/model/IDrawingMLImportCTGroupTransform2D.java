/*
 * Receives flip flags, a rotation angle, and two offset and size pairs: off and ext for the group
 * itself, and chOff and chExt for its child coordinate space.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

public interface IDrawingMLImportCTGroupTransform2D extends IDrawingMLImportObject {
	public void setFlipV(Boolean flipV);
	public void setFlipH(Boolean flipH);
	public void setRot(DrawingMLSTAngle rot);
	public void setOff(IDrawingMLImportCTPoint2D off);
	public void setExt(IDrawingMLImportCTPositiveSize2D ext);
	/**
	 * chOff and chExt take the same point and size types as off and ext.
	 */
	public void setChOff(IDrawingMLImportCTPoint2D chOff);
	public void setChExt(IDrawingMLImportCTPositiveSize2D chExt);
}
