/*
 * Maps a line cap attribute string to a DrawingMLSTLineCap through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineCap;

public class DrawingMLSTLineCapTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTLineCap> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTLineCap createObjectFromString(String value) {
        // The lookup, including unknown tokens, belongs wholly to DrawingMLSTLineCap.fromString;
        // nothing is validated here.
        return DrawingMLSTLineCap.fromString(value);
    }

}
