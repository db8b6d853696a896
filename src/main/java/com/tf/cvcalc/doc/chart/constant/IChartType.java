package com.tf.cvcalc.doc.chart.constant;

/** Chart Type */
public interface IChartType {
}
