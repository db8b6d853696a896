/*
 * Converts a decimal string to a DrawingMLSTAngle with Integer.parseInt. The adjustable,
 * field-of-view and fixed angle handlers all parse through this method.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

public class DrawingMLSTAngleTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTAngle> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTAngle createObjectFromString(String value) {
        DrawingMLSTAngle retVal = new DrawingMLSTAngle();
        // A null value, non-digit text or a number beyond int range such as "2147483648" throws
        // NumberFormatException. Only the adjustable-angle handler catches that exception.
        int intValue = Integer.parseInt(value);
        retVal.setValue(intValue);
        return retVal;
    }

}
