/*
 * Wraps a geometry guide formula string in a DrawingMLSTGeomGuideFormula without parsing it.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideFormula;

public class DrawingMLSTGeomGuideFormulaTagHandler extends
    DrawingMLSimpleTypeTagHandler<DrawingMLSTGeomGuideFormula> {

    @Override
    protected Object stringToObject(String value) {
        throw (new AbstractMethodError());
    }

    public static DrawingMLSTGeomGuideFormula createObjectFromString(String value) {
        DrawingMLSTGeomGuideFormula retVal = new DrawingMLSTGeomGuideFormula();
        // The raw text is stored exactly as received. Operators and operands inside the formula
        // are not split, checked or trimmed in this method.
        retVal.setValue(value);
        return retVal;
    }

}
