/*
 * Collects adjust-handle choices in insertion order; the list starts empty, and add accepts
 * duplicates and null as given, since ArrayList allows both.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

/**
 * <p>
 * 여러개의 DrawingMLCTAdjustHandleListChoice 를 포함하는 복합형 class
 * </p>
 */
public class DrawingMLCTAdjustHandleList extends DrawingMLObject {
	
	private ArrayList<DrawingMLCTAdjustHandleListChoice> _CT_AdjustHandleListChoices = new ArrayList<DrawingMLCTAdjustHandleListChoice>();
	
	public void addCTAdjustHandleListChoice(DrawingMLCTAdjustHandleListChoice _CTAHList){
		_CT_AdjustHandleListChoices.add(_CTAHList);
	}
}
