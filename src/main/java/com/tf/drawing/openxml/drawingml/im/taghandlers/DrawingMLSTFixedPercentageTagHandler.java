/*
 * Builds a DrawingMLSTFixedPercentage by parsing the string with DrawingMLSTPercentageTagHandler
 * and storing the resulting DrawingMLSTPercentage as its value.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

public class DrawingMLSTFixedPercentageTagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTFixedPercentage> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTFixedPercentage createObjectFromString(String value) {

        DrawingMLSTFixedPercentage retVal = new DrawingMLSTFixedPercentage();

        // The parsing rules come from DrawingMLSTPercentageTagHandler. Nothing here catches
        // exceptions, so any exception it throws reaches the caller and retVal is discarded.
        DrawingMLSTPercentage st_percentage = DrawingMLSTPercentageTagHandler
            .createObjectFromString(value);
        retVal.setValue(st_percentage);

        return retVal;
    }

}
