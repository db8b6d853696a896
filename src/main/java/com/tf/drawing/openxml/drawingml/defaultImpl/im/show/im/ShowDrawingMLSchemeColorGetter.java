package com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLSchemeColorGetter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

/**
 * Maps DrawingML scheme colour names to indexed colour values for presentations. Names it knows
 * become an index-based colour; all others go to the inherited theme lookup.
 */
public class ShowDrawingMLSchemeColorGetter extends DrawingMLSchemeColorGetter {

    public ShowDrawingMLSchemeColorGetter(IDrawingMLTheme theme) {
        super(theme);
    }

    /**
     * Each line replaces the index only when the colour matches, and enum values are distinct, so
     * the order of the lines does not change the result. The four accent3 to accent6 entries and
     * any unlisted or null value keep -1. For example, tx1 gives 1, bg2 gives 2 and folHlink gives
     * 7.
     */
    private int getSchemeColorIndex(DrawingMLSTSchemeColorVal color) {
        int index = -1;
        index = color == DrawingMLSTSchemeColorVal.tx1 ? 1 : index;
        index = color == DrawingMLSTSchemeColorVal.bg1 ? 0 : index;
        index = color == DrawingMLSTSchemeColorVal.tx2 ? 3 : index;
        index = color == DrawingMLSTSchemeColorVal.bg2 ? 2 : index;
        index = color == DrawingMLSTSchemeColorVal.accent1 ? 4 : index;
        index = color == DrawingMLSTSchemeColorVal.accent2 ? 5 : index;
        index = color == DrawingMLSTSchemeColorVal.accent3 ? -1 : index;
        index = color == DrawingMLSTSchemeColorVal.accent4 ? -1 : index;
        index = color == DrawingMLSTSchemeColorVal.accent5 ? -1 : index;
        index = color == DrawingMLSTSchemeColorVal.accent6 ? -1 : index;
        index = color == DrawingMLSTSchemeColorVal.hlink ? 6 : index;
        index = color == DrawingMLSTSchemeColorVal.folHlink ? 7 : index;
        return index;
    }

    @Override
    public DrawingMLMSOColor getSchemeColor(DrawingMLSTSchemeColorVal color) {
        DrawingMLMSOColor msoColor;
        int index = getSchemeColorIndex(color);
        // An index of 0 or more builds a colour of type 8 whose value is the index. For example,
        // accent2 gives value 5. An index of -1, such as for accent3, defers to the theme-based
        // superclass lookup.
        if (index >= 0) {
            msoColor = new DrawingMLMSOColor(0);
            msoColor.setType(8);
            msoColor.setValue(index);
        } else {
            msoColor = super.getSchemeColor(color);
        }
        return msoColor;
    }
}
