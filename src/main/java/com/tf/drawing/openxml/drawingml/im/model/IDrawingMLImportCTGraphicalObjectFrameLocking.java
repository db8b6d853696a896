/*
 * Accepts six lock flags and an extension list through setters; the flags are boxed Boolean
 * values, so a caller can pass null as well as true or false.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTGraphicalObjectFrameLocking extends IDrawingMLImportObject {
	public void setNoGrp(Boolean noGrp);
	public void setNoDrilldown(Boolean noDrilldown);
	public void setNoSelect(Boolean noSelect);
	public void setNoChangeAspect(Boolean noChangeAspect);
	public void setNoMove(Boolean noMove);
	public void setNoResize(Boolean noResize);
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
