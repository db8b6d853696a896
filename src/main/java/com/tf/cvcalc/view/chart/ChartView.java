/*
 * Paints the top-level chart node. A null chart gets only its frame fill; otherwise the full
 * composite paint runs. Any exception raised while painting is printed and swallowed, so it never
 * reaches the caller.
 */
package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.Chart;
import com.tf.cvcalc.view.chart.ctrl.data.AreaFormat;

public class ChartView extends CompositeView{
    
    /**
     * One instance is shared by every paintFrameFill call on this view; its auto color indexes are
     * overwritten on each call before drawing.
     */
    private AreaFormat frameFormat = new AreaFormat((short)0, 57, 57);
    public ChartView(AbstractNode controller) {
        super(controller);
    }

    @Override
    public void paint(ChartGraphics<?> g) {
        try {
            if(((Chart)controller).isNullChart()) {
                paintFrameFill(g);
            }else {
                super.paint(g);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void paintFrameFill(ChartGraphics<?> g){
        Chart chart = (Chart)controller;
        FrameDoc frame = ((ChartDoc)chart.getModel()).getChartPreface().getChartFrame();
        // The home-sheet flag passed to drawFrame is true only when the chart's home sheet reports
        // sheet type 2.
        boolean isHomeSheetChart = chart.getChartViewPainter().getChartHomeSheet().getSheetType() == 2;
        AreaFormat areaFormat = this.frameFormat;
        // With a frame record, the auto line index becomes 0 and the auto fill index 39; without
        // one, both become 57.
        if(frame!=null){
            areaFormat.setAutoLineColorIndex(0);
            areaFormat.setAutoColorIndex(39);
        }else{
            areaFormat.setAutoLineColorIndex(57);
            areaFormat.setAutoColorIndex(57);
        }
        
        g.drawFrame(chart.getBounds(), frame, true,
                isHomeSheetChart, areaFormat);
    }
}
