/*
 * Stores underline line properties or a follow-text marker in one field; whichever setter runs
 * last determines it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGTextUnderlineLine extends DrawingMLObject
{
	private Object object = null;

	public void setULn(DrawingMLCTLineProperties object)
	{
		this.object = object;
	}

	public void setULnTx(DrawingMLCTTextUnderlineLineFollowText object)
	{
		this.object = object;
	}

}
