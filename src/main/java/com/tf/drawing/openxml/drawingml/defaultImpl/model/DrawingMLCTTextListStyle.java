/*
 * Holds a list style: a default paragraph property set, one set for each of nine outline levels,
 * and an extension list. Each level has its own field and setter, so levels are stored separately
 * and none is inherited from another or from the default here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTTextListStyle extends
		DrawingMLObject {

	/**
	 * defPPr is separate from the level fields; a reader wanting a fallback must try the level
	 * first and then defPPr itself.
	 */
	private DrawingMLCTTextParagraphProperties defPPr = null;
	/**
	 * Levels 1 to 9 map to lvl1pPr through lvl9pPr; getters exist for levels 1 to 5 and 9, and
	 * each returns null when that level was not set.
	 */
	private DrawingMLCTTextParagraphProperties lvl1pPr = null;
	private DrawingMLCTTextParagraphProperties lvl2pPr = null;
	private DrawingMLCTTextParagraphProperties lvl3pPr = null;
	private DrawingMLCTTextParagraphProperties lvl4pPr = null;
	private DrawingMLCTTextParagraphProperties lvl5pPr = null;
	private DrawingMLCTTextParagraphProperties lvl6pPr = null;
	private DrawingMLCTTextParagraphProperties lvl7pPr = null;
	private DrawingMLCTTextParagraphProperties lvl8pPr = null;
	private DrawingMLCTTextParagraphProperties lvl9pPr = null;
	private DrawingMLCTOfficeArtExtensionList extLst = null;

	/**
	 * Returns the stored properties object itself, so changes through it affect this style.
	 */
	public DrawingMLCTTextParagraphProperties getDefPPr() {
		return defPPr;
	}

	public DrawingMLCTTextParagraphProperties getLvl1pPr() {
		return lvl1pPr;
	}

	public DrawingMLCTTextParagraphProperties getLvl2pPr() {
		return lvl2pPr;
	}

	public DrawingMLCTTextParagraphProperties getLvl3pPr() {
		return lvl3pPr;
	}

	public DrawingMLCTTextParagraphProperties getLvl4pPr() {
		return lvl4pPr;
	}

	public DrawingMLCTTextParagraphProperties getLvl5pPr() {
		return lvl5pPr;
	}

	public void setDefPPr(DrawingMLCTTextParagraphProperties defPPr) {
		this.defPPr = defPPr;
	}

	public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
		this.extLst = extLst;
	}

	public void setLvl1pPr(DrawingMLCTTextParagraphProperties lvl1pPr) {
		this.lvl1pPr = lvl1pPr;
	}

	public void setLvl2pPr(DrawingMLCTTextParagraphProperties lvl2pPr) {
		this.lvl2pPr = lvl2pPr;
	}

	public void setLvl3pPr(DrawingMLCTTextParagraphProperties lvl3pPr) {
		this.lvl3pPr = lvl3pPr;
	}

	public void setLvl4pPr(DrawingMLCTTextParagraphProperties lvl4pPr) {
		this.lvl4pPr = lvl4pPr;
	}

	public void setLvl5pPr(DrawingMLCTTextParagraphProperties lvl5pPr) {
		this.lvl5pPr = lvl5pPr;
	}

	public void setLvl6pPr(DrawingMLCTTextParagraphProperties lvl6pPr) {
		this.lvl6pPr = lvl6pPr;
	}

	public void setLvl7pPr(DrawingMLCTTextParagraphProperties lvl7pPr) {
		this.lvl7pPr = lvl7pPr;
	}

	public void setLvl8pPr(DrawingMLCTTextParagraphProperties lvl8pPr) {
		this.lvl8pPr = lvl8pPr;
	}

	/**
	 * Like the other level getters, returns null if setLvl9pPr was never called.
	 */
	public DrawingMLCTTextParagraphProperties getLvl9pPr() {
		return this.lvl9pPr;
	}

	public void setLvl9pPr(DrawingMLCTTextParagraphProperties lvl9pPr) {
		this.lvl9pPr = lvl9pPr;
	}
}
