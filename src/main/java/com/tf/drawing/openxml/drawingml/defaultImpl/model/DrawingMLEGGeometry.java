/*
 * Stores a custom or preset 2D geometry in one field; whichever setter runs last determines the
 * stored value.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGGeometry extends DrawingMLObject
{

	private Object object = null;

	public void setCustGeom(DrawingMLCTCustomGeometry2D object)
	{
		this.object = object;
	}

	public void setPrstGeom(DrawingMLCTPresetGeometry2D object)
	{
		this.object = object;
	}

}
