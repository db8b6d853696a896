/*
 * Holds three short link values and can check whether the link object value is 1, which this class
 * treats as the chart title. The check is also offered as a static form that accepts null.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

public class ObjectLinkRec extends Node {

	private short linkObject;
	private short linkVariable1;
	private short linkVariable2;
	
	/** Creates a new instance of ObjectLinkRec */
	public ObjectLinkRec() {
	}
	
	public ObjectLinkRec(short object, short variable1, short variable2) {
		linkObject = object;
		linkVariable1 = variable1;
		linkVariable2 = variable2;
	}
	
	/**
	 * Returns false for null, so callers can pass an absent link without checking first.
	 */
	public static boolean isChartTitle(ObjectLinkRec link) {
		return link != null && link.isChartTitle();
	}
	
	public Object clone() {
		ObjectLinkRec link = new ObjectLinkRec();
		link.linkObject = linkObject;
		link.linkVariable1 = linkVariable1;
		link.linkVariable2 = linkVariable2;
		return link;
	}
	
	public final short getLinkObject() {
		return linkObject;
	}
	
	public final short getLinkVariable1() {
		return linkVariable1;
	}
	
	public final short getLinkVariable2() {
		return linkVariable2;
	}
	
	public boolean isChartTitle() {
		// Only the value 1 counts; the two link variables are not looked at.
		return linkObject == 1;
	}
	
	public final void setLinkObject(short param) {
		linkObject = param;
	}
	
	public final void setLinkVariable1(short param) {
		linkVariable1 = param;
	}
	
	public final void setLinkVariable2(short param) {
		linkVariable2 = param;
	}
}
