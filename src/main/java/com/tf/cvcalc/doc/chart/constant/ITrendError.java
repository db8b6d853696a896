package com.tf.cvcalc.doc.chart.constant;

/** Trend & Error */
public interface ITrendError {
}
