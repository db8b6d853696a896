/*
 * Builds flat rectangles for stacked 2D bar and column charts. For each category and series it
 * converts the logical point and its floor point to physical coordinates and takes the span
 * between them as the segment length. It then clips the segment's thickness against the plot area.
 * recalc2DBarDefault lays segments horizontally through createBarShape, and recalc2DColumnDefault
 * lays them vertically through createColumnShape. Each accepted rectangle becomes an
 * ElementPlaneShape appended to the shared element group, in category-then-series order.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.awt.geom.Point2D;
import com.tf.awt.geom.Rectangle2D;
import com.tf.cvcalc.view.chart.ctrl.ElementPlaneShape;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;

public class StackBarRenderer extends BarRenderer {
    public StackBarRenderer(GroupOfElements i_Elements) {
        super(i_Elements);
    }

    /**
     * Returns a horizontal segment whose band ends at anchor and is getBarWidth() thick. It
     * returns null when the band lies wholly outside 0..plot height, that is when the bottom is at
     * or past the height or the top is at or below 0. A band crossing either edge has its
     * thickness halved rather than cut exactly. For example, width 20, height 100 and anchor 110
     * give top 100, thickness 10 and y 90, while anchor 10 gives thickness 10 and y 0.
     */
    private Rectangle2D createBarShape(double x, double anchor, double length) {
        Rectangle2D.Double rect = null;
        double top;
        double bottom;
        double width = getBarWidth();
        int heightLimit = getGroupView().getPlotArea().getHeight();

        bottom = anchor - width;
        if (bottom < heightLimit) {
            top = anchor;

            if (!(top <= 0)) {
                if (top > heightLimit) {
                    top = heightLimit;
                    width = width / 2;
                } else if (bottom < 0) {
                    width = width / 2;
                }
                rect = new Rectangle2D.Double(x, top - width, length, width);
            }
        }
        return rect;
    }

    /**
     * Vertical counterpart of createBarShape: the band starts at anchor and spans getBarWidth() in
     * x. It returns null when the band lies fully left of 0 or starts at or beyond the plot width.
     * Crossing an edge halves the width. For example, width 20, plot width 100 and anchor -5 give
     * x 0 and width 10, while anchor 90 gives x 90 and width 10.
     */
    private Rectangle2D createColumnShape(double anchor, double y, double length) {
        Rectangle2D.Double rect = null;
        double right;
        double left;
        double width = getBarWidth();
        int widthLimit = getGroupView().getPlotArea().getWidth();

        left = anchor;
        if (!(anchor + width <= 0)) {
            if (!(anchor >= widthLimit)) {
                right = anchor + width;

                if (left < 0) {
                    left = 0;
                    width = width / 2;
                } else if (right > widthLimit) {
                    width = width / 2;
                }

                rect = new Rectangle2D.Double(left, y, width, length);
            }
        }

        return rect;
    }

    @Override
    protected void recalc2DBarDefault() {
        CoordinatesSystem coordinatesSystem = getCoordinatesSystem();
        int valueLen = getSeriesCount();
        int catLen = getCategoryCount();
        Point2D catAxisPos = getPhysicalCategoryBaseLineAtZero();

        double catPos;
        for (int category = 0; category < catLen; ++category) {
            catPos = catAxisPos.getX();

            for (int value = 0; value < valueLen; ++value) {
                PlotPoint p = getLogicalPoint(value, category);
                if (p != null) {
                    // The segment runs along x between this point and its floor point, starting
                    // from whichever of the two is smaller.
                    PlotPoint floorPoint = getFloorLogicalPoint(value, category);
                    Point2D pt = coordinatesSystem.convertPhysicalPoint(p);
                    Point2D ptFloor = coordinatesSystem.convertPhysicalPoint(floorPoint);
                    // logical x is same as the physical y.
                    double anchor = pt.getY();
                    // logical y is same as the physical x
                    double y = Math.min(pt.getX(), ptFloor.getX());
                    // compute the bar's height.
                    double length = (float)Math.abs(ptFloor.getX() - pt.getX());
                    // The float cast rounds the length to single precision, and a zero length adds
                    // no element.
                    if (length > 0) {
                        Rectangle2D bar = createBarShape(y, anchor, length);
                        // A segment lying outside the plot area is dropped and adds no element.
                        if (bar == null)
                            continue;

                        // Each element takes the style for its series and category and is bound to
                        // the same group it is appended to.
                        ElementPlaneShape element = new ElementPlaneShape(getRenderView().getElementStyle(value, category), getElements());
                        element.setAll(value, category, bar);
                        getElements().add(element);
                    }
                }
            }
        }
    }

    @Override
    protected void recalc2DColumnDefault() {
        CoordinatesSystem coordinatesSystem = getCoordinatesSystem();
        int valueLen = getSeriesCount();
        int catLen = getCategoryCount();
        for (int category = 0; category < catLen; ++category) {
            for (int value = 0; value < valueLen; ++value) {
                PlotPoint p = getLogicalPoint(value, category);
                if (p != null) {
                    PlotPoint floorPoint = getFloorLogicalPoint(value, category);
                    Point2D pt = coordinatesSystem.convertPhysicalPoint(p);
                    Point2D ptFloor = coordinatesSystem.convertPhysicalPoint(floorPoint);

                    // Columns swap the axes used for bars: physical x anchors the band, and the y
                    // span between the point and its floor point is the length.
                    double anchor = pt.getX();
                    double y = Math.min(pt.getY(), ptFloor.getY());
                    double length = (float) Math.abs(ptFloor.getY() - pt.getY());
                    if (length > 0) {
                        Rectangle2D column = createColumnShape(anchor, y, length);
                        if (column == null)
                            continue;
                        ElementPlaneShape element = new ElementPlaneShape(getRenderView().getElementStyle(value, category), getElements());
                        element.setAll(value, category, column);
                        getElements().add(element);
                    }
                }
            }
        }
    }
}
