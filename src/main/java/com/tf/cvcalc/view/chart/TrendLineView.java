package com.tf.cvcalc.view.chart;

import com.tf.awt.geom.GeneralPath;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.TrendLine;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;

/**
 * The view for a trend line.
 * 
 */
public class TrendLineView extends CompositeView {
    /**
     * Construct an TrendLineView instance.
     * 
     * @param controller
     *            The controller of the TrendLineView instance.
     */
    public TrendLineView(AbstractNode controller) {
        super(controller);
    }

    /**
     * Paints the content.
     * 
     * @param chartGraphics
     *            The graphic object.
     */
    public void paintContent(ChartGraphics<?> chartGraphics) {
        // The trend line.
        TrendLine trendLine = (TrendLine)controller;
        // The general path.
        GeneralPath generalPath = trendLine.getGeneralPath();
        // A null path paints nothing. The fallback line format uses the same arguments as the
        // trend line equation's border.
        if (generalPath != null) {
            // Paints the shape by the general path.
            chartGraphics.draw(generalPath, trendLine.getLineFormat(), new LineFormat((short)1, 0));
        }
    }
}
