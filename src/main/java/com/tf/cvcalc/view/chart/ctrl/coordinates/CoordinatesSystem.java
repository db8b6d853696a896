package com.tf.cvcalc.view.chart.ctrl.coordinates;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.Context;
import com.tf.cvcalc.view.chart.ctrl.PlotArea;
import com.tf.cvcalc.view.chart.ctrl.chart3d.DrawingCube;
import com.tf.cvcalc.view.chart.ctrl.util.CVChartMathUtils;

/**
 * A CoordinatesSystem defines the coordinates of a chart view part.
 * It provides coordinates system of AXIS_X & AXIS_Y (CATEGORY_AXIS & VARIABLE_AXIS) and of AXIS_Z(3DChart)
 */
public class CoordinatesSystem {
    private AxisGroup m_groupView;
    private DrawingCube m_drawingCube;

    /**
     * Coordinates system has an AxisGroup reference from a chart view part.
     * 
     * @param groupView : The chart view part, which defines the coordinates system.
     */
    public CoordinatesSystem(AxisGroup groupView) {
        m_groupView = groupView;
        // The cube is built only here, and only for 3D charts other than pie. For 2D charts
        // getDrawingCube() returns null, so 3D paths rely on is3DChart() giving the same answer it
        // gave at construction.
        if (is3DChart()) {
            m_drawingCube = new DrawingCube(m_groupView);
        }
    }

    /**
     * Calculated axis point by the given value.<br>
     * This method is for AXIS_X of CATEGORY_Axis. It moves the value by half a category when the
     * axis lies between categories or a data table exists.
     * 
     * @param source : A value which is related with a real value of the CATEGORY_AXIS
     * @return The source value, moved by half a category if needed.
     */
    private double calcCategorySeriesPoint(double source) {
        // Index 2 becomes 2.5 when the category axis sits between categories or a data table is
        // shown; otherwise it is returned unchanged.
        return source
               + ((getAxis((byte) 0).isAxisBetweenCategories() || isDataTableExist()) ? 0.5 : 0);
    }

    /**
     * Calculated axis point by the given value.<br>
     * This method doesn't change the source value if it isn't AXIS_Z of 3DChart. This method is
     * for AXIS_Z z value of 3DChart.
     * 
     * @param source : The value of AXIS_Z to calculate.
     * @return calculated value referenced for real chart region.
     */
    private double calcSeriesPoint(double source) {
        // Axis index 2 is the depth axis. Without one, the value passes through unchanged.
        Axis z = getAxis((byte) 2);
        if (null != z) {
            source += z.getMinorUnit();
        }
        return source;
    }

    /**
     * Creates a physical point to real screen point in "2D"
     * 
     * @param physicalPoint : It's a physical point referenced with this coordinate system.
     * @return A point converted physical-point to screen-point. It shall be in real size of screen.
     */
    private Point2D convertPhysicalPoint2D(PlotPoint physicalPoint) {
        PlotArea plotArea = m_groupView.getPlotArea();

        Point2D point2D = new Point2D.Double();
        int width = plotArea.getWidth();
        int height = plotArea.getHeight();

        // Width and height are read before this check. A null point yields a fresh (0, 0) point,
        // not null.
        if (physicalPoint == null) {
            return point2D;
        }

        if (m_groupView.isRadarChart()) {
            Axis valueAxis = m_groupView.getGroupOfAxis().getVerticalAxis();
            // height is an int, so height / 2 truncates: a height of 301 gives 150. With y = 0 the
            // length is the full 150, and with y = 1 it is 0.
            double length = height / 2 * (1 - physicalPoint.y);
            // Categories are spread evenly from angle 0 for x = 1. With 4 categories, x = 3 gives
            // 360 / 4 * 2 = 180 degrees.
            double angle = 360d / m_groupView.getGroupCategoryCount() * (physicalPoint.x - 1);

            point2D.setLocation(0, length);
            point2D = CVChartMathUtils.rotate(angle, point2D, height / 2);
            // The rotated offset is relative to the value axis position, so it is shifted by that
            // axis's x and y.
            point2D.setLocation(valueAxis.getX() + point2D.getX(), valueAxis.getY()
                                                                   + point2D.getY());

        } else if (m_groupView.isSurfaceChart()) {
            Axis xAxis = m_groupView.getAxis((byte) 0);
            Axis depthAxis = m_groupView.getAxis((byte) 2);
            double _height = depthAxis.getHeight();
            // Only a Vertex changes the vertical position, scaling the depth axis height by (1 -
            // z). A plain PlotPoint keeps the full height, and its y is never used.
            if (physicalPoint instanceof Vertex) {
                _height = _height * (1 - ((Vertex) physicalPoint).z);                
            }
            point2D.setLocation(xAxis.getWidth() * physicalPoint.x, _height);
        } else {
            // Screen y grows downward, so y is flipped: with a height of 200, y = 0.25 maps to
            // 150.
            point2D.setLocation(width * physicalPoint.x, height * (1 - physicalPoint.y));
        }
        return point2D;
    }

