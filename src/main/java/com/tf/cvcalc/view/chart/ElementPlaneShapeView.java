/*
 * Fills and strokes a data element's shape with the line, area and fill formats of its
 * DataFormatDoc. The controller's automatic line format and color index are the fallback. The drop
 * lines of the enclosing chart format are then painted on top. Nothing at all is drawn when the
 * controller has no shape.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.Shape;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.ChartFormat;
import com.tf.cvcalc.view.chart.ctrl.DropLines;
import com.tf.cvcalc.view.chart.ctrl.ElementPlaneShape;

public class ElementPlaneShapeView extends AbstractView {

    public ElementPlaneShapeView(AbstractNode parentNode) {
        super(parentNode);
    }

    @Override
    public void paint(ChartGraphics<?> g) {
        ElementPlaneShape controller = (ElementPlaneShape) this.controller;
        DataFormatDoc doc = (DataFormatDoc) controller.getModel();
        Shape shape = controller.getShape();
        if (shape != null) {
            int autoColorIndex = controller.getAutoColorIndex();
            AreaFormatRec areaFormat = doc.getDataAreaFormat();
            g.fillAndDraw(
                    shape,
                    doc.getDataLineFormat(),
                    areaFormat,
                    doc.getDataFillFormat(),
                    controller.getAutoLineFormat(),
                    autoColorIndex);
            
            // The grandparent is cast to ChartFormat, so the element must sit two levels below a
            // ChartFormat node. Drop lines are painted after the fill, so they lie over it.
            DropLines dropLines = ((ChartFormat) controller.getParent().getParent()).getDropLines();
            if (dropLines != null) {
                dropLines.paint(g);
            }            
        }
    }
}
