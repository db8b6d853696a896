package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTShapeType;

/**
 * Preset Geometry - Generic Shape
 * 
 * This element specifies when a preset geometric shape should be used instead of a custom geometric shape. The generating application should be able to render all preset geometries enumerated by the ST_ShapeType simple type.
 */
public interface IDrawingMLImportCTPresetGeometry2D extends IDrawingMLImportObject
{	
	/**
	 * Preset Shape
	 * 
	 * This simple type specifies the set of preset geometric shapes which can be used. These are referred to by name when being rendered. Each shape preset is displayed with its corresponding avLst (which lists the default values for an individual shape's adjust values).
	 * 
	 * @param prst
	 */
	public void setPrst(DrawingMLSTShapeType prst);
	
	/**
	 * Specify Geometry Shape Adjust Values
	 * 
	 * This element specifies the adjust values which are applied to this preset geometry and thus control the position of the handles for the specified shape.
	 * Shapes can define one or more guide points that can be used to fine tune the look and feel of the shape.
	 * 
	 * @param avLst 
	 */
	public void setAvLst(IDrawingMLImportCTGeomGuideList avLst);
}
