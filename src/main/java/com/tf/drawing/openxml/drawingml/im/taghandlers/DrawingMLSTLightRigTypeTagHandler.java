/*
 * Maps a light rig type attribute string to a DrawingMLSTLightRigType through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLightRigType;

public class DrawingMLSTLightRigTypeTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTLightRigType> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTLightRigType createObjectFromString(String value) {
        // Matching and the handling of unlisted tokens are left to
        // DrawingMLSTLightRigType.fromString, with no checks added here.
        return DrawingMLSTLightRigType.fromString(value);
    }

}
