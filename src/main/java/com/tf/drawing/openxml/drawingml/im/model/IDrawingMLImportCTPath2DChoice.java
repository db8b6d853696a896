/*
 * Represents a path command slot with six setters, one per command kind: move, line, arc,
 * quadratic Bezier, cubic Bezier and close; IDrawingMLImportCTPath2D adds these objects to a path.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTPath2DChoice extends IDrawingMLImportObject {
	public void setMoveTo(IDrawingMLImportCTPath2DMoveTo moveTo);
	public void setLnTo(IDrawingMLImportCTPath2DLineTo lnTo);
	public void setArcTo(IDrawingMLImportCTPath2DArcTo arcTo);
	public void setQuadBezTo(IDrawingMLImportCTPath2DQuadBezierTo quadBezTo);
	public void setCubicBezTo(IDrawingMLImportCTPath2DCubicBezierTo cubicBezTo);
	public void setClose(IDrawingMLImportCTPath2DClose close);
}
