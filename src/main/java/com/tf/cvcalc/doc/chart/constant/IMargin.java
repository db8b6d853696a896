package com.tf.cvcalc.doc.chart.constant;

/** Margin */
public interface IMargin {
}
