package com.tf.cvcalc.doc.chart.constant;

/** Text */
public interface IText {
}
