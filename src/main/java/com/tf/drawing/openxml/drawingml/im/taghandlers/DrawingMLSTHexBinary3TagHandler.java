/*
 * Wraps a hex binary attribute string in a DrawingMLSTHexBinary3.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;

public class DrawingMLSTHexBinary3TagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTHexBinary3> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTHexBinary3 createObjectFromString(String value) {
        DrawingMLSTHexBinary3 retVal = new DrawingMLSTHexBinary3();
        // The text, for example "FF0000", is kept as a string rather than converted to bytes, and
        // its length and digits are not checked here.
        retVal.setValue(value);
        return retVal;
    }

}
