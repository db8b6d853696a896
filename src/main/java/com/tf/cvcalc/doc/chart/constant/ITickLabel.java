package com.tf.cvcalc.doc.chart.constant;

/** Tick Label */
public interface ITickLabel {
}
