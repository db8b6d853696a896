package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * The alternate run group definition. Specifies that all the records that appear between this record and the ChartItemEnd
 * record are to be used while rendering as text regardless of rgoft record. This is only used for direct formatting of text runs.
 */

public class AlRunsRec extends Node {

    public AlRunsRec() {
    }

    /**
     * The record keeps no fields, so a new one is its copy.
     */
    public Object clone() {
        return new AlRunsRec();
    }
}
