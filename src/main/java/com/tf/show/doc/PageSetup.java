package com.tf.show.doc;

import com.tf.awt.Dimension;
import com.tf.show.ShowConstant;

/**
 * The page settings of a presentation: the slide size type, the slide size in logical units
 * (twips), the notes orientation and the number of the first slide.
 */
public class PageSetup implements ShowConstant {

	/** the slide size type of a size that matches no preset */
	public static final int PAPER_CUSTOM = 6;

	private int paperType;
	private Dimension paperSize;
	private boolean otherViewsPortrait = true;
	private int slideNumber = 1;

	public PageSetup(int paperType, Dimension paperSize, boolean otherViewsPortrait) {
		setPageProperty(paperType, paperSize, otherViewsPortrait);
	}

	/**
	 * Returns new settings for an on-screen show: 10 by 7.5 inches, portrait notes.
	 */
	public static PageSetup getDefaultPageSetup() {
		return new PageSetup(0, new Dimension(PAPER_SIZE[0][0], PAPER_SIZE[0][1]), true);
	}

	/**
	 * Sets the size type, the size (the preset size of the type when null) and the orientation of
	 * notes and handouts.
	 */
	public void setPageProperty(int paperType, Dimension paperSize, boolean otherViewsPortrait) {
		this.paperType = paperType;
		if (paperSize == null) {
			int type = paperType >= 0 && paperType < PAPER_SIZE.length ? paperType : 0;
			paperSize = new Dimension(PAPER_SIZE[type][0], PAPER_SIZE[type][1]);
		}
		this.paperSize = paperSize;
		this.otherViewsPortrait = otherViewsPortrait;
	}

	public int getPaperType() {
		return paperType;
	}

	public void setPaperType(int paperType) {
		this.paperType = paperType;
	}

	public Dimension getPaperSize() {
		return paperSize;
	}

	public void setPaperSize(Dimension paperSize) {
		this.paperSize = paperSize;
	}

	public boolean isOtherViewsPortrait() {
		return otherViewsPortrait;
	}

	public void setOtherViewsPortrait(boolean portrait) {
		otherViewsPortrait = portrait;
	}

	public int getSlideNumber() {
		return slideNumber;
	}

	public void setSlideNumber(int slideNumber) {
		this.slideNumber = slideNumber;
	}
}
