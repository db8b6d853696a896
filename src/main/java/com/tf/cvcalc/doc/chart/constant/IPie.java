package com.tf.cvcalc.doc.chart.constant;

/** Pie */
public interface IPie {
}
