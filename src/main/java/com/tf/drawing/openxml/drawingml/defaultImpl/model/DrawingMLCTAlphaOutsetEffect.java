/*
 * Holds the radius of an alpha outset effect as a coordinate, null until setRad is called.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

public class DrawingMLCTAlphaOutsetEffect extends DrawingMLObject{
	
	//Attribute
	private DrawingMLSTCoordinate rad =  null;
	
	public void setRad(DrawingMLSTCoordinate _STC){
		this.rad = _STC;
	}

}
