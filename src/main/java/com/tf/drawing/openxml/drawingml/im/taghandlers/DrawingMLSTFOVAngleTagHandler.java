/*
 * Builds a DrawingMLSTFOVAngle by parsing the string into a DrawingMLSTAngle with
 * DrawingMLSTAngleTagHandler and storing that angle object as its value.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFOVAngle;

public class DrawingMLSTFOVAngleTagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTFOVAngle> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTFOVAngle createObjectFromString(String value) {

        DrawingMLSTFOVAngle retVal = new DrawingMLSTFOVAngle();

        // There is no guide-name fallback here, so a NumberFormatException from the int parse
        // propagates and the new retVal is discarded. For example, "60" is parsed to an angle of
        // 60, which is then wrapped.
        DrawingMLSTAngle st_angle = DrawingMLSTAngleTagHandler.createObjectFromString(value);
        retVal.setValue(st_angle);

        return retVal;
    }

}
