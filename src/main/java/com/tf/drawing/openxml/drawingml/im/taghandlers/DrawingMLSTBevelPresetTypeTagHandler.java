/*
 * Maps a bevel preset attribute string to a DrawingMLSTBevelPresetType through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBevelPresetType;

public class DrawingMLSTBevelPresetTypeTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTBevelPresetType> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTBevelPresetType createObjectFromString(String value) {
        // All matching, including what an unlisted token yields, is left to
        // DrawingMLSTBevelPresetType.fromString; this method adds no checks.
        return DrawingMLSTBevelPresetType.fromString(value);
    }

}
