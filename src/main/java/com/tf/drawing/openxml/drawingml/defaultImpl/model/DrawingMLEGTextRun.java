/*
 * Holds one run element (a line break, a field or a regular run) in a single field; the last
 * setter wins, and getObject returns it or null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGTextRun extends DrawingMLObject
{

	private Object object = null;

	public Object getObject()
	{
		return object;
	}

	public void setBr(DrawingMLCTTextLineBreak object)
	{
		this.object = object;
	}

	public void setFld(DrawingMLCTTextField object)
	{
		this.object = object;
	}

	public void setR(DrawingMLCTRegularTextRun object)
	{
		this.object = object;
	}

}
