/*
 * Parses a decimal drawing element id string into a DrawingMLSTDrawingElementId that holds an int.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId;

public class DrawingMLSTDrawingElementIdTagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTDrawingElementId> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTDrawingElementId createObjectFromString(String value) {
        DrawingMLSTDrawingElementId retVal = new DrawingMLSTDrawingElementId();
        // An id such as "4" is stored as 4. Text or a number beyond int range throws
        // NumberFormatException, which propagates to the caller because nothing here catches it.
        int intValue = Integer.parseInt(value);
        retVal.setValue(intValue);
        return retVal;
    }

}
