/*
 * Each accessor reads or writes one property of an MsofbtOPT record by its fixed property id,
 * grouped here by property range. Scalar getters go through getValue, which swaps an absent
 * property for the default written beside it. Flag getters read one bit through FlagSet. Flag
 * setters read the current set, change one bit and write the whole set back. The class holds no
 * state and cannot be created, so every call works directly on the record passed in.
 */
package com.tf.drawing;

import com.tf.drawing.filter.MsoPointArray;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.util.FlagSet;

/**
 * Reads and writes single properties of an OPT table; an absent property reads as its default.
 */
public class OptManager {

	private OptManager() {
	}

	/**
	 * getAttrValue reports an absent property as -1, so that value turns into defaultValue and
	 * anything else is cut to int; for example, getTextLeft on a table without property 129
	 * returns 91440.
	 */
	private static int getValue(MsofbtOPT opt, int pid, int defaultValue) {
		long v = opt.getAttrValue(pid);
		return v == -1 ? defaultValue : (int) v;
	}

	private static int getFlag(MsofbtOPT opt, int pid, int bit) {
		return FlagSet.getFlagState((int) opt.getAttrValue(pid), bit);
	}

	/**
	 * Starts from 0 when the property is absent, so setting one bit on an empty table stores only
	 * that bit. The mask widens the int result to an unsigned 32-bit long, so a negative int
	 * result is stored as a positive value rather than a negative one.
	 */
	private static void setFlag(MsofbtOPT opt, int pid, int bit, boolean state) {
		long v = opt.getAttrValue(pid);
		opt.setAttrValue(pid, FlagSet.setFlagState(v == -1 ? 0 : (int) v, bit, state) & 0xFFFFFFFFL);
	}

	/* Protection (127) */
	public static int getLockAgainstGroupingFlag(MsofbtOPT opt) {
		return getFlag(opt, 127, 0);
	}

	public static int getLockAspectRatioFlag(MsofbtOPT opt) {
		return getFlag(opt, 127, 7);
	}

	/* Text (129-191) */
	public static int getTextLeft(MsofbtOPT opt) {
		return getValue(opt, 129, 91440);
	}

	public static int getTextTop(MsofbtOPT opt) {
		return getValue(opt, 130, 45720);
	}

	public static int getTextRight(MsofbtOPT opt) {
		return getValue(opt, 131, 91440);
	}

	public static int getTextBottom(MsofbtOPT opt) {
		return getValue(opt, 132, 45720);
	}

	public static int getFitTextToShapeFlag(MsofbtOPT opt) {
		return getFlag(opt, 191, 1);
	}

	public static int getAutoTextMarginFlag(MsofbtOPT opt) {
		return getFlag(opt, 191, 3);
	}

	/* Geometric text (255) */
	public static int getItalicFlag(MsofbtOPT opt) {
		return getFlag(opt, 255, 4);
	}

	public static int getBoldFlag(MsofbtOPT opt) {
		return getFlag(opt, 255, 5);
	}

	public static int getSameHeightFlag(MsofbtOPT opt) {
		return getFlag(opt, 255, 7);
	}

	public static int getKernFlag(MsofbtOPT opt) {
		return getFlag(opt, 255, 8);
	}

	public static int getVerticalFlag(MsofbtOPT opt) {
		return getFlag(opt, 255, 13);
	}

	/* Picture (256-319) */
	public static int getCropFromTop(MsofbtOPT opt) {
		return getValue(opt, 256, 0);
	}

	public static int getCropFromBottom(MsofbtOPT opt) {
		return getValue(opt, 257, 0);
	}

	public static int getCropFromLeft(MsofbtOPT opt) {
		return getValue(opt, 258, 0);
	}

	public static int getCropFromRight(MsofbtOPT opt) {
		return getValue(opt, 259, 0);
	}

	/** sets the blip store index of the picture */
	public static void setPib(MsofbtOPT opt, int pib) {
		// Writes the index straight over any earlier value, unlike the flag setters, which merge
		// one bit into what is stored.
		opt.setAttrValue(260, pib, true, false);
	}

