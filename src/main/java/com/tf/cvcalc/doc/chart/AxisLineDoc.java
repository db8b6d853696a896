/*
 * One axis line or gridline: a position type (AxisDoc uses 0 for the axis line, 1 for the major
 * and 2 for the minor gridline) and a LineFormatRec in which pattern 5 means hidden. Visibility,
 * the default tests and tick drawing all read through that record, so lineFormat must be non-null.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.LineFormatRec;

public class AxisLineDoc extends Node {
    /** 축 선 위치. */
    private short type;

    /** 선 서식. */
    private LineFormatRec lineFormat;

    public AxisLineDoc(short type) {
        // A type-only line gets a LineFormatRec built from 0, as AxisDoc's default axis line does.
        this(type, new LineFormatRec((short) 0));
    }

    public AxisLineDoc(short type, LineFormatRec lineFormat) {
        this.type = type;
        this.lineFormat = lineFormat;
    }

    public AxisLineDoc(short type, short drawType) {
        this(type, new LineFormatRec(drawType));
    }

    @Override
    public Object clone() {
        // The format record is copied, so setVisible on the clone leaves the source unchanged.
        return new AxisLineDoc(type, (LineFormatRec) lineFormat.clone());
    }

    public LineFormatRec getLineFormat() {
        return lineFormat;
    }

    public final short getType() {
        return type;
    }

    public boolean isDrawTick() {
        return lineFormat.isDrawTick();
    }

    /** 선이 default 값인가? */
    public boolean isLineDefault() {
        return lineFormat.isLineDefault();
    }

    /** 선이 default 값인가? */
    public boolean isLineDefault(short lineType) {
        return lineFormat.isLineDefault(lineType);
    }

    /** 선 패턴 5는 선 없음이다. */
    public final boolean isVisible() {
        return (lineFormat.getLinePattern() != 5);
    }

    public void setLineFormat(LineFormatRec lineFormat) {
        this.lineFormat = lineFormat;
    }

    public void setVisible(boolean visible) {
        // Showing resets the pattern to 0 rather than restoring the earlier one: a line with
        // pattern 2 that is hidden (5) and then shown ends at 0.
        if (visible)
            lineFormat.setLinePattern((short) 0); // default
        else
            lineFormat.setLinePattern((short) 5);
    }
}
