/*
 * Keeps an underline fill or a follow-text marker in one private field, with the later setter
 * replacing the earlier value.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGTextUnderlineFill extends DrawingMLObject
{
	private Object object = null;

	public void setUFill(DrawingMLCTTextUnderlineFillGroupWrapper object)
	{
		this.object = object;
	}

	public void setUFillTx(DrawingMLCTTextUnderlineFillFollowText object)
	{
		this.object = object;
	}
}
