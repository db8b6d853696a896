/*
 * Describes one border line with public fields for style, size, spacing, frame and shadow flags,
 * an AutoableColor and an undefined flag. Callers may write the fields directly or through the
 * setters. equals compares every field except undefined.
 */
package com.tf.write.model.struct;

import com.tf.awt.Color;

public class Border {

    public int _style = 0;

    public int _size = 0;

    public int _space = 0;

    public boolean _frame = false;

    public boolean _shadow = false;

    /**
     * Starts as a non-auto color built from Color.BLACK's RGB value.
     */
    public AutoableColor _color = new AutoableColor(Color.BLACK.getRGB());

    public boolean undefined = false;

    public Border() {
        // do nothing.
    }

    public boolean equals(Object obj) {
        boolean b = false;

        // A null argument gives false before anything else is checked.
        if (obj == null) {
            b = false;
        } else if (this == obj) {
            b = true;
        } else if (getClass() == obj.getClass()) {
            Border that = (Border) obj;

            if (that._style != _style) {
                b = false;
            } else if (that._size != _size) {
                b = false;
            } else if (that._space != _space) {
                b = false;
            } else if (that._frame != _frame) {
                b = false;
            } else if (that._shadow != _shadow) {
                b = false;
            } else {
                // Reached only when style, size, space, frame and shadow all match. A null color
                // on the other border counts as a match. Otherwise AutoableColor.equals decides,
                // and two auto colors match whatever value they store.
                b = that._color == null || that._color.equals(_color);
            }
        }

        return b;
    }

    public void setColor(AutoableColor color) {
        this._color = color;
    }

    public void setFrame(boolean frame) {
        this._frame = frame;
    }

    public void setShadow(boolean shadow) {
        this._shadow = shadow;
    }

    public void setSize(int size) {
        this._size = size;
    }

    public void setSpace(int space) {
        this._space = space;
    }

    /**
     * Writes _style, even though the method is named setType.
     */
    public void setType(int style) {
        this._style = style;
    }

    public String toString() {
        return "st : " + _style + " , sz : " + _size + " , sp : " + _space + " , fr : " + _frame + " , sh : " + _shadow + " , cl : " + _color;
    }
}
