/*
 * Holds word-specific shape flags and wrap settings as Format entries grouped under
 * "ExtraProperty". Below-text, anchor lock and absolute positioning default to false, and wrap
 * type and side default to 0. Getters read through getIntValue and getBooleanValue, and setters
 * store through put, boxing ints as Integer.
 */
package com.tf.write.drawing;

import com.tf.drawing.Format;
import com.tf.drawing.IShape;

/**
 * This class have extra attributes for word shape.
 *
 */
public class ExtraFormat extends Format {

    public static final IShape.Key BELOW_TEXT = new IShape.Key("ExtraProperty", "below-text", Boolean.FALSE);

    public static final IShape.Key ANCHOR_LOCK = new IShape.Key("ExtraProperty", "AnchorLock", Boolean.FALSE);
    
    public static final IShape.Key POSITION_ABSOLUTE = new IShape.Key("ExtraProperty", "positionAbsolute",
            Boolean.FALSE);

    /**
     * The integer codes under WRAP_TYPE and WRAP_SIDE are not interpreted here; they are stored
     * and returned as given.
     */
    public static final IShape.Key WRAP_TYPE = new IShape.Key("ExtraProperty", "WrapType", new Integer(0));

    public static final IShape.Key WRAP_SIDE = new IShape.Key("ExtraProperty", "WrapSide", new Integer(0));
    
    /**
     * Constructor of ExtraFormat
     */
    public ExtraFormat() {
        super("ExtraProperty");
    }

    /**
     * Passes recommendDefault to the Format constructor; WordDrawingConstants builds its default
     * instance with true.
     */
    public ExtraFormat(boolean recommendDefault) {
        super("ExtraProperty", recommendDefault);
    }

    public int getWrapType() {
        return getIntValue(WRAP_TYPE);
    }

    public boolean isAnchorlock() {
        return getBooleanValue(ANCHOR_LOCK);
    }

    public boolean isBelowText() {
        return getBooleanValue(BELOW_TEXT);
    }

    public boolean isPositionAbsolute() {
        return getBooleanValue(POSITION_ABSOLUTE);
    }

    public void setAnchorlock(boolean val) {
        put(ANCHOR_LOCK, val);
    }

    public void setBelowText(boolean val) {
        put(BELOW_TEXT, val);
    }

    public void setPositionAbsolute(boolean val) {
        put(POSITION_ABSOLUTE, val);
    }
    
    public void setWrapSide(int val) {
        put(WRAP_SIDE, new Integer(val));
    }

    public void setWrapType(int val) {
        put(WRAP_TYPE, new Integer(val));
    }

}
