/*
 * Maps a black-and-white mode attribute string to a DrawingMLSTBlackWhiteMode through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlackWhiteMode;

public class DrawingMLSTBlackWhiteModeTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTBlackWhiteMode> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTBlackWhiteMode createObjectFromString(String value) {
        // Matching and the result for unknown text are decided entirely by
        // DrawingMLSTBlackWhiteMode.fromString, with no checks added here.
        return DrawingMLSTBlackWhiteMode.fromString(value);
    }

}
