/*
 * Maps a light rig direction attribute string to a DrawingMLSTLightRigDirection through the static
 * createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLightRigDirection;

public class DrawingMLSTLightRigDirectionTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTLightRigDirection> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTLightRigDirection createObjectFromString(String value) {
        // The string is passed unchanged to DrawingMLSTLightRigDirection.fromString, which alone
        // decides the result for unknown tokens.
        return DrawingMLSTLightRigDirection.fromString(value);
    }

}
