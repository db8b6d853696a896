/*
 * Pairs a line segment with the series and category index it was drawn for, so callers can map a
 * segment back to its data. Each constructor builds a new Line2D.Double, from two points or from
 * four coordinates. No setter replaces it, but getLine hands out the object itself.
 */
package com.tf.cvcalc.view.chart.ctrl.data;

import com.tf.awt.geom.Line2D;
import com.tf.awt.geom.Point2D;

/**
 * This class is a wrapper class of line2d. It has series index informations.
 */
public class ChartLine {
    private Line2D line;
    private int seriesIndex;
    private int categoryIndex;

    public ChartLine(int seriesIndex, int categoryIndex, Point2D firstPoint, Point2D secondPoint){
        this.seriesIndex = seriesIndex;
        this.categoryIndex = categoryIndex;
        this.line = new Line2D.Double(firstPoint, secondPoint);
    }
    
    public ChartLine(int seriesIndex, int categoryIndex, double x, double y, double x2, double y2){
        this.seriesIndex = seriesIndex;
        this.categoryIndex = categoryIndex;
        this.line = new Line2D.Double(x, y, x2, y2);
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public Line2D getLine() {
        return line;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }
}
