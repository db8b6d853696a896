/*
 * Holds a backdrop's anchor point, normal and up vectors and extension list. Each starts null and
 * each setter replaces the stored reference. norm and up share a type, so swapping the two calls
 * swaps the vectors.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTBackdrop extends DrawingMLObject{
	
	//Element
	private DrawingMLCTPoint3D anchor = null;
	private DrawingMLCTVector3D norm = null;
	private DrawingMLCTVector3D up = null;
	private DrawingMLCTOfficeArtExtensionList extLst = null;
	
	public void setAnchor(DrawingMLCTPoint3D _CTP3D){
		this.anchor = _CTP3D;
	}
	public void setExtLst(DrawingMLCTOfficeArtExtensionList _CTOAEList){
		this.extLst = _CTOAEList;
	}
	
	public void setNorm(DrawingMLCTVector3D _CTV3D){
		this.norm = _CTV3D;
	}
	
	public void setUp(DrawingMLCTVector3D _CTV3D){
		this.up = _CTV3D;
	}
	
}
