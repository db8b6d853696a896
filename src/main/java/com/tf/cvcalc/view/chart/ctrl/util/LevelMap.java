/*
 * Declares a class implementing IChartItem that adds no members itself.
 */
package com.tf.cvcalc.view.chart.ctrl.util;

import com.tf.cvcalc.doc.chart.constant.IChartItem;

public class LevelMap implements IChartItem {
}
