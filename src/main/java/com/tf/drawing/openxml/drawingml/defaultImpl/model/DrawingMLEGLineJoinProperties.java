/*
 * Keeps one line-join style (bevel, miter or round) in a single field; each setter replaces the
 * previous value, and getObject returns it or null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGLineJoinProperties extends DrawingMLObject
{

	private Object object = null;

	public Object getObject()
	{
		return object;
	}

	public void setBevel(DrawingMLCTLineJoinBevel object)
	{
		this.object = object;
	}

	public void setMiter(DrawingMLCTLineJoinMiterProperties object)
	{
		this.object = object;
	}

	public void setRound(DrawingMLCTLineJoinRound object)
	{
		this.object = object;
	}

}
