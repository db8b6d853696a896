package com.tf.show;

/**
 * Constants of the presentation model: the text types that pick the master text style of a
 * placeholder (the txType values of the binary format) and the preset slide sizes.
 */
public interface ShowConstant {

	int TEXTTYPE_TITLE = 0;
	int TEXTTYPE_BODY = 1;
	int TEXTTYPE_NOTES = 2;
	int TEXTTYPE_NOTUSED = 3;
	int TEXTTYPE_OTHER = 4;
	int TEXTTYPE_CENTERBODY = 5;
	int TEXTTYPE_CENTERTITLE = 6;
	int TEXTTYPE_HALFBODY = 7;
	int TEXTTYPE_QUARTERBODY = 8;

	/**
	 * Slide size in logical units (twips) for each slide size type: on-screen show, letter,
	 * A4, 35mm, overhead, banner, custom, and the 14 by 10.5 inch type 7.
	 */
	int[][] PAPER_SIZE = {
		{ 14400, 10800 },
		{ 14400, 10800 },
		{ 15600, 10800 },
		{ 16200, 10800 },
		{ 14400, 10800 },
		{ 11520, 1440 },
		{ 14400, 10800 },
		{ 20160, 15120 },
	};
}
