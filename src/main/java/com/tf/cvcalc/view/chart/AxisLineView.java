/*
 * Draws an axis line from its AxisLine controller with the shared automatic line format, and skips
 * hidden axes. For radar charts it adds one spoke per further category, each ending at a point
 * that CVChartMathUtils.rotate computes from the axis end point, an angle and the axis height.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.geom.Line2D;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.AxisLine;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;
import com.tf.cvcalc.view.chart.ctrl.util.CVChartMathUtils;

public class AxisLineView extends AbstractView{

    public AxisLineView(AbstractNode controller) {
        super(controller);
    }

    /**
     * paint radar axis
     */
    private void paintRadarAxis(ChartGraphics<?> g, LineFormatRec format, LineFormat autoLF){
        AxisLine line = (AxisLine)controller;
        int n = line.getCategoryCount();
        Line2D axisLine = line.getLine();
        int height = line.getAxisHeight();
        // Spoke i uses angle 360/n*i. For example, n = 5 gives 72, 144, 216 and 288; the axis line
        // itself stands for angle 0, so the loop starts at 1. With n of 0 or 1 no spokes are
        // drawn.
        for (int i = 1; i < n; i++) {
            Point2D point = CVChartMathUtils.rotate(360.0 / n * i, axisLine
                    .getP2(), height);
            g.drawLine(axisLine.getP1(), point, format, autoLF);
        }
    }
    
    /**
     * paint AxisLine
     */
    @Override
    public void paintContent(ChartGraphics<?> g){
        AxisLine line = (AxisLine)controller;
        // A hidden axis draws nothing, radar spokes included.
        if (!line.isShow()) {
            return;
        }

        g.draw(line.getLine(), line.getLineFormat(),
                LineFormat.getSharedAutoFormat());

        if (line.isRadarAxis()) {
            paintRadarAxis(g, line.getLineFormat(), LineFormat
                    .getSharedAutoFormat());
        }
    }

}
