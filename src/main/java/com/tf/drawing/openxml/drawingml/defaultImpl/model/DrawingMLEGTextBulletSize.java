/*
 * Keeps the bullet size as a percentage, a point value or a follow-text marker in one field; each
 * setter overwrites it, and getObject reads it back.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGTextBulletSize extends DrawingMLObject
{
	private Object object = null;

	public Object getObject()
	{
		return object;
	}

	public void setBuSzPct(DrawingMLCTTextBulletSizePercent object)
	{
		this.object = object;
	}

	public void setBuSzPts(DrawingMLCTTextBulletSizePoint object)
	{
		this.object = object;
	}

	public void setBuSzTx(DrawingMLCTTextBulletSizeFollowText object)
	{
		this.object = object;
	}

}
