/*
 * Declares the single layout call made on a chart layout manager.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

public interface ChartLayoutManager {
    public void doLayout();
}
