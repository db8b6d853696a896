package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.TrendLineEquation;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;

/**
 * The view for a trend line equation.
 * 
 */
public class TrendLineEuqationView extends TextFrameView {
    /**
     * Construct an TrendLineEuqationView instance.
     * 
     * @param controller
     *            The controller of the TrendLineEuqationView instance.
     */
    public TrendLineEuqationView(AbstractNode controller) {
        super(controller);
    }

    /**
     * Paints the content.
     * 
     * @param chartGraphics
     *            The graphic object.
     */
    public void paintContent(ChartGraphics<?> chartGraphics) {
        // Gets the trend line equation.
        TrendLineEquation trendLineEquation = (TrendLineEquation)controller;
        // Paints the equation text.
        super.paintContent(chartGraphics);
        // A new fallback line format is made on each paint. The text is painted first, so the
        // border is drawn over it.
        LineFormat lineFormat = new LineFormat((short)1, 0);
        // paints the line.
        chartGraphics.draw(trendLineEquation.getBounds(), getLineFormat(), lineFormat);
    }
}
