/*
 * Fills and outlines a drop bar's bounds with its own line and area formats and no fill effect.
 * The default auto color index is 39 when the bar's type is 0, otherwise 0.
 */
package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.DropBar;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;

public class DropBarView extends AbstractView{

    public DropBarView(AbstractNode controller) {
        super(controller);
    }

    @Override
    public void paintContent(ChartGraphics<?> g){
        DropBar shape = (DropBar) controller;
        int defAC = shape.getType() == 0 ? 39:0;
        g.fillAndDraw(shape.getBounds(), 
                shape.getLineFormat(), 
                shape.getAreaFormat(), 
                null, 
                LineFormat.getSharedAutoFormat(), defAC);
    }

}
