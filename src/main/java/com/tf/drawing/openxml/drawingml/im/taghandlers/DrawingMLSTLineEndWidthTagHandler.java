/*
 * Maps a line end width attribute string to a DrawingMLSTLineEndWidth through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndWidth;

public class DrawingMLSTLineEndWidthTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTLineEndWidth> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTLineEndWidth createObjectFromString(String value) {
        // The string is passed unchanged to DrawingMLSTLineEndWidth.fromString, which alone
        // decides the result for unknown text.
        return DrawingMLSTLineEndWidth.fromString(value);
    }

}
