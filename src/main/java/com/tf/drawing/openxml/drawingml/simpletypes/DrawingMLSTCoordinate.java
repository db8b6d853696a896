/*
 * Stores a Long that getValueInTwip treats as EMU, passing its decimal text to CSS2UnitValue.twip;
 * calling it before setValue throws NullPointerException.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

import com.tf.drawing.openxml.vml.im.CSS2UnitValue;

public class DrawingMLSTCoordinate {

    private Long value = null;

    public Long getValue() {
        return value;
    }

    public float getValueInTwip() {
        return CSS2UnitValue.twip(Double.toString(value.longValue()), CSS2UnitValue.Unit.emu);
    }

    public void setValue(Long value) {
        this.value = value;
    }

}
