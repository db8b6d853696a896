/*
 * Maps a line end length attribute string to a DrawingMLSTLineEndLength through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndLength;

public class DrawingMLSTLineEndLengthTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTLineEndLength> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTLineEndLength createObjectFromString(String value) {
        // The string is passed unchanged to DrawingMLSTLineEndLength.fromString, which alone
        // decides the result for unknown text.
        return DrawingMLSTLineEndLength.fromString(value);
    }

}
