/*
 * Gathers everything about a stroke: width, cap, compound style and pen alignment as simpletypes
 * values, then fill, dash and join groups, head and tail ends, and an extension list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCompoundLine;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineCap;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineWidth;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPenAlignment;

public interface IDrawingMLImportCTLineProperties extends IDrawingMLImportObject {
	public void setW(DrawingMLSTLineWidth w);
	public void setCap(DrawingMLSTLineCap cap);
	public void setCmpd(DrawingMLSTCompoundLine cmpd);
	public void setAlgn(DrawingMLSTPenAlignment algn);
	/**
	 * Fill, dash and join each arrive as a single EG group object through a setter of their own.
	 */
	public void setEGLineFillProperties(IDrawingMLImportEGLineFillProperties egLineFillProperties);
	public void setEGLineDashProperties(IDrawingMLImportEGLineDashProperties egLineDashProperties);
	public void setEGLineJoinProperties(IDrawingMLImportEGLineJoinProperties egLineJoinProperties);
	/**
	 * Head and tail ends share IDrawingMLImportCTLineEndProperties; only the setter name tells
	 * which end a value belongs to.
	 */
	public void setHeadEnd(IDrawingMLImportCTLineEndProperties headEnd);
	public void setTailEnd(IDrawingMLImportCTLineEndProperties tailEnd);
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
