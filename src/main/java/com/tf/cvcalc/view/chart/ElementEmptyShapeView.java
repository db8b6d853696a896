/*
 * Paints a placeholder element: its shape gets the graphics' empty-pattern fill and is outlined
 * with no line format record, only the automatic line format.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.Shape;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.ElementEmptyShape;

public class ElementEmptyShapeView extends ElementPlaneShapeView{

    public ElementEmptyShapeView(AbstractNode controller) {
        super(controller);
    }
    @Override
    public void paint(ChartGraphics<?> g){
        ElementEmptyShape empty = (ElementEmptyShape)controller;
        final Shape bgShape = empty.getShape();
        if (bgShape != null) {
            g.fillEmptyPattern(bgShape);
            g.draw(bgShape, null, empty.getAutoLineFormat());
        }
    }
    
}
