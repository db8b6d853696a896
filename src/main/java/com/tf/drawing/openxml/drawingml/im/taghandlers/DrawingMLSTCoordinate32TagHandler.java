/*
 * Parses a decimal string into a DrawingMLSTCoordinate32 holding an int.
 * DrawingMLSTLineWidthTagHandler builds its value on this parse.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;

public class DrawingMLSTCoordinate32TagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTCoordinate32> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTCoordinate32 createObjectFromString(String value) {
        DrawingMLSTCoordinate32 retVal = new DrawingMLSTCoordinate32();
        // This uses Integer.parseInt, unlike the Long.parseLong in
        // DrawingMLSTCoordinateTagHandler, so "3000000000" throws NumberFormatException here.
        int intValue = Integer.parseInt(value);
        retVal.setValue(intValue);
        return retVal;
    }

}
