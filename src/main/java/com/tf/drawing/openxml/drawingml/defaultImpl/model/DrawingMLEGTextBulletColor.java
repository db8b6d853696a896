/*
 * Holds either an explicit bullet colour or a follow-text marker; the later setter wins, and
 * getObject returns it or null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGTextBulletColor extends DrawingMLObject
{
	private Object object = null;

	public Object getObject()
	{
		return object;
	}

	public void setBuClr(DrawingMLCTColor object)
	{
		this.object = object;
	}

	public void setBuClrTx(DrawingMLCTTextBulletColorFollowText object)
	{
		this.object = object;
	}

}
