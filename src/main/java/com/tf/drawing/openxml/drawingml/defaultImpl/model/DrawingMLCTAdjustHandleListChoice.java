package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <p>
 * AH 종류 중 하나를 갖고 있는 element를 재현하는 클래스이다.
 * 아래 2가지 종류 중 하나를 갖는다.
 * 1. AH_Polar
 * 2. AH_XY
 * </p>
 */
public class DrawingMLCTAdjustHandleListChoice extends DrawingMLObject{
	//DrawingMLCTPolarAdjustHandle 또는 DrawingMLCTXYAdjustHandle 중 하나만 갖는다.
	private Object object = null;
	
	/**
	 * Both setters write the same field, so whichever is called last decides which kind of handle
	 * is held.
	 */
	public void setAhPolar(DrawingMLCTPolarAdjustHandle _CTAHPolar){
		this.object = _CTAHPolar;
	}
	
	public void setAhXY(DrawingMLCTXYAdjustHandle _CTAHXY){
		this.object = _CTAHXY;
	}
}
