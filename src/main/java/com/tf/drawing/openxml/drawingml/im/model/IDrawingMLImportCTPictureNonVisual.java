package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Non-Visual Picture Properties
 * 
 * This element specifies all non-visual properties for a picture.
 *
 */
public interface IDrawingMLImportCTPictureNonVisual extends IDrawingMLImportObject
{
	 /** 
     * Non-Visual Drawing Properties 
     */
	void setCNvPr(IDrawingMLImportCTNonVisualDrawingProps cNvPr);
	
	/** 
     * Non-Visual Picture Properties
     */
    void setCNvPicPr(IDrawingMLImportCTNonVisualPictureProperties cNvPicPr);
}
