/*
 * Extends the inner shadow's blur, distance and direction with scale factors, skew angles, an
 * alignment, a rotate-with-shape flag and a color choice; all but the flag and the color are typed
 * by simpletypes classes.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;

public interface IDrawingMLImportCTOuterShadowEffect extends IDrawingMLImportObject {
	public void setBlurRad(DrawingMLSTPositiveCoordinate blurRad);
	public void setDist(DrawingMLSTPositiveCoordinate dist);
	public void setDir(DrawingMLSTPositiveFixedAngle dir);
	/**
	 * sx and sy use DrawingMLSTPercentage, while kx and ky use DrawingMLSTFixedAngle, a different
	 * type from the DrawingMLSTPositiveFixedAngle used by dir.
	 */
	public void setSx(DrawingMLSTPercentage sx);
	public void setSy(DrawingMLSTPercentage sy);
	public void setKx(DrawingMLSTFixedAngle kx);
	public void setKy(DrawingMLSTFixedAngle ky);
	public void setAlgn(DrawingMLSTRectAlignment algn);
	public void setRotWithShape(Boolean rotWithShape);
	public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice);
}
