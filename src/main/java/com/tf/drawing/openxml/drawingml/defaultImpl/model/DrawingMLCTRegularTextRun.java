/*
 * Pairs a run's text t with its character properties rPr; both start null, are set independently,
 * and the getters hand back the stored references.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_RegularTextRun of DrawingML.
 */
public class DrawingMLCTRegularTextRun extends DrawingMLObject {

	private String t = null;

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	private DrawingMLCTTextCharacterProperties rPr = null;

	public DrawingMLCTTextCharacterProperties getRPr() {
		return rPr;
	}

	public void setRPr(DrawingMLCTTextCharacterProperties rPr) {
		this.rPr = rPr;
	}
}
