/*
 * Collects extension entries in call order; each addExt appends, keeping duplicate and null
 * arguments alike.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

public class DrawingMLEGOfficeArtExtensionList extends DrawingMLObject
{


	private ArrayList<DrawingMLCTOfficeArtExtension> exts = new ArrayList<DrawingMLCTOfficeArtExtension>();
	
	public void addExt(DrawingMLCTOfficeArtExtension object)
	{
		exts.add(object);
	}

}