    /**
     * Creates a physical point to real screen point in "3D"
     * 
     * @param physicalPoint : It's a physical point referenced with this coordinate system.
     * @return A point converted physical-point to screen-point. It shall be in real size of screen.
     */
    private Point2D convertPhysicalPoint3D(PlotPoint physicalPoint) {
        // 3D conversion needs a Vertex; a plain PlotPoint throws ClassCastException here.
        Vertex vertex = (Vertex) physicalPoint;
        return getDrawingCube().getScreenPoint(vertex);
    }

    /**
     * @param index AxisIndex
     * @return Axis
     */
    private Axis getAxis(byte index) {
        return m_groupView.getAxis(index);
    }

    /**
     * Checks current chart is "3D", Except Pie and Donut.
     * 
     * @return true if current chart is "3D", false if Pie and Donut.
     */
    private boolean is3DChart() {
        return m_groupView.is3DChartExceptPie();
    }

    /**
     * Returns the DataTable unit exists yes or no.
     * 
     * @return boolean value true if its exists, false otherwise.
     */
    private boolean isDataTableExist() {
        // Assumes the grandparent of the axis group is the Context.
        return ((Context) m_groupView.getParent().getParent()).isDataTableExist();
    }

    /**
     * Checks whether axis X is vertical.
     * 
     * @return true if axis X is vertical, false otherwise.
     */
    private boolean isXAxisVertical() {
        Axis xAxis = getAxis((byte) 0);
        // Direction 1 is the same value getLogicalPosition maps onto the y component.
        return xAxis.getAxisDirection() == 1;
    }

    /**
     * Returns the PlotPoint by the index values
     * 
     * @param categoryIndex : category index
     * @param scaledIndex : The value of AXIS_Z.
     * @param seriesValue : The value of AXIS_Y.
     * @return PlotPoint calculated
     */
    private PlotPoint process2DPoint(double categoryIndex, double scaledIndex,
            double seriesValue) {
        PlotPoint resultPoint = null, point = null;
        Vertex vertex = new Vertex();

        // Radar charts keep the raw category index as x, which convertPhysicalPoint2D reads as a
        // 1-based category.
        if (m_groupView.isRadarChart()) {
            point = new PlotPoint(categoryIndex, 0);
        } else {
            point = getLogicalPosition((byte) 0, categoryIndex);
        }
        resultPoint = getLogicalPosition((byte) 1, seriesValue);

        // With a vertical category axis, the value axis supplies x and the category axis supplies
        // y.
        if (isXAxisVertical()) {
            vertex.x = resultPoint.x;
            vertex.y = point.y;
        } else {
            vertex.x = point.x;
            vertex.y = resultPoint.y;
        }
        if (m_groupView.isSurfaceChart()) {
            // The cast holds only if the depth axis has direction 2, the only case where the 2D
            // branch of getLogicalPosition returns a Vertex.
            vertex.z = ((Vertex) getLogicalPosition((byte) 2, scaledIndex)).z;
        }
        // Always a Vertex; z stays 0 unless the chart is a surface chart.
        return vertex;
    }

    /**
     * Returns the PlotPoint(Vertex) by the index values
     * 
     * @param categoryIndex : category index
     * @param scaledIndex : The value of AXIS_Z.
     * @param seriesValue : The value of AXIS_Y.
     * @return PlotPoint calculated
     */
    private Vertex process3DPoint(double categoryIndex, double scaledIndex, double seriesValue) {
        Vertex point = new Vertex();

        if (isXAxisVertical()) {
            PlotPoint svalue = getLogicalPosition((byte) 1, seriesValue);
            point.x = svalue.getX();
            svalue = getLogicalPosition((byte) 0, categoryIndex);
            point.y = svalue.getY();
        } else {
            PlotPoint svalue = getLogicalPosition((byte) 0, categoryIndex);
            point.x = svalue.getX();
            svalue = getLogicalPosition((byte) 1, seriesValue);
            point.y = svalue.getY();
        }
        // z is negated in every branch. When there is no depth axis, 9999 selects logical depth
        // 1.0 and -9999 selects 0.0. Any other value lands at half the cube depth.
        if (getAxis((byte) 2) != null) {
            PlotPoint svalue2 = getLogicalPosition((byte) 2, scaledIndex);
            point.z = -((Vertex) svalue2).getZ();
        } else if (scaledIndex == 9999) {
            Vertex vertex = new Vertex(0.0, 0.0, 1.0);
            point.z = -getDrawingCube().to3DScale(vertex).getZ();
        } else if (scaledIndex == -9999) {
            Vertex vertex = new Vertex(0.0, 0.0, 0.0);
            point.z = -getDrawingCube().to3DScale(vertex).getZ();
        } else {
            point.z = -(0.5 * getDrawingCube().getDimension().getDepth());
        }
        return point;
    }

