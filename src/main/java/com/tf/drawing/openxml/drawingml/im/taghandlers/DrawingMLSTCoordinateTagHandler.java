/*
 * Parses a decimal string into a DrawingMLSTCoordinate holding a long.
 * DrawingMLSTAdjCoordinateTagHandler tries this parse first.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

public class DrawingMLSTCoordinateTagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTCoordinate> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTCoordinate createObjectFromString(String value) {
        DrawingMLSTCoordinate retVal = new DrawingMLSTCoordinate();
        // Long.parseLong accepts values past int range, such as "3000000000". A
        // NumberFormatException thrown here triggers the guide-name fallback in
        // DrawingMLSTAdjCoordinateTagHandler.
        long longValue = Long.parseLong(value);
        retVal.setValue(longValue);
        return retVal;
    }

}
