/*
 * Maps a blend mode attribute string to a DrawingMLSTBlendMode through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlendMode;

public class DrawingMLSTBlendModeTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTBlendMode> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTBlendMode createObjectFromString(String value) {
        // The lookup, including how unknown tokens are handled, belongs wholly to
        // DrawingMLSTBlendMode.fromString; nothing is validated here.
        return DrawingMLSTBlendMode.fromString(value);
    }

}
