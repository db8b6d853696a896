package com.tf.cvcalc.doc.chart.constant;

/** i3D */
public interface I3D {
}
