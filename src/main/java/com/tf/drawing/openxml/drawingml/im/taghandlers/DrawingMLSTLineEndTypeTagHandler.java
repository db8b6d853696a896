/*
 * Maps a line end type attribute string to a DrawingMLSTLineEndType through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndType;

public class DrawingMLSTLineEndTypeTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTLineEndType> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTLineEndType createObjectFromString(String value) {
        // The string is passed unchanged to DrawingMLSTLineEndType.fromString, which alone decides
        // the result for unknown text.
        return DrawingMLSTLineEndType.fromString(value);
    }

}
