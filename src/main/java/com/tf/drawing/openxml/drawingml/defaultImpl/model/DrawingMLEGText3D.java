/*
 * Keeps either flat text or a 3D shape setting in one field, with the last setter winning.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGText3D extends DrawingMLObject
{

	private Object object = null;

	public void setFlatTx(DrawingMLCTFlatText object)
	{
		this.object = object;
	}

	public void setSp3d(DrawingMLCTShape3D object)
	{
		this.object = object;
	}

}
