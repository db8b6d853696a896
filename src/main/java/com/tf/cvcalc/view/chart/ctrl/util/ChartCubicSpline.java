/*
 * Declares an empty public class with no fields or methods.
 */
package com.tf.cvcalc.view.chart.ctrl.util;

public class ChartCubicSpline {
}
