package com.tf.cvcalc.doc.chart.rec.charttype;

import com.tf.cvcalc.doc.chart.Node;

/**
 * Base class of the chart group type records.
 */
public abstract class ChartTypeRec extends Node {
}
