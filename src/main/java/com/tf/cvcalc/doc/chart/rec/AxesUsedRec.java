/*
 * Stores a single short count of axes, copied by clone and passed through its getter and setter
 * without any range check.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * The number of axes on the chart group.
 */

public class AxesUsedRec extends Node {

    private short m_sNumAxes;

    public AxesUsedRec() {
    }

    public Object clone() {
        AxesUsedRec axesused = new AxesUsedRec();

        axesused.m_sNumAxes = m_sNumAxes;

        return axesused;
    }

    public final short getAxesNumber() {
        return m_sNumAxes;
    }

    public final void setAxesNumber(short v) {
        m_sNumAxes = v;
    }
}
