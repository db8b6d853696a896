/*
 * Maps a blip compression attribute string to a DrawingMLSTBlipCompression through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlipCompression;

public class DrawingMLSTBlipCompressionTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTBlipCompression> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTBlipCompression createObjectFromString(String value) {
        // The string is passed unchanged to DrawingMLSTBlipCompression.fromString, which alone
        // decides the result for unknown text.
        return DrawingMLSTBlipCompression.fromString(value);
    }

}
