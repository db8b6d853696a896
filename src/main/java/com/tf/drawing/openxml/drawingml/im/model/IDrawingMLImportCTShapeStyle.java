package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Shape Style
 * 
 * This element defines the visual shape that is related with a particular shape type instance.
 */
public interface IDrawingMLImportCTShapeStyle extends IDrawingMLImportObject
{
	/**
	 * Line Reference
	 * 
	 * This element represents a reference to a style that exists in a theme. This element contains a child color
	 * that can be used to override the color that is specified in the theme style. This reference contains an index
	 * attribute that refers to an index of a style in a style list; however, valid range of values are defined by context.
	 * The ordering of properties in a theme is:
	 *  $First entry is subtle
	 *  $Second entry is moderate
	 *  $Third entry is intense
	 *  @param lnRef
	 */
	public void setLnRef(IDrawingMLImportCTStyleMatrixReference lnRef);
	
	/**
	 * Fill Reference
	 * 
	 * This element represents a reference to a style that exists in a theme. This element contains a child color
	 * that can be used to override the color that is specified in the theme style. This reference contains an index
	 * attribute that refers to an index of a style in a style list; however, valid range of values are defined by context.
	 *  @param fillRef
	 */
	public void setFillRef(IDrawingMLImportCTStyleMatrixReference fillRef);
	
	/**
	 * Effect Reference
	 * 
	 * This element represents a reference to a style that exists in a theme. This element contains a child color
	 * that can be used to override the color that is specified in the theme style. This reference contains an index
	 * attribute that refers to an index of a style in a style list; however, valid range of values are defined by context.
	 * 
	 * @param effectRef 
	 */
	public void setEffectRef(IDrawingMLImportCTStyleMatrixReference effectRef);
	
	/**
	 * Font Reference
	 * 
	 * @param fontRef 
	 */
	public void setFontRef(IDrawingMLImportCTFontReference fontRef);
}
