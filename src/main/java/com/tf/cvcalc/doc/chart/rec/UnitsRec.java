package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * UNITS
 */
public class UnitsRec extends Node {

    @Override
    public Object clone() {
        // Always throws, so a record of this type must never be cloned.
        throw new InternalError("Badly shrinked");
    }
}
