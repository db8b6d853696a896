package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * SIINDEX
 */
public class SiIndexRec extends Node {

    @Override
    public Object clone() {
        // Always throws, so a record of this type must never be cloned.
        throw new InternalError("Badly shrinked");
    }
}
