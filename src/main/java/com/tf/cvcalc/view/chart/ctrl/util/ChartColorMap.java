/*
 * Reuses the filter package's chart color map unchanged under this package.
 */
package com.tf.cvcalc.view.chart.ctrl.util;

public class ChartColorMap extends com.tf.cvcalc.ctrl.filter.chart.ChartColorMap {
}
