/*
 * Turns an adjustable-coordinate attribute string into a DrawingMLSTAdjCoordinate that holds
 * either a numeric coordinate or a guide name. It tries DrawingMLSTCoordinateTagHandler first,
 * then DrawingMLSTGeomGuideNameTagHandler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

public class DrawingMLSTAdjCoordinateTagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTAdjCoordinate> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTAdjCoordinate createObjectFromString(String value) {
        DrawingMLSTAdjCoordinate retVal = new DrawingMLSTAdjCoordinate();

        // st_coordinate, falling back to st_guideName
        try {
            // The coordinate parse uses Long.parseLong, so "-914400" is stored as a coordinate.
            // Text such as "w" throws NumberFormatException and is stored as a guide name; the
            // fallback runs only when this line throws.
            retVal.setSTCoordinate(DrawingMLSTCoordinateTagHandler.createObjectFromString(value));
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