	public static void setPictureActiveFlag(MsofbtOPT opt, boolean state) {
		setFlag(opt, 319, 0, state);
	}

	public static int getPictureBiLevelFlag(MsofbtOPT opt) {
		return getFlag(opt, 319, 1);
	}

	public static int getPictureGrayFlag(MsofbtOPT opt) {
		return getFlag(opt, 319, 2);
	}

	/* Geometry (320-383) */
	public static int getGeoLeft(MsofbtOPT opt) {
		return getValue(opt, 320, 0);
	}

	public static int getGeoTop(MsofbtOPT opt) {
		return getValue(opt, 321, 0);
	}

	/**
	 * Right and bottom default to 21600 while left and top default to 0, so a table without these
	 * properties gives a geometry spanning 0..21600 on both axes.
	 */
	public static int getGeoRight(MsofbtOPT opt) {
		return getValue(opt, 322, 21600);
	}

	public static int getGeoBottom(MsofbtOPT opt) {
		return getValue(opt, 323, 21600);
	}

	/* Fill (384-447) */
	public static int getFillToLeft(MsofbtOPT opt) {
		return getValue(opt, 397, 0);
	}

	public static int getFillToTop(MsofbtOPT opt) {
		return getValue(opt, 398, 0);
	}

	public static int getFillToRight(MsofbtOPT opt) {
		return getValue(opt, 399, 0);
	}

	public static int getFillToBottom(MsofbtOPT opt) {
		return getValue(opt, 400, 0);
	}

	/** the gradient stops: x is the color, y the 16.16 position */
	public static MsoPointArray getFillShadeColors(MsofbtOPT opt) {
		// Returns null both when property 407 is absent and when it holds a complex value of
		// another type, so callers must check before reading the stops.
		Object v = opt.getComplexValue(407);
		return v instanceof MsoPointArray ? (MsoPointArray) v : null;
	}

	public static int getFilledFlag(MsofbtOPT opt) {
		return getFlag(opt, 447, 4);
	}

	public static void setFilledFlag(MsofbtOPT opt, boolean state) {
		setFlag(opt, 447, 4, state);
	}

	/** sets the fill flag of a shape whose fill the text frame shows through */
	public static void setNoFillTextFlag(MsofbtOPT opt, boolean state) {
		// Writes bit 4 of set 447, the same bit getFilledFlag reads.
		setFlag(opt, 447, 4, state);
	}

	/** sets the whole fill boolean set (447) */
	public static void setNoFillHitTest(MsofbtOPT opt, int value) {
		// Replaces every bit of set 447 at once, discarding flags set before; a negative value
		// such as -1 is stored as 0xFFFFFFFF through the mask.
		opt.setAttrValue(447, value & 0xFFFFFFFFL);
	}

	/* Line (448-511) */
	public static int getLineFlag(MsofbtOPT opt) {
		return getFlag(opt, 511, 3);
	}

	/** sets the line flag of a shape drawn as a text frame */
	public static void setNoLineTextFlag(MsofbtOPT opt, boolean state) {
		setFlag(opt, 511, 3, state);
	}

	/* Shadow (512-575) */
	public static int getShadowFlag(MsofbtOPT opt) {
		return getFlag(opt, 575, 1);
	}

	/* Group shape (896-959) */
	public static int getWrapDistanceLeft(MsofbtOPT opt) {
		return getValue(opt, 900, 114300);
	}

	public static int getWrapDistanceTop(MsofbtOPT opt) {
		return getValue(opt, 901, 0);
	}

	public static int getWrapDistanceRight(MsofbtOPT opt) {
		return getValue(opt, 902, 114300);
	}

	public static int getWrapDistanceBottom(MsofbtOPT opt) {
		return getValue(opt, 903, 0);
	}

	public static int getHiddenFlag(MsofbtOPT opt) {
		return getFlag(opt, 959, 1);
	}

	public static int getBehindDocumentFlag(MsofbtOPT opt) {
		return getFlag(opt, 959, 5);
	}
}
