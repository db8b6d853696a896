/*
 * Maps a compound line attribute string to a DrawingMLSTCompoundLine through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCompoundLine;

public class DrawingMLSTCompoundLineTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTCompoundLine> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTCompoundLine createObjectFromString(String value) {
        // Matching and the handling of unknown text are left to
        // DrawingMLSTCompoundLine.fromString, with no checks added here.
        return DrawingMLSTCompoundLine.fromString(value);
    }

}
