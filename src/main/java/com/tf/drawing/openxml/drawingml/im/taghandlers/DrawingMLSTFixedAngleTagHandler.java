/*
 * Builds a DrawingMLSTFixedAngle by parsing the string into a DrawingMLSTAngle with
 * DrawingMLSTAngleTagHandler and storing that angle object as its value.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;

public class DrawingMLSTFixedAngleTagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTFixedAngle> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTFixedAngle createObjectFromString(String value) {

        DrawingMLSTFixedAngle retVal = new DrawingMLSTFixedAngle();

        // The angle object is created before it is attached, so a parse failure such as "abc" or
        // "2147483648" throws out of this method and the allocated retVal is discarded.
        DrawingMLSTAngle st_angle = DrawingMLSTAngleTagHandler.createObjectFromString(value);
        retVal.setValue(st_angle);

        return retVal;
    }

}
