/*
 * Holds identifying data for a drawing object: a typed element id, a name, a description, a hidden
 * flag, click and hover hyperlinks, and an extension list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId;

public interface IDrawingMLImportCTNonVisualDrawingProps extends IDrawingMLImportObject {
	public void setId(DrawingMLSTDrawingElementId id);
	public void setName(String name);
	public void setDescr(String descr);
	public void setHidden(Boolean hidden);
	/**
	 * Click and hover links share IDrawingMLImportCTHyperlink.
	 */
	public void setHlinkClick(IDrawingMLImportCTHyperlink hlinkClick);
	public void setHlinkHover(IDrawingMLImportCTHyperlink hlinkHover);
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
