/*
 * Turns an adjustable-angle attribute string into a DrawingMLSTAdjAngle that holds either a
 * numeric angle or a guide name. The static createObjectFromString tries
 * DrawingMLSTAngleTagHandler first and falls back to DrawingMLSTGeomGuideNameTagHandler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;

public class DrawingMLSTAdjAngleTagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTAdjAngle> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTAdjAngle createObjectFromString(String value) {
        DrawingMLSTAdjAngle retVal = new DrawingMLSTAdjAngle();

        // st_angle, falling back to st_guideName
        try {
            // Text such as "adj1" makes Integer.parseInt throw NumberFormatException, which is a
            // RuntimeException, so control drops to the guide-name branch. A value such as
            // "5400000" sets the angle instead.
            retVal.setSTAngle(DrawingMLSTAngleTagHandler.createObjectFromString(value));
        } catch (RuntimeException e) {
            try {
                retVal.setSTGeomGuideName(DrawingMLSTGeomGuideNameTagHandler
                    .createObjectFromString(value));
            } catch (RuntimeException e1) {
                // neither form matched; the value stays unset
            }
        }

        return retVal;
    }

}
