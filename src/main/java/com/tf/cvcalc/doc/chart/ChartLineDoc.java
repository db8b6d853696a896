/*
 * Holds a line's short node type together with its LineFormatRec; clone builds a new instance with
 * the same type and a clone of the format record.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.LineFormatRec;

/**
 * the model for the lines
 */
public class ChartLineDoc extends Node {

    public ChartLineDoc(short nodeType) {
        this(nodeType, new LineFormatRec((short) 0));
    }

    public ChartLineDoc(short nodeType, LineFormatRec lineFormat) {
        super();
        this.type = nodeType;
        this.lineFormat = lineFormat;
    }

    // overiding method

    /**
     * @see com.tf.cvcalc.doc.chart.Node#clone()
     */
    @Override
    public Object clone() {
        // Unlike the NodeDoc clones, this takes no ChartDoc; ChartFormatDoc.clone uses it for its
        // drop, high-low and series lines. A null format set through setLineFormat makes this
        // throw NullPointerException.
        ChartLineDoc copyLine = new ChartLineDoc(type, (LineFormatRec) lineFormat.clone());
        return copyLine;
    }

    // getter
    public LineFormatRec getLineFormat() {
        return lineFormat;
    }

    public final short getType() {
        return type;
    }

    public void setLineFormat(LineFormatRec format) {
        lineFormat = format;
    }

    private short type;
    private LineFormatRec lineFormat;

}
