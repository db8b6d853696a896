/*
 * Keeps background fill properties in insertion order. getEGFillPropertiess returns a live
 * iterator over the list, so adding while iterating throws ConcurrentModificationException.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTBackgroundFillStyleList extends DrawingMLObject {
	private ArrayList<DrawingMLEGFillProperties> _EG_FillPropertiess = new ArrayList<DrawingMLEGFillProperties>();

	public void addEGFillProperties(DrawingMLEGFillProperties _EGFillP){
		this._EG_FillPropertiess.add(_EGFillP);
	}
	
	public Iterator<DrawingMLEGFillProperties> getEGFillPropertiess(){
		return this._EG_FillPropertiess.iterator();
	}

	
}
