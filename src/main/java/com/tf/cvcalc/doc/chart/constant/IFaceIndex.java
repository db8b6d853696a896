package com.tf.cvcalc.doc.chart.constant;

/**
 * Each array lists the vertex indices of one face of a 3D solid. Box faces use 8 vertices, 0 to 7.
 * Pyramid faces use 5 vertices, where 4 appears in every side face and the bottom uses 0 to 3. Bar
 * groups are ordered {left, right, front, back, bottom, top}, and pyramid groups drop top. The
 * PYRAMID_SQUARE_*, STACKED_PYRAMID and STACK_AREA_FRONT entries alias the same mutable array
 * objects, so writing to one changes the others. Keep the vertex order inside each array: top and
 * bottom list their corners in opposite directions.
 */
public interface IFaceIndex {

	/** type 3D */
	int[] VERTICAL_HEXAGON_TOP = {4, 5, 6, 7};
	/** type 3D */
	int[] VERTICAL_HEXAGON_BOTTOM = {0, 3, 2, 1};
	/** type 3D */
	int[] VERTICAL_HEXAGON_RIGHT = {1, 2, 6, 5};
	/** type 3D */
	int[] VERTICAL_HEXAGON_LEFT = {0, 4, 7, 3};
	/** type 3D */
	int[] VERTICAL_HEXAGON_FRONT = {0, 1, 5, 4};
	/** type 3D */
	int[] VERTICAL_HEXAGON_BACK = {2, 3, 7, 6};
	/** type 3D */
	int[] VERTICAL_TRIANGLE_PYRAMID_LEFT = {0, 4, 3};
	/** type 3D */
	int[] VERTICAL_TRIANGLE_PYRAMID_RIGHT = {1, 2, 4};
	/** type 3D */
	int[] VERTICAL_TRIANGLE_PYRAMID_FRONT = {0, 1, 4};
	/** type 3D */
	int[] VERTICAL_TRIANGLE_PYRAMID_BACK = {2, 3, 4};
	/** type 3D */
	int[] VERTICAL_TRIANGLE_PYRAMID_BOTTOM = {0, 3, 2, 1};
	/** type 3D */
	int[] HORIZONTAL_HEXAGON_TOP = {6, 5, 4, 7};
	/** type 3D */
	int[] HORIZONTAL_HEXAGON_BOTTOM = {0, 1, 2, 3};
	/** type 3D */
	int[] HORIZONTAL_HEXAGON_RIGHT = {1, 5, 6, 2};
	/** type 3D */
	int[] HORIZONTAL_HEXAGON_LEFT = {0, 3, 7, 4};
	/** type 3D */
	int[] HORIZONTAL_HEXAGON_FRONT = {0, 4, 5, 1};
	/** type 3D */
	int[] HORIZONTAL_HEXAGON_BACK = {3, 2, 6, 7};
	/** type 3D */
	int[] HORIZONTAL_TRIANGLE_PYRAMID_LEFT = {1, 4, 2};
	/** type 3D */
	int[] HORIZONTAL_TRIANGLE_PYRAMID_RIGHT = {0, 3, 4};
	/** type 3D */
	int[] HORIZONTAL_TRIANGLE_PYRAMID_FRONT = {0, 4, 1};
	/** type 3D */
	int[] HORIZONTAL_TRIANGLE_PYRAMID_BACK = {3, 2, 4};
	/** type 3D */
	int[] HORIZONTAL_TRIANGLE_PYRAMID_BOTTOM = {0, 1, 2, 3};
	/** type 3D */
	int[] PYRAMID_SQUARE_TOP = VERTICAL_HEXAGON_TOP;

	/** type 3D */
	int[] PYRAMID_SQUARE_BOTTOM = VERTICAL_HEXAGON_BOTTOM;

	/** type 3D */
	int[] PYRAMID_SQUARE_LEFT = VERTICAL_HEXAGON_LEFT;

	/** type 3D */
	int[] PYRAMID_SQUARE_RIGHT = VERTICAL_HEXAGON_RIGHT;

	/** type 3D */
	int[] PYRAMID_SQUARE_FRONT = VERTICAL_HEXAGON_FRONT;

	/** type 3D */
	int[] PYRAMID_SQUARE_BACK = VERTICAL_HEXAGON_BACK;
	
	/** type 3D */
	int[][] VERTICAL_BAR = {VERTICAL_HEXAGON_LEFT, VERTICAL_HEXAGON_RIGHT, VERTICAL_HEXAGON_FRONT,
			VERTICAL_HEXAGON_BACK, VERTICAL_HEXAGON_BOTTOM, VERTICAL_HEXAGON_TOP};
	/** type 3D */
	int[][] HORIZONTAL_BAR = {HORIZONTAL_HEXAGON_LEFT, HORIZONTAL_HEXAGON_RIGHT, HORIZONTAL_HEXAGON_FRONT,
			HORIZONTAL_HEXAGON_BACK, HORIZONTAL_HEXAGON_BOTTOM, HORIZONTAL_HEXAGON_TOP};
	
	/** type 3D */
	int[][] VERTICAL_STACKED_PYRAMID = VERTICAL_BAR;

	/** type 3D */
	int[][] HORIZONTAL_STACKED_PYRAMID = HORIZONTAL_BAR;
	
	/** {left, right, front, back, bottom} */
	int[][] VERTICAL_PYRAMID = {VERTICAL_TRIANGLE_PYRAMID_LEFT, VERTICAL_TRIANGLE_PYRAMID_RIGHT,
			VERTICAL_TRIANGLE_PYRAMID_FRONT, VERTICAL_TRIANGLE_PYRAMID_BACK, VERTICAL_TRIANGLE_PYRAMID_BOTTOM};
	/** type 3D */
	int[][] HORIZONTAL_PYRAMID = {HORIZONTAL_TRIANGLE_PYRAMID_LEFT, HORIZONTAL_TRIANGLE_PYRAMID_RIGHT,
			HORIZONTAL_TRIANGLE_PYRAMID_FRONT, HORIZONTAL_TRIANGLE_PYRAMID_BACK, HORIZONTAL_TRIANGLE_PYRAMID_BOTTOM};
	
	/** type 3D */
	int[] STACK_AREA_TOP = {0, 1, 2, 3};

	/** type 3D */
	int[] STACK_AREA_BOTTOM = {0, 3, 2, 1};
	
	/** type 3D */
	int[] STACK_AREA_BACK = {1, 0, 3, 2};
	
	/** type 3D */
	int[] STACK_AREA_FRONT = STACK_AREA_TOP;
	
	/** type 3D */
	int[] STACK_AREA_RIGHT = {0, 1, 3, 2};
	
	/** type 3D */
	int[] STACK_AREA_LEFT = {0, 2, 3, 1};
	
}
