package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * 
 * Specifies the presence of axis lines. The presence or absence of particular lines specified by this record is only one
 * factor in determining if these lines actually appear on the chart. Other factors include the chart group type and the
 * value of the axis type. This record is always found inside of an axis group.
 */

public class AxisLineFormatRec extends Node {

    public AxisLineFormatRec() {
    }

    /**
     * The record has no fields, so a new one is its copy.
     */
    public Object clone() {
        return new AxisLineFormatRec();
    }
}
