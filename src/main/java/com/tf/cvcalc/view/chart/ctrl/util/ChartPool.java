/*
 * Holds package-visible static stacks for rectangles, points, dimensions, polygons and vertices;
 * all five are created at class load, so they start empty rather than null.
 */
package com.tf.cvcalc.view.chart.ctrl.util;

import com.tf.awt.Dimension;
import com.tf.awt.Point;
import com.tf.awt.Polygon;
import com.tf.awt.Rectangle;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;

import java.util.Stack;

public class ChartPool {
	
	static Stack<Rectangle> sm_rectPool = new Stack<Rectangle>();
	static Stack<Point> sm_ptPool = new Stack<Point>();
	static Stack<Dimension> sm_dmPool = new Stack<Dimension>();
	static Stack<Polygon> sm_polyPool = new Stack<Polygon>();
	static Stack<Vertex> vertexPool = null; 

	static {
		vertexPool = new Stack<Vertex>();
	}
}