    /**
     * Creates a physical-point to real screen-point by Default space parameters.<br>
     * The screen point has general coordinate system which means (0,0) is located at Top-left.
     * 
     * @param physicalPoint : It's a physical point referenced with this coordinate system.
     * @return A point converted physical-point to screen-point. It shall be in real size of screen.
     */
    public Point2D convertPhysicalPoint(PlotPoint physicalPoint) {
        // maybe we could consider culling like painting outside the screen.
        if (is3DChart()) {
            return convertPhysicalPoint3D(physicalPoint);
        }
        return convertPhysicalPoint2D(physicalPoint);
    }

    /**
     * @return DrawingCube
     */
    public DrawingCube getDrawingCube() {
        return m_drawingCube;
    }

    /**
     * Using the scaled values to generate a PlotPoint in the current coordinates system.
     * 
     * @param axisIndex : axis index
     * @param scaledValue : original data
     * @return PlotPoint on the given axis
     */
    public PlotPoint getLogicalPosition(byte axisIndex, double scaledValue) {
        return getLogicalPosition(getAxis(axisIndex), scaledValue);
    }

    /**
     * @param categoryIndex : AXIS_X
     * @param scaledIndex : AXIS_Z
     * @param seriesValue : AXIS_Y
     * @param useCategoryInfo : use category information.
     * @param useSeriesInfo : use Series information.
     * @return PlotPoint calculated.
     */
    public PlotPoint getLogicalPosition(double categoryIndex, double scaledIndex, double seriesValue,
            boolean useCategoryInfo, boolean useSeriesInfo) {
        PlotPoint actualPlotPoint = null;

        if (!is3DChart()) {
            // useSeriesInfo has no effect for 2D charts.
            actualPlotPoint = process2DPoint(useCategoryInfo ? calcCategorySeriesPoint(categoryIndex) : categoryIndex, scaledIndex,
                    seriesValue);

        } else {
            actualPlotPoint = process3DPoint(useCategoryInfo ? calcCategorySeriesPoint(categoryIndex) : categoryIndex, useSeriesInfo ? calcSeriesPoint(scaledIndex) : scaledIndex,
                    seriesValue);
        }
        return actualPlotPoint;
    }

    /**
     * Using the scaled values to generate a PlotPoint in the current coordinates system.
     * 
     * @param axis : make it consist of the axis's scales
     * @param scaledValue : original data
     * @return PlotPoint on the given axis
     */
    public PlotPoint getLogicalPosition(Axis axis, double scaledValue) {
        // Scale and direction come from the visible axis, which may differ from the axis passed
        // in.
        Axis visibleAxis = Axis.getVisibleAxis(axis);
        double position = visibleAxis.getAxisScaleManager().getLogicalPosition(scaledValue);
        PlotPoint result = null;

        if (is3DChart()) {
            Vertex v = null;
            // A direction other than 0, 1 or 2 leaves v null when it is handed to to3DScale.
            if (visibleAxis.getAxisDirection() == 0) {
                v = new Vertex(position, 0.0, 0.0);
            } else if (visibleAxis.getAxisDirection() == 1) {
                v = new Vertex(0.0, position, 0.0);
            } else if (visibleAxis.getAxisDirection() == 2) {
                v = new Vertex(0.0, 0.0, position);
            }
            result = getDrawingCube().to3DScale(v);

        } else {
            if (visibleAxis.getAxisDirection() == 0) {
                result = new PlotPoint(position, 0.0);
            } else if (visibleAxis.getAxisDirection() == 1) {
                result = new PlotPoint(0.0, position);
            } else if (visibleAxis.getAxisDirection() == 2) {
                // Returning a Vertex for direction 2 is what lets process2DPoint read z. Any other
                // direction leaves the result null.
                result = new Vertex(0.0, 0.0, position);
            }
        }

        return result;
    }
}
