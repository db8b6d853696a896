package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * SIINDEX
 */
public class SiIndexRec extends Node {

    @Override
    public Object clone() {
        // The record keeps no fields, so a new one is its copy.
        return new SiIndexRec();
    }
}
