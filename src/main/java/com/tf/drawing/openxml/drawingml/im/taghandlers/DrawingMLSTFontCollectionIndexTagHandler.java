/*
 * Maps a font collection index attribute string to a DrawingMLSTFontCollectionIndex through the
 * static createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFontCollectionIndex;

public class DrawingMLSTFontCollectionIndexTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTFontCollectionIndex> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTFontCollectionIndex createObjectFromString(String value) {
        // The lookup, including what happens for unknown text, is left entirely to
        // DrawingMLSTFontCollectionIndex.fromString.
        return DrawingMLSTFontCollectionIndex.fromString(value);
    }

}
