package com.tf.cvcalc.doc.chart.constant;

/** Legend */
public interface ILegend {
}
