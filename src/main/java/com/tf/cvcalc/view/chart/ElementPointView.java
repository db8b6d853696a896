/*
 * Paints a point element in two steps. Its line shape is stroked only when the controller both
 * enables line drawing and supplies a shape. Its drop lines, when present, are painted afterwards,
 * whatever the line setting.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.Shape;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.DropLines;
import com.tf.cvcalc.view.chart.ctrl.ElementPoint;

public class ElementPointView extends AbstractView {

    public ElementPointView(AbstractNode parentNode) {
        super(parentNode);
    }
    
    @Override
    public void paint(ChartGraphics<?> g) {

        ElementPoint controller = (ElementPoint) this.controller;
        Shape lineShape = controller.getLineShape();
        if (controller.isDrawLine()  && lineShape != null) {                                    
            g.draw(lineShape, controller.getLineFormat(), controller.getAutoLineFormat());                                    
        }        
        
        DropLines dropLines = controller.getDropLines();
        if (dropLines != null) {
            dropLines.paint(g);
        }        
    }
}
