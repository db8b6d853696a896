/*
 * Holds a word shape's position settings as Format entries grouped under "PostionProperty".
 * Horizontal and vertical position codes default to 0, their relative codes default to 2, and the
 * allow-overlap and allow-in-cell flags default to true. Each getter reads one key through
 * getIntValue or getBooleanValue, and each setter writes it with put.
 */
package com.tf.write.drawing;

import com.tf.drawing.Format;
import com.tf.drawing.IShape;

/**
 * This class have position attributes for word shape.
 *
 */
public class PositionFormat extends Format {

    public static final IShape.Key POSITION_HORIZONTAL = new IShape.Key("PostionProperty", "PostionHorizontal",
            new Integer(0));

    public static final IShape.Key POSITION_HORIZONTAL_RELATIVE = new IShape.Key("PostionProperty",
            "PostionHorizontalRealive", new Integer(2));

    public static final IShape.Key POSITION_VERTICAL = new IShape.Key("PostionProperty", "PositionVertical",
            new Integer(0));

    public static final IShape.Key POSITION_VERTICAL_RELATIVE = new IShape.Key("PostionProperty",
            "PositionVerticalRelative", new Integer(2));

    public static final IShape.Key ALLOW_OVERLAP = new IShape.Key("PostionProperty", "AllowOverlap", Boolean.TRUE);

    public static final IShape.Key ALLOW_IN_CELL = new IShape.Key("PostionProperty", "AllowInCell", Boolean.TRUE);

    public PositionFormat() {
        // The group name given to Format is the same "PostionProperty" string used by every key
        // declared above.
        super("PostionProperty");
    }

    /**
     * WordDrawingConstants calls this with true to build the default value of MSO_POSITION.
     */
    public PositionFormat(boolean recommendDefault) {
        super("PostionProperty", recommendDefault);
    }

    public int getPosHorz() {
        return getIntValue(POSITION_HORIZONTAL);
    }

    public int getPosHorzRelative() {
        return getIntValue(POSITION_HORIZONTAL_RELATIVE);
    }

    public int getPosVert() {
        return getIntValue(POSITION_VERTICAL);
    }

    public int getPosVertRelative() {
        return getIntValue(POSITION_VERTICAL_RELATIVE);
    }

    public boolean isAllowincell() {
        return getBooleanValue(ALLOW_IN_CELL);
    }

    public boolean isAllowoverlap() {
        return getBooleanValue(ALLOW_OVERLAP);
    }

    public void setAllowincell(boolean val) {
        put(ALLOW_IN_CELL, val);
    }

    public void setAllowoverlap(boolean val) {
        put(ALLOW_OVERLAP, val);
    }

    public void setPosHorz(int val) {
        // Position codes are boxed and stored unchanged; no range check is made.
        put(POSITION_HORIZONTAL, new Integer(val));
    }

    public void setPosHorzRelative(int val) {
        put(POSITION_HORIZONTAL_RELATIVE, new Integer(val));
    }

    public void setPosVert(int val) {
        put(POSITION_VERTICAL, new Integer(val));
    }

    public void setPosVertRelative(int val) {
        put(POSITION_VERTICAL_RELATIVE, new Integer(val));
    }

}
