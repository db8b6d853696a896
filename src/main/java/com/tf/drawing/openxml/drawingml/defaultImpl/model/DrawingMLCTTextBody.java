/*
 * Models a text body: body properties, a list style and an ordered list of paragraphs. Builders
 * call setBodyPr, setLstStyle and addP in any order, and readers walk the paragraphs through
 * getPs.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTTextBody extends
		DrawingMLObject {

	private DrawingMLCTTextBodyProperties bodyPr = null;
	private DrawingMLCTTextListStyle lstStyle = null;

	/**
	 * Paragraph order is the order of addP calls, and an empty body yields an iterator with no
	 * elements. The iterator is live over this list, so its remove() alters the body.
	 */
	private ArrayList<DrawingMLCTTextParagraph> ps = new ArrayList<DrawingMLCTTextParagraph>();

	public void addP(DrawingMLCTTextParagraph p) {
		ps.add(p);
	}

	public DrawingMLCTTextBodyProperties getBodyPr() {
		return bodyPr;
	}

	public Iterator<DrawingMLCTTextParagraph> getPs() {
		return this.ps.iterator();
	}

	public void setBodyPr(DrawingMLCTTextBodyProperties bodyPr) {
		this.bodyPr = bodyPr;
	}

	public void setLstStyle(DrawingMLCTTextListStyle lstStyle) {
		this.lstStyle = lstStyle;
	}
}
