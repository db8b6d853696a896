/*
 * Maps a color scheme index attribute string to a DrawingMLSTColorSchemeIndex through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;

public class DrawingMLSTColorSchemeIndexTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTColorSchemeIndex> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTColorSchemeIndex createObjectFromString(String value) {
        // The string is passed unchanged to DrawingMLSTColorSchemeIndex.fromString, which alone
        // decides the result for unrecognised input.
        return DrawingMLSTColorSchemeIndex.fromString(value);
    }

}
