/*
 * Takes blur radius and distance as positive coordinates, a direction as a positive fixed angle,
 * and one color choice for the shadow.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public interface IDrawingMLImportCTInnerShadowEffect extends IDrawingMLImportObject {
	public void setBlurRad(DrawingMLSTPositiveCoordinate blurRad);
	public void setDist(DrawingMLSTPositiveCoordinate dist);
	public void setDir(DrawingMLSTPositiveFixedAngle dir);
	/**
	 * The color comes in as a single EG color choice object, set once rather than added.
	 */
	public void setEGColorChoice(IDrawingMLImportEGColorChoice object);
}
