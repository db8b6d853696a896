/*
 * Paints the legend frame differently inside a data table and on the chart. A table legend uses
 * auto color index 57, and its frame line is swapped for a hidden format while drawing, so only
 * the fill shows. The chart legend uses index 39 and may get a black shadow first. With a null
 * frame, a table legend draws nothing.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.DataTable;
import com.tf.cvcalc.view.chart.ctrl.Legend;
import com.tf.cvcalc.view.chart.ctrl.data.AreaFormat;

/**
 * Legend를 표현한다.
 */
public class LegendView extends CompositeView {

    /**
     * Reused format whose auto color index is overwritten on every paint before drawing.
     */
    private AreaFormat frameFormat = new AreaFormat(0, 57);
    
    private LineFormatRec emptyLineFormat = new LineFormatRec();

    public LegendView(AbstractNode parentNode) {
        super(parentNode);
        this.emptyLineFormat.setVisible(false);
    }

    /**
     * 차트쪽 범례와 데이타테이블 쪽 범례를 구분해서,
     * 각각 적합한 frame을 그린다.
     */
    @Override
    public void paintFrameFill(ChartGraphics<?> g) {
        Legend controller = (Legend) this.controller;
        LegendDoc doc = (LegendDoc) controller.getModel();
        FrameDoc frame = doc.getFrame();
        AreaFormat frameFormat = this.frameFormat;        
        
        if (controller.getParent() instanceof DataTable) {            
            frameFormat.setAutoColorIndex(57);       
            if (frame != null) {
                // The original line format is put back after drawing, so the frame document is
                // left unchanged by painting.
                LineFormatRec oldLineFormat = frame.getFrameLineFormat();
                frame.setFrameLineFormat(emptyLineFormat);
                g.drawFrame(controller.getBounds(), frame, false, false, frameFormat);
                frame.setFrameLineFormat(oldLineFormat);
            }
        } else {
            Rectangle bounds = controller.getBounds();
            frameFormat.setAutoColorIndex(39);       
            if (controller.hasShadow()) {
                g.fillBlackShadow(bounds);
            }
            g.drawFrame(bounds, frame, false, false, frameFormat); 
        }                
    }
}
