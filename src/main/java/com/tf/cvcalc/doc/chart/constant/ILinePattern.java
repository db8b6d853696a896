package com.tf.cvcalc.doc.chart.constant;

/** Line Pattern type */
public interface ILinePattern {
}
