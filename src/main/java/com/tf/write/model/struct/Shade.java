package com.tf.write.model.struct;

import com.tf.write.constant.IShadeValue;

/**
 * Shading value with a style int and three AutoableColor references for color, fill and
 * background. The class has no setters, so the constructor fixes all four, and equality compares
 * each one.
 */
public class Shade implements IShadeValue {

    private int style = 0;

    private AutoableColor color = AutoableColor.AUTO;

    private AutoableColor fill = AutoableColor.AUTO;

    private AutoableColor bgColor = AutoableColor.AUTO;

    /**
     * Stores the arguments as given, null included, which is why equals and toString check every
     * color for null.
     */
    public Shade(int style, AutoableColor color, AutoableColor fill, AutoableColor bgColor) {
        this.style = style;
        this.color = color;
        this.fill = fill;
        this.bgColor = bgColor;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            Shade o = (Shade) obj;
            // Checks style first, then color, background and fill. A null color matches only a
            // null on the other side; otherwise AutoableColor.equals decides.
            if (getStyle() != o.getStyle()) {
                return false;
            }
            if (getColor() == null ? o.getColor() != null : !getColor().equals(o.getColor())) {
                return false;
            }
            if (getBgColor() == null ? o.getBgColor() != null : !getBgColor().equals(o.getBgColor())) {
                return false;
            }
            if (getFill() == null ? o.getFill() != null : !getFill().equals(o.getFill())) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public AutoableColor getBgColor() {
        return bgColor;
    }

    public AutoableColor getColor() {
        return color;
    }

    public AutoableColor getFill() {
        return fill;
    }

    public int getStyle() {
        return style;
    }

    public String toString() {
        StringBuffer b = new StringBuffer();
        // A null color prints as "null"; any other uses its own toString.
        b.append(String.format("[Shade : style=%d, color=%s, fill = %s, bgColor=%s]", getStyle(), (getColor() != null ? getColor().toString() : "null"), (getFill() != null ? getFill().toString() : "null"), (getBgColor() != null ? getBgColor().toString() : "null")));
        return b.toString();
    }
}
