package com.tf.show.filter.binary.record;

import com.tf.awt.Color;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class ColorSchemeAtom extends MAtom {
    /**
     * Eight scheme colors. Slots stay null until they are set.
     */
    private Color[] _color = new Color[8];

    /**
     * constructor
     */
    public ColorSchemeAtom() {
        super(new MHeader(16, 2032, 32));
    }

    /**
     * constructor
     * @param mheader header
     */
    public ColorSchemeAtom(MHeader mheader) {
        super(mheader);
    }

    /**
     * Packs each color as 0x00BBGGRR with red in the low byte. For example, red 0x12, green 0x34
     * and blue 0x56 give 0x563412.
     */
    private long convertColor(int idx) {
        return _color[idx].getRed() & 0xff |
               _color[idx].getGreen() << 8 & 0xff00 |
               _color[idx].getBlue() << 16 & 0xff0000;
    }

    /**
     * clone
     * @return clone instance
     */
    public Object clone() {
        ColorSchemeAtom atom = new ColorSchemeAtom((MHeader) getHeader().clone());
        for (int i = 0; i < 8; i++) {
            long tmp = convertColor(i);
            // Builds new Color objects from the packed values, so the copy shares no Color
            // instances. Every slot 0 to 7 must be set first.
            atom._color[i] = new Color((int) tmp & 0xff, (int) tmp >> 8 & 0xff, (int) tmp >> 16 & 0xff);
        }
        return atom;
    }


    /**
     * colorToLong
     * @return long instance
     */
    public long[] colorToLong() {
        long[] retVal = new long[8];
        for (int i = 0; i < retVal.length; i++) {
            retVal[i] = convertColor(i);
        }
        return retVal;
    }

    /**
     * equals
     * @param obj ColorSchemeAtom
     * @return true if obj is equal to this one
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ColorSchemeAtom)) return false;
        ColorSchemeAtom atom = (ColorSchemeAtom) obj;
        for (int i = 0; i < 8; i++) {
            // Compares all eight slots through getColor.
            if (!atom.getColor(i).equals(getColor(i))) return false;
        }
        return true;
    }

    /**
     * get color instance
     * @param idx index of color
     * @return color instance
     */
    public Color getColor(int idx) {
        // An index past the last slot returns white instead of throwing. A negative index still
        // throws.
        return _color.length - 1 < idx ? Color.white : _color[idx];
    }

    /**
     * getColors
     * @return color instance
     */
    public Color[] getColors() {
        return _color;
    }

    /**
     * setColor
     * @param idx index
     * @param color 
     */
    public void setColor(int idx, long color) {
        // Uses the same byte order as convertColor: red from the low byte, then green, then blue.
        _color[idx] = new Color((int) color & 0xff, (int) color >> 8 & 0xff, (int) color >> 16 & 0xff);
    }

    /**
     * setColor
     * @param color Color instance
     */
    public void setColor(Color[] color) {
        // Keeps the given array itself, so later changes to it show up here. Its length decides
        // which indexes getColor treats as valid.
        _color = color;
    }
}
