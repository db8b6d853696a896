package com.tf.cvcalc.doc.chart.constant;

/** Bubble */
public interface IBubble {
}
