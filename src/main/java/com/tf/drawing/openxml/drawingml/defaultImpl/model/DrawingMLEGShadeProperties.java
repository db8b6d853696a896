/*
 * Stores a linear or path shade in one field; the latest setter replaces it, and getObject returns
 * it or null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGShadeProperties extends DrawingMLObject
{

	private Object object = null;

	public Object getObject()
	{
		return object;
	}

	public void setLin(DrawingMLCTLinearShadeProperties object)
	{
		this.object = object;
	}

	public void setPath(DrawingMLCTPathShadeProperties object)
	{
		this.object = object;
	}

}
