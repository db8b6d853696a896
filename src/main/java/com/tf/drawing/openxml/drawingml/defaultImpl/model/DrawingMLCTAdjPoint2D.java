/*
 * Holds the x and y adjust coordinates of a two-dimensional point; both start as null and stay
 * null until set, so readers must handle a missing coordinate.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

public class DrawingMLCTAdjPoint2D extends DrawingMLObject{
	
	// ### Variables
	// #### Attributes ###
	private DrawingMLSTAdjCoordinate x = null;
	private DrawingMLSTAdjCoordinate y = null;
	
	
	// ### Methods
	// #### GET ####
	public DrawingMLSTAdjCoordinate getX(){
		return x;
	}
	public DrawingMLSTAdjCoordinate getY(){
		return y;
	}

	// #### SET ####
	public void setX(DrawingMLSTAdjCoordinate x){
		this.x = x;
	}

	public void setY(DrawingMLSTAdjCoordinate y){
		this.y = y;
	}

}
