/*
 * Holds a text field: its id, its text t and type, and its character and paragraph properties rPr
 * and pPr. The five fields start null and do not depend on each other, and each setter simply
 * replaces the stored reference.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGuid;

/**
 * CT_TextField of DrawingML.
 */
public class DrawingMLCTTextField extends DrawingMLObject {

	private DrawingMLSTGuid id = null;

	public DrawingMLSTGuid getId() {
		return id;
	}

	public void setId(DrawingMLSTGuid id) {
		this.id = id;
	}

	private String t = null;

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	/**
	 * type is kept as a plain string, while id is wrapped in DrawingMLSTGuid; nothing here checks
	 * either value.
	 */
	private String type = null;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	private DrawingMLCTTextCharacterProperties rPr = null;

	public DrawingMLCTTextCharacterProperties getRPr() {
		return rPr;
	}

	public void setRPr(DrawingMLCTTextCharacterProperties rPr) {
		this.rPr = rPr;
	}

	private DrawingMLCTTextParagraphProperties pPr = null;

	public DrawingMLCTTextParagraphProperties getPPr() {
		return pPr;
	}

	public void setPPr(DrawingMLCTTextParagraphProperties pPr) {
		this.pPr = pPr;
	}
}
