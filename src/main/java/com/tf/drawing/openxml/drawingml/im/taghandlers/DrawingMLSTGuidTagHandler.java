/*
 * Wraps a GUID attribute string in a DrawingMLSTGuid without parsing it.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGuid;

public class DrawingMLSTGuidTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTGuid> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTGuid createObjectFromString(String value) {
        DrawingMLSTGuid retVal = new DrawingMLSTGuid();
        // The string is stored verbatim; its format, braces and length are not checked here.
        retVal.setValue(value);
        return retVal;
    }

}
