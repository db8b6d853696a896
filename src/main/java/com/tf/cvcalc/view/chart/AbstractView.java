/*
 * Paints its controller node in three fixed steps: frame fill, then content, then frame line.
 * Subclasses override the empty hooks to draw each layer.
 */
package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;

public class AbstractView {
    AbstractNode controller;
    
    public AbstractView(AbstractNode controller){
        this.controller = controller;
    }
    
    public void paint(ChartGraphics<?> g){
        paintFrameFill(g);
        paintContent(g);
        paintFrameLine(g);
    }
    
    public void paintFrameFill(ChartGraphics<?> g){
        
    }
    public void paintContent(ChartGraphics<?> g){
        
    }
    public void paintFrameLine(ChartGraphics<?> g){
        
    }

}
