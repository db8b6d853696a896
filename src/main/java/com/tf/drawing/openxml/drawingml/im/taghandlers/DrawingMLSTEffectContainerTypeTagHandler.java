/*
 * Maps an effect container type attribute string to a DrawingMLSTEffectContainerType through the
 * static createObjectFromString.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTEffectContainerType;

public class DrawingMLSTEffectContainerTypeTagHandler extends
    DrawingMLEnumulationTypeTagHandler<DrawingMLSTEffectContainerType> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTEffectContainerType createObjectFromString(String value) {
        // The string is passed unchanged to DrawingMLSTEffectContainerType.fromString, which alone
        // decides the result for unknown tokens.
        return DrawingMLSTEffectContainerType.fromString(value);
    }

}
