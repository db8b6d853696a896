/*
 * Interface with no members, so implementing it adds no behavior.
 */
package com.tf.cvcalc.view.chart;

public interface IChartContainer {

}
