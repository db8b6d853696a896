package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextShapeType;

/**
 * Preset Text Shape
 * 
 * This element specifies when a preset text shape should be used instead of a custom path of a text shape.
 * The generating application should be able to render all preset text shape geometries enumerated by the ST_TextShapeType simple type.
 */
public interface IDrawingMLImportCTPresetTextShape extends IDrawingMLImportObject
{		
	/**
	 * Specify Text Shape Adjust Values
	 * 
	 * This element specifies the adjust values which are applied to this preset text shape and thus control the position of the handles for the specified shape.
	 * Shapes can define one or more guide points that can be used to fine tune the look and feel of the shape.
	 * 
	 * @param avLst 
	 */
	public void setAvLst(IDrawingMLImportCTGeomGuideList avLst);
	
	/**
	 * Preset Text Shapes
	 * 
	 * This simple type specifies the set of text shapes which can be used on an object containing text. These are referred to by name when being rendered.
	 * 
	 * @param prst 
	 */
	public void setPrst(DrawingMLSTTextShapeType prst);
}
