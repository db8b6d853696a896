/*
 * Chart tag handler that builds its DrawingMLTagHandler base with null.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

public class DrawingMLTagChartHandler extends DrawingMLTagHandler{
    protected DrawingMLTagChartHandler(){
        super(null);
    }
}
