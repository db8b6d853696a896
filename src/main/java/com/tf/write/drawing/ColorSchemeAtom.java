package com.tf.write.drawing;

import com.tf.awt.Color;

/**
 * The Color scheme atom tells the color scheme. Normally, a client application
 * colors the objects of a presentation according to the presentations color
 * scheme.
 */
public class ColorSchemeAtom {
    /**
     * Eight slots; a slot stays null until setColor or setDefaultColors fills it.
     */
    private Color[] _color = new Color[8];

    /**
     * Return specified color.
     * @param index The index of the color.
     * 
     * @return the color, or null if the index is out of range
     */
    public Color getColor(int index) {
        // An index past the last slot returns null instead of throwing.
        if (_color.length - 1 < index) {
            return null;
        }

        return _color[index];
    }

    /**
     * Set specified color.
     * @param index The index of the color.
     * @param color The value of the color (0xBBGGRR).
     */
    public void setColor(int index, long color) {
        // The low byte becomes red, the next green and the third blue. For example, 0x99CC00 gives
        // red 0x00, green 0xCC and blue 0x99.
        _color[index] = new Color((int) color & 0xff, (int) color >> 8 & 0xff,
                (int) color >> 16 & 0xff);
    }

    // set default color scheme
    public void setDefaultColors() {
        setColor(0, 0xFFFFFF);
        setColor(1, 0x000000);
        setColor(2, 0x808080);
        setColor(3, 0x000000);
        setColor(4, 0x99CC00);
        setColor(5, 0xCC3333);
        setColor(6, 0xFFCCCC);
        setColor(7, 0xB2B2B2);
    }

}
