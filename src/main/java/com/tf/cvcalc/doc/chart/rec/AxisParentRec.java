/*
 * Stores an axis index and four int values for position and length, which clone copies one by one;
 * the accessors pass values through without checks or unit conversion.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * 
 * The position of the axes.
 */

public class AxisParentRec extends Node {

    /**
     * All four start at 0 from the no-arg constructor, so a new record holds no position until the
     * setters are called.
     */
    private int m_nX;
    private int m_nY;
    private int m_nXLength;
    private int m_nYLength;
    private short m_sAxisIndex;

    public AxisParentRec() {
    }

    public Object clone() {
        AxisParentRec axisparent = new AxisParentRec();

        axisparent.m_sAxisIndex = m_sAxisIndex;
        axisparent.m_nX = m_nX;
        axisparent.m_nY = m_nY;
        axisparent.m_nXLength = m_nXLength;
        axisparent.m_nYLength = m_nYLength;

        return axisparent;
    }

    public final short getAxisIndex() {
        return m_sAxisIndex;
    }

    public final int getX() {
        return m_nX;
    }

    public final int getXLength() {
        return m_nXLength;
    }

    public final int getY() {
        return m_nY;
    }

    public final int getYLength() {
        return m_nYLength;
    }

    public final void setAxisIndex(short v) {
        m_sAxisIndex = v;
    }

    public final void setX(int v) {
        m_nX = v;
    }

    public final void setXLength(int v) {
        m_nXLength = v;
    }

    public final void setY(int v) {
        m_nY = v;
    }

    public final void setYLength(int v) {
        m_nYLength = v;
    }
}
