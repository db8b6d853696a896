package com.tf.drawing.vml.util;

/**
 * Codes of the binary shape path (the segment info of an OPT table) and of the references in its
 * vertices, formulas and adjust handles.
 */
public interface BinConstant {

	/** segment kinds, in the top 3 bits of a segment info entry */
	int SEG_LINETO = 0;
	int SEG_CURVETO = 1;
	int SEG_MOVETO = 2;
	int SEG_CLOSE = 3;
	int SEG_END = 4;
	int SEG_ESCAPE = 5;

	/** a vertex with this bit is a formula reference */
	int VERTEX_FORMULA = 0x80000000;

	/** formula and adjust-handle argument references */
	int REF_XCENTER = 0x140;
	int REF_YCENTER = 0x141;
	int REF_WIDTH = 0x142;
	int REF_HEIGHT = 0x143;
	int REF_XLIMO = 0x144;
	int REF_YLIMO = 0x145;
	int REF_ADJUST = 0x147;
	int REF_FORMULA = 0x400;
}
