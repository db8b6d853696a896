/*
 * Wraps a geometry guide name string in a DrawingMLSTGeomGuideName. The adjustable angle and
 * coordinate handlers use it as their fallback.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

public class DrawingMLSTGeomGuideNameTagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTGeomGuideName> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTGeomGuideName createObjectFromString(String value) {
        DrawingMLSTGeomGuideName retVal = new DrawingMLSTGeomGuideName();
        // Unlike the numeric handlers, this method does no parsing, so text such as "adj1" is
        // stored as it is.
        retVal.setValue(value);
        return retVal;
    }

}
