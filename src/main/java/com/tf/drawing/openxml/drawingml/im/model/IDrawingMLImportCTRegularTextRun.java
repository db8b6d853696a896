package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Regular Text Run
 * 
 * This element defines a run of text within a drawingml text body.
 */
public interface IDrawingMLImportCTRegularTextRun  extends IDrawingMLImportObject
{	
	/**
	 * Text Character Properties
	 * 
	 * This element specifies a set of text run properties which shall be applied to the contents of the parent text run.
	 * Any run properties set here are used when rendering the text run.
	 * 
	 * @param rPr
	 */
	public void setRPr(IDrawingMLImportCTTextCharacterProperties rPr);
	
	/**
	 * Text String
	 * 
	 * This element specifies the actual text which shall be displayed.
	 * 
	 * @param t 
	 */
	public void setT(String t);
}
