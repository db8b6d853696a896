/*
 * Builds a DrawingMLSTLineWidth by parsing the string into a DrawingMLSTCoordinate32 with
 * DrawingMLSTCoordinate32TagHandler and storing that coordinate object as its value.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineWidth;

public class DrawingMLSTLineWidthTagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTLineWidth> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTLineWidth createObjectFromString(String value) {

        DrawingMLSTLineWidth retVal = new DrawingMLSTLineWidth();

        // The parse is int-based, so "12700" becomes a coordinate of 12700. A value above
        // Integer.MAX_VALUE, or any non-numeric text, throws NumberFormatException out of this
        // method before retVal receives a value.
        DrawingMLSTCoordinate32 st_c32 = DrawingMLSTCoordinate32TagHandler
            .createObjectFromString(value);
        retVal.setValue(st_c32);

        return retVal;
    }

}
