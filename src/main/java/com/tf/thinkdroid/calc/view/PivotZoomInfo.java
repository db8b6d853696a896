/*
 * Mutable holder for pivot-zoom values: point, column and row, two ratios, view position and zoom;
 * set copies all eight fields.
 */
package com.tf.thinkdroid.calc.view;

class PivotZoomInfo {
	int x, y;
	float colBoundRatio, rowBoundRatio;
	int col, row;
	int viewPosition;
	float zoomFactor;

	void set(PivotZoomInfo other) {
		x = other.x;
		y = other.y;
		col = other.col;
		row = other.row;
		colBoundRatio = other.colBoundRatio;
		rowBoundRatio = other.rowBoundRatio;
		zoomFactor = other.zoomFactor;
		viewPosition = other.viewPosition;
	}
}
