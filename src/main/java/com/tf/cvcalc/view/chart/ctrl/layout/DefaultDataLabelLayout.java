/*
 * Positions chart data labels in two passes: doLayout measures each label (text width plus padding
 * and an optional legend key), and adjustLayout then moves it next to its plotted element, so
 * placement relies on sizes set by an earlier doLayout. Both passes walk every axis group and each
 * render view in it, handling the ordinary data-label group and the radar category-label group.
 * Positioning branches on chart kind: bar charts use logical points converted by the group's
 * coordinate system, pies use slice angles or tracker points, radars use an angle per category,
 * and every other chart takes the line/area path. All placement codes finally reduce to a few
 * anchor rules in calcPosition and calcPositionWithAngle.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Point2D;
import com.tf.awt.geom.Rectangle2D;
import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.constant.IText;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.Chart;
import com.tf.cvcalc.view.chart.ctrl.ChartFormat;
import com.tf.cvcalc.view.chart.ctrl.DataLabel;
import com.tf.cvcalc.view.chart.ctrl.Element;
import com.tf.cvcalc.view.chart.ctrl.ElementPieShape;
import com.tf.cvcalc.view.chart.ctrl.ElementPlaneShape;
import com.tf.cvcalc.view.chart.ctrl.ElementPoint;
import com.tf.cvcalc.view.chart.ctrl.GroupOfDataLabel;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.LegendEntryKey;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;
import com.tf.cvcalc.view.chart.ctrl.util.CVChartMathUtils;

/**
 * A layouter for a data label.
 * 
 */
public class DefaultDataLabelLayout extends AbstractSubPartyLayout implements IText {

    public DefaultDataLabelLayout(ChartLayouter layouter) {
        super(layouter);
    }

    /**
     * Type 0 groups hold ordinary data labels, and any other type is handled as radar category
     * labels. The legend key is placed after the label because its position is derived from the
     * label's new location.
     */
    private void adjustLayoutDataLabels(GroupOfDataLabel groupOfDataLables) {

        if (groupOfDataLables.getType() == 0) {
            calcPositionDataLabels(groupOfDataLables);
            calcPositionDataLabelLegendKey(groupOfDataLables);
        } else {
            calcPositionRadarCategoryLabels(groupOfDataLables);
        }
    }

    /**
     * Sets the label's top-left corner relative to the anchor (x, y) for a placement code, with a
     * gap of getPadding(5.0). Code 3 centers the label on the anchor. Codes 5 and 6 put it wholly
     * at smaller or larger y, centered horizontally. Codes 7 and 8 put it left or right, centered
     * vertically. Any other code behaves like 7. Example: a 40x20 label, anchor (100,50), padding
     * 5 and code 8 give (105,40).
     */
    private void calcPosition(byte labelPlacement, DataLabel dataLabel, double x, double y) {

        double newX = 0;
        double newY = 0;
        // Half sizes use integer division, so for an odd width such as 41 a centered label extends
        // 20 pixels left of the anchor and 21 to the right.
        int rectHalfWidth = dataLabel.getWidth() / 2;
        int rectHalfHeight = dataLabel.getHeight() / 2;
        int dataLabelWidth = dataLabel.getWidth();
        int dataLabelHeight = dataLabel.getHeight();
        int padding = getPadding(5.0);

        switch (labelPlacement) {
        case 3:
            newX = x - rectHalfWidth;
            newY = y - rectHalfHeight;
            break;
        case 5:
            newX = x - rectHalfWidth;
            newY = y - dataLabelHeight - padding;
            break;
        case 6:
            newX = x - rectHalfWidth;
            newY = y + padding;
            break;
        case 7:
            newX = x - dataLabelWidth - padding;
            newY = y - rectHalfHeight;
            break;
        case 8:
            newX = x + padding;
            newY = y - rectHalfHeight;
            break;
        default:
            newX = x - dataLabelWidth - padding;
            newY = y - rectHalfHeight;
            break;
        }

        // Coordinates are truncated toward zero by the int cast, not rounded.
        dataLabel.setLocation((int) newX, (int) newY);
    }

    private void calcPosition(byte labelPlacement, DataLabel dataLabel, Point2D point2d) {
        calcPosition(labelPlacement, dataLabel, point2d.getX(), point2d.getY());
    }

    /**
     * calculate position of a data label legendKey.
     * 
     * @param groupOfDataLables
     *            - a group of data labels
     */
    private void calcPositionDataLabelLegendKey(GroupOfDataLabel groupOfDataLables) {

        // Only labels showing a legend key are touched. Their width must already include the key
        // and both paddings added by calcSizeDataLabels.
        int size = groupOfDataLables.getChildCount();
        Rectangle rect = new Rectangle();
        int padding = getPadding(3.0);
        int padding2 = getPadding(5.0);

        for (int i = 0; i < size; ++i) {
            DataLabel dataLabel = (DataLabel) groupOfDataLables.getChild(i);

            if (dataLabel.isShowLegendKey()) {
                int x = dataLabel.getX();
                int y = dataLabel.getY();
                int width = dataLabel.getWidth();
                int height = dataLabel.getHeight();

                LegendEntryKey legendEntryKey = dataLabel.getKeyView();

                // The key sits getPadding(3.0) in from the label's left edge and is centered
                // vertically in the label's height.
                legendEntryKey.setLocation(x + padding, y + (height - legendEntryKey.getHeight()) / 2);

                // The text area starts after the key and a getPadding(5.0) gap and takes the
                // remaining width. Example: text width 40, paddings 3 and 5 and a 10-wide key give
                // a 40+6+10+5=61 wide label; the text rectangle starts at x+18 and is 43 wide,
                // which is the text width plus one small padding.
                rect.setLocation(x + padding + legendEntryKey.getWidth() + padding2, y);
                rect.setSize(width - (legendEntryKey.getWidth() + padding + padding2), height);

                dataLabel.setTextBounds(rect);
            }
        }
    }

    /**
     * calculate position of a data label.
     * 
     * @param groupOfDataLables
     *            - a group of data labels
     */
    private void calcPositionDataLabels(GroupOfDataLabel groupOfDataLables) {

        // The order of checks settles a chart that reports several kinds: pie wins over radar,
        // radar over bar, and anything else, not only line and area charts, goes through the
        // line/area path with the area flag.
        ChartFormat groupOfRender = (ChartFormat) groupOfDataLables.getParent();
        boolean isBarChart = groupOfRender.isBarChart();
        boolean isPieChart = groupOfRender.isPieChart();
        boolean isRadarChart = groupOfRender.isRadarChart();
        boolean isAreaChart = groupOfRender.isAreaChart();

        if (isPieChart) {
            calcPositionForPie(groupOfDataLables);
        } else if (isRadarChart) {
            calcPositionForRadar(groupOfDataLables);
        } else if (isBarChart) {
            calcPositionForBar(groupOfDataLables);
        } else {
            calcPositionForLineArea(groupOfDataLables, isAreaChart);
        }
    }

    /**
     * calculate a position of a bar chart.
     * 
     * @param groupOfDataLables
     *            - a group of data labels
     */
    private void calcPositionForBar(GroupOfDataLabel groupOfDataLables) {

        // Axis 0 supplies the category order and axis 1 the base. The base is the logical position
        // of the value axis's cross value, which the code uses as the start of non-stacked bars.
        ChartFormat intactChartRender = getRenderView(groupOfDataLables);
        CoordinatesSystem coordinatesSystem = getCoordinatesSystem(groupOfDataLables);

        Axis ctxAxis = getGroupView(groupOfDataLables).getAxis((byte) 0);
        Axis valAxis = getGroupView(groupOfDataLables).getAxis((byte) 1);

        boolean isReverseCatAxis = ctxAxis.isReversePlotOrder();

        PlotPoint base = coordinatesSystem.getLogicalPosition(valAxis, valAxis.getCrossValue());
        RenderData renderData = intactChartRender.getRenderData();
        int size = groupOfDataLables.getChildCount();

        for (int i = 0; i < size; ++i) {
            DataLabel dataLabel = (DataLabel) groupOfDataLables.getChild(i);
            // Labels on null data points are skipped and keep whatever location they already had.
            if (!renderData.isNullData(dataLabel.getSeriesIndex(), dataLabel.getCategoryIndex())) {

                // placements 0 and 10 fall back to the chart's default placement
                byte labelPlacement = dataLabel.getLabelPlacement();
                // Stacked charts default to code 3 and others to code 1. For example, a label with
                // code 10 on a non-stacked bar chart is handled as code 1.
                labelPlacement = ((labelPlacement != 0 && labelPlacement != 10) ? 
                labelPlacement :
                (intactChartRender.isStacked() ? (byte) 3 : (byte) 1));

                calcPositionForBar(coordinatesSystem, intactChartRender, isReverseCatAxis, base, dataLabel, labelPlacement);
            }
        }
    }

    /**
     * Builds the label anchor in logical coordinates, converts it to physical, then calls
     * calcPosition with a derived code. floor is fetched only for stacked charts and read only
     * under isStacked, so it is not dereferenced when null.
     */
    private void calcPositionForBar(CoordinatesSystem coordinatesSystem, ChartFormat intactChartRender,
            boolean isReverseCatAxis, PlotPoint base, DataLabel dataLabel, byte labelPlacement) {

        GroupOfElements groupOfElements = intactChartRender.getElements();
        boolean isHorizontal = intactChartRender.isHorizontalBar();
        boolean isStacked = intactChartRender.isStacked();

        PlotPoint logicalPosPoint = groupOfElements.getElementLogicalPoint(dataLabel.getSeriesIndex(), dataLabel.getCategoryIndex());
        // The anchor is built on a copy, so the point returned by the element group is not
        // modified here.
        PlotPoint xy = logicalPosPoint.copy();
        PlotPoint floor = (isStacked ? groupOfElements.getElementFloorLogicalPoint(dataLabel.getSeriesIndex(),
                dataLabel.getCategoryIndex()) : null);

        double elementLogicalWidth = groupOfElements.getElementLogicalWidth();
        // isOverBase is true when the base coordinate exceeds the element's coordinate along the
        // value direction (x for horizontal bars, y otherwise). It compares against the
        // non-stacked base even for stacked bars, and it picks the side codes below.
        boolean isOverBase = isHorizontal ? (base.getX() > logicalPosPoint.getX()) : (base.getY() > logicalPosPoint.getY());

        // The anchor moves half the logical element width along the category direction, or the
        // opposite way when the category axis is reversed. Example: point x 3.0 and width 0.8 give
        // 3.4, or 2.6 when reversed.
        if (isHorizontal) {
            double y = xy.getY();
            xy.setY(y + (isReverseCatAxis ? (-elementLogicalWidth / 2) : (elementLogicalWidth / 2)));
        } else {
            double x = xy.getX();
            xy.setX(x + (isReverseCatAxis ? (-elementLogicalWidth / 2) : (elementLogicalWidth / 2)));
        }

        switch (labelPlacement) {
        // This branch handles code 3 and every code other than 1, 2 and 4. The anchor becomes the
        // midpoint between the bar's end and its start (floor if stacked, base otherwise), and the
        // label is centered there. Example: base y 0 and end y 8 give 4.
        default:
            if (isHorizontal) {
                double baseX;

                if (isStacked) {
                    baseX = floor.getX();
                } else {
                    baseX = base.getX();
                }

                xy.setX((baseX + xy.getX()) / 2);

            } else {
                double baseY;

                if (isStacked) {
                    baseY = floor.getY();
                } else {
                    baseY = base.getY();
                }

                xy.setY((baseY + xy.getY()) / 2);
            }

            calcPosition((byte) 3, dataLabel, coordinatesSystem.convertPhysicalPoint(xy));
            break;

        case 1:
            // 3D charts center the label on the bar end. In 2D, isOverBase selects code 6 for
            // vertical or 7 for horizontal bars, and otherwise code 5 or 8.
            Point2D physicalPoint = coordinatesSystem.convertPhysicalPoint(xy);

            if (intactChartRender.is3DChart()) {
                calcPosition((byte) 3, dataLabel, physicalPoint);

            } else {

                if (isOverBase) {
                    calcPosition((isHorizontal ? (byte) 7 : (byte) 6), dataLabel,
                            physicalPoint);
                } else {
                    calcPosition((isHorizontal ? (byte) 8 : (byte) 5), dataLabel,
                            physicalPoint);
                }

            }
            break;

        case 2:
            // Uses the opposite codes from case 1 for the same isOverBase value, so the label
            // lands on the other side of the bar end. Unlike case 1, this case has no 3D branch.
            physicalPoint = coordinatesSystem.convertPhysicalPoint(xy);

            if (isOverBase) {
                calcPosition((isHorizontal ? (byte) 8 : (byte) 5), dataLabel,
                        physicalPoint);
            } else {
                calcPosition((isHorizontal ? (byte) 7 : (byte) 6), dataLabel,
                        physicalPoint);
            }
            break;

        case 4:

            // Moves the anchor's value coordinate to the bar's start (floor or base), then applies
            // the same code mapping as case 1 at that point.
            if (isHorizontal) {
                xy.setX(isStacked ? floor.getX() : base.getX());
            } else {
                xy.setY(isStacked ? floor.getY() : base.getY());
            }

            physicalPoint = coordinatesSystem.convertPhysicalPoint(xy);

            if (isOverBase) {
                calcPosition((isHorizontal ? (byte) 7 : (byte) 6), dataLabel,
                        physicalPoint);
            } else {
                calcPosition((isHorizontal ? (byte) 8 : (byte) 5), dataLabel,
                        physicalPoint);
            }
            break;
        }
    }

    /**
     * calculate position of line or area chart.
     * 
     * @param groupOfDataLables
     *            - a group of data labels
     */
    private void calcPositionForLineArea(GroupOfDataLabel groupOfDataLables, boolean isAreaChart) {

        // Only the value axis (1) is read. Its cross value gives the base that non-stacked area
        // labels are centered against.
        ChartFormat intactChartRender = getRenderView(groupOfDataLables);
        Axis yAxis = getGroupView(groupOfDataLables).getAxis((byte) 1);
        CoordinatesSystem coordinatesSystem = getCoordinatesSystem(groupOfDataLables);

        PlotPoint base = coordinatesSystem.getLogicalPosition(yAxis, yAxis.getCrossValue());
        RenderData renderData = intactChartRender.getRenderData();
        int size = groupOfDataLables.getChildCount();

        for (int i = 0; i < size; ++i) {
            DataLabel dataLabel = (DataLabel) groupOfDataLables.getChild(i);

            // Null data points are skipped, as in the bar path.
            if (!renderData.isNullData(dataLabel.getSeriesIndex(), dataLabel.getCategoryIndex())) {
                // placements 0 and 10 fall back to the chart's default placement
                byte labelPlacement = dataLabel.getLabelPlacement();
                // Area charts default to code 3 (centered) and line charts to code 8. For example,
                // code 0 on a line chart puts the label getPadding(5.0) to the right of its point.
                labelPlacement = ((labelPlacement != 0 && labelPlacement != 10) ? 
                        labelPlacement :
                        (isAreaChart ? (byte) 3 : (byte) 8));

                calcPositionForLineArea(coordinatesSystem, intactChartRender, isAreaChart, base, dataLabel, labelPlacement);
            }
        }
    }

    /**
     * calculate position of line or area chart.
     */
    private void calcPositionForLineArea(CoordinatesSystem coordinatesSystem, ChartFormat intactChartRender, boolean isAreaChart,
            PlotPoint base, DataLabel dataLabel, byte labelPlacement) {

        // Line labels anchor at the element point itself. For areas, only y changes, to the
        // midpoint between the point and the floor (stacked) or base. Example: point y 6 and base
        // y 2 give 4.
        GroupOfElements groupOfElements = intactChartRender.getElements();
        PlotPoint logicalPoint = groupOfElements.getElementLogicalPoint(dataLabel.getSeriesIndex(), dataLabel.getCategoryIndex());

        if (isAreaChart) {
            if (intactChartRender.isStacked()) {
                double y1 = logicalPoint.getY();
                PlotPoint floor = groupOfElements.getElementFloorLogicalPoint(dataLabel.getSeriesIndex(), dataLabel.getCategoryIndex());
                double y2 = floor.getY();

                logicalPoint.setY(((y1 + y2) / 2));

            } else {
                double y1 = logicalPoint.getY();
                double y2 = base.getY();
                logicalPoint.setY(((y1 + y2) / 2));
            }
        }

        calcPosition(labelPlacement, dataLabel, coordinatesSystem.convertPhysicalPoint(logicalPoint));
    }

    /**
     * calculate position of a pie chart for each point.
     */
    private void calcPositionForPie(DataLabel dataLabel, ElementPieShape pie) {
        // Shape type 5 or code 3 centers the label at the midpoint of tracker points 1 and 4.
        // Otherwise the anchor is tracker point 1 at the slice's mid angle, with padding 0.
        // Example: start 30 and extent 60 give 60 before normalization. Code 2 passes isOutside
        // false and every other code passes true.
        byte labelPlacement = dataLabel.getLabelPlacement();

        if (pie.getShapeType() == 5 || labelPlacement == 3) {
            Point2D minPoint = pie.getTrackerPoint((byte) 1);
            Point2D maxPoint = pie.getTrackerPoint((byte) 4);
            calcPosition((byte) 3, dataLabel, (minPoint.getX() + maxPoint.getX()) / 2,
                    (minPoint.getY() + maxPoint.getY()) / 2);
        } else {
            double startAngle = pie.getStartAngle();
            double extAngle = pie.getExtAngle();
            double angle = CVDocChartMathUtils.normalizeAngle(startAngle + extAngle / 2);
            // The 3D height is added to y only for outside labels in the last two angle branches
            // of calcPositionWithAngleForPie.
            double depth = pie.getThreeDimHeight();

            Point2D pieCenter = pie.getTrackerPoint((byte) 1);
            calcPositionWithAngleForPie(dataLabel, pieCenter.getX(), pieCenter.getY(), angle, 0,
                    labelPlacement != 2, depth);
        }
    }

    /**
     * calculate position of a pie chart for each point.
     */
    private void calcPositionForPie(GroupOfDataLabel groupOfDataLabel) {
        int size = groupOfDataLabel.getChildCount();
        ChartFormat intactChartRender = (ChartFormat) groupOfDataLabel.getParent();
        GroupOfElements groupOfElements = intactChartRender.getElements();

        for (int i = 0; i < size; ++i) {
            DataLabel dataLabel = (DataLabel) groupOfDataLabel.getChild(i);
            // Pie shapes use angle placement. Any other non-null element is cast to
            // ElementPlaneShape and placed by its rectangle, and a null element leaves the label
            // unmoved.
            Element element = groupOfElements.getMainElementViewAt(dataLabel.getSeriesIndex(), dataLabel.getCategoryIndex());

            if (element instanceof ElementPieShape) {
                calcPositionForPie(dataLabel, (ElementPieShape) element);
            } else if (element != null) {
                calcPositionForPieRect(dataLabel, (ElementPlaneShape) element);
            }
        }
    }

    /**
     * calculate position of a pie chart for each point.
     */
    private void calcPositionForPieRect(DataLabel dataLabel, ElementPlaneShape pie) {

        // The element's shape is cast to Rectangle2D. Codes 0, 1 and 9 put the label right of the
        // rectangle's right edge at its vertical center. Code 2 anchors at the top edge's midpoint
        // with code 6, and code 3 centers it. Any other code leaves the location unchanged.
        byte labelPlacement = dataLabel.getLabelPlacement();
        Rectangle2D rect = (Rectangle2D) pie.getShape();

        switch (labelPlacement) {
        case 0:
        case 1:
        case 9:
            calcPosition((byte) 8, dataLabel, rect.getMaxX(), rect.getCenterY());
            break;

        case 2:
            calcPosition((byte) 6, dataLabel, rect.getCenterX(), rect.getMinY());
            break;

        case 3:
            calcPosition((byte) 3, dataLabel, rect.getCenterX(), rect.getCenterY());
            break;
        }

    }

    /**
     * calculate position of a radar chart for each point.
     */
    private void calcPositionForRadar(ChartFormat intactChartRender, DataLabel dataLabel, ElementPoint point) {

        // Each category gets an equal share of a full turn. Example: 5 categories and index 2 give
        // 144 degrees, which calcPositionWithAngle places to the right. The point is truncated to
        // int and the gap is a fixed 3.
        double angle = ((360.0 / intactChartRender.getRenderCategoryCount()) * dataLabel.getCategoryIndex());

        calcPositionWithAngle(dataLabel, (int) point.getPoint().getX(), (int) point.getPoint().getY(), angle, 3);
    }

    /**
     * calculate position of a radar chart for each point.
     */
    private void calcPositionForRadar(GroupOfDataLabel groupOfDataLables) {
        // Radar area charts look up one element per series (category -1) and place each label by
        // its series/category logical point. Other radar charts take the element for each
        // category.
        int size = groupOfDataLables.getChildCount();

        ChartFormat intactChartRender = (ChartFormat) groupOfDataLables.getParent();
        boolean isRadarAreaChart = intactChartRender.isRadarAreaChart();
        CoordinatesSystem coordinatesSystem = getGroupView(groupOfDataLables).getCoordinatesSystem();

        for (int i = 0; i < size; ++i) {
            DataLabel dataLabel = (DataLabel) groupOfDataLables.getChild(i);

            Element element = intactChartRender.getElements().getMainElementViewAt(dataLabel.getSeriesIndex(),
                    (isRadarAreaChart ? -1 : dataLabel.getCategoryIndex()));
            if (isRadarAreaChart) {
                calcPositionForRadarArea(coordinatesSystem, intactChartRender, dataLabel, (ElementPlaneShape) element);
            } else {
                calcPositionForRadar(intactChartRender, dataLabel, (ElementPoint) element);
            }
        }
    }

    /**
     * calculate position of a radar chart for each point.
     */
    private void calcPositionForRadarArea(CoordinatesSystem coordinatesSystem, ChartFormat intactChartRender, DataLabel dataLabel,
            ElementPlaneShape area) {

        // The category count comes from the render view two levels above the label. The label sits
        // at the converted logical point of its series and category, using the same angle rule as
        // line radars.
        ChartFormat groupRender = (ChartFormat) dataLabel.getParent().getParent();
        double angle = ((360.0 / groupRender.getRenderCategoryCount()) * dataLabel.getCategoryIndex());
        PlotPoint position = intactChartRender.getElements().getElementLogicalPoint(dataLabel.getSeriesIndex(),
                dataLabel.getCategoryIndex());
        Point2D radarPoint = coordinatesSystem.convertPhysicalPoint(position);

        calcPositionWithAngle(dataLabel, (int) radarPoint.getX(), (int) radarPoint.getY(), angle, 3);
    }

    private void calcPositionRadarCategoryLabels(GroupOfDataLabel groupOfDataLables) {

        // The category count drives the loop, so the group must have at least that many children.
        // Each label starts from (0, axisY.getY()), is rotated by its category angle at a radius
        // of half the plot-area height, and is then shifted by axisY.getX(). The gap is half the
        // tick labels' axis padding.
        Axis axisY = ((AxisGroup) groupOfDataLables.getParent().getParent().getParent()).getAxis((byte) 1);
        int height = ((ChartFormat) groupOfDataLables.getParent()).getRenderCategoryCount();
        int dialRadius = (((AxisGroup) groupOfDataLables.getParent().getParent().getParent()).getPlotArea().getHeight()) / 2;
        int categoryLabelPadding = axisY.getTickLabelsView().getAxisPadding() / 2;

        Point2D.Double originCoordinate = new Point2D.Double(0, axisY.getY());

        for (int i = 0; i < height; ++i) {
            DataLabel dataLabel = (DataLabel) groupOfDataLables.getChild(i);

            double angle = ((360.0 / height) * i);
            Point2D rotatedPosition = CVChartMathUtils.rotate(angle, originCoordinate, dialRadius);

            calcPositionWithAngle(dataLabel, axisY.getX() + (int) rotatedPosition.getX(), (int) rotatedPosition.getY(), angle,
                    categoryLabelPadding);
        }
    }

    /**
     * Angles are rounded to whole degrees. Angle 0 or 360 centers the label at smaller y than the
     * anchor, and 180 centers it at larger y. Angles below 180, including negative ones, go to the
     * right, and those between 180 and 360 go to the left. A rounded angle above 360 returns
     * without moving the label.
     */
    private void calcPositionWithAngle(DataLabel dataLabel, double x, double y, double angle, int padding) {

        angle = Math.round(angle);
        double newX = 0;
        double newY = 0;
        int rectWidth = dataLabel.getWidth();
        int rectHeight = dataLabel.getHeight();
        int rectHalfWidth = rectWidth / 2;
        int rectHalfHeight = rectHeight / 2;

        if (angle == 0 || angle == 360) {
            newX = x - rectHalfWidth;
            newY = y - rectHeight - padding;
        } else if (angle == 180) {
            newX = x - rectHalfWidth;
            newY = y + padding;
        } else if (angle < 180) {
            newX = x + padding;
            newY = y - rectHalfHeight;
        } else if (angle < 360) {
            newX = x - rectWidth - padding;
            newY = y - rectHalfHeight;
        } else {
            // angles beyond 360 leave the label where it is
            return;
        }

        dataLabel.setLocation((int) newX, (int) newY);
    }

    /**
     * The four axis angles get exact rules, and other angles go through the CVDocChartMathUtils
     * sector tests in order, with the last branch taking whatever they reject. isOutside flips
     * each rule to the other side of the anchor. Example: angle 0, outside, a 30x10 label at
     * (100,100) and padding 0 give (100,95).
     */
    private void calcPositionWithAngleForPie(DataLabel dataLabel, double x, double y, double angle, int padding, boolean isOutside,
            double depth) {

        // place the label around the point depending on the quadrant of the angle
        angle = Math.round(angle);
        double newX = 0;
        double newY = 0;
        int rectWidth = dataLabel.getWidth();
        int rectHeight = dataLabel.getHeight();
        int rectHalfWidth = rectWidth / 2;
        int rectHalfHeight = rectHeight / 2;

        if (angle == 0 || angle == 360) {
            newX = (isOutside ? (x + padding) : (x - rectWidth - padding));
            newY = y - rectHalfHeight;
        } else if (angle == 90) {
            newX = x - rectHalfWidth;
            newY = (isOutside ? (y - rectHeight - padding) : (y + padding));
        } else if (angle == 180) {
            newX = (isOutside ? (x - rectWidth - padding) : (x + padding));
            newY = y - rectHalfHeight;
        } else if (angle == 270) {
            newX = x - rectHalfWidth;
            newY = (isOutside ? (y + padding) : (y - rectHeight - padding));
        } else if (CVDocChartMathUtils.isAngleFirstParty(angle)) {
            newX = (isOutside ? (x + padding) : (x - rectWidth - padding));
            newY = (isOutside ? (y - rectHeight - padding) : (y + padding));
        } else if (CVDocChartMathUtils.isAngleSecondParty(angle)) {
            newX = (isOutside ? (x - rectWidth - padding) : (x + padding));
            newY = (isOutside ? (y - rectHeight - padding) : (y + padding));
        } else if (CVDocChartMathUtils.isAngleThirdParty(angle)) {
            newX = (isOutside ? (x - rectWidth - padding) : (x + padding));
            newY = (isOutside ? (y + padding + depth) : (y - rectHeight - padding));
        } else {
            newX = (isOutside ? (x + padding) : (x - rectWidth - padding));
            newY = (isOutside ? (y + padding + depth) : (y - rectHeight - padding));
        }

        dataLabel.setLocation((int) newX, (int) newY);
    }

    /**
     * Width is the displayed text width plus getPadding(3.0) on each side, and height is the
     * string height for the label's font.
     */
    private void calcSizeDataLabels(ChartGraphics<?> graphics, DataLabel dataLabel) {

        // set dataLabel width and height
        int width = graphics.getDisplayStringWidth(dataLabel.getFontIndex(), dataLabel.getText()) + getPadding(3.0) * 2;
        int height = graphics.getStringHeight(dataLabel.getText(), dataLabel.getFontIndex(), true);

        if (dataLabel.isShowLegendKey()) {
            // The key is square, with its side taken from the legend key size for the label's
            // font, and key type 1 doubles its width. It gets location (0,0) here and is moved
            // later by calcPositionDataLabelLegendKey. The label width grows by the key width plus
            // getPadding(5.0), which that method subtracts again.
            int keyBoundsSide = getAscentInDataLabel(graphics, dataLabel);
            int width1 = keyBoundsSide;

            if (dataLabel.getKeyView().getKeyType() == 1) {
                width1 *= 2;
            }

            dataLabel.getKeyView().setBounds(0, 0, width1, keyBoundsSide);

            width += width1 + getPadding(5.0);
        }

        dataLabel.setSize(width, height);
    }

    private int getAscentInDataLabel(ChartGraphics<?> graphics, DataLabel dataLabel) {
        // Uses the legend layout's key-size rule with this label's font index.
        return DefaultLegendLayout.getLegendKeySize(graphics, dataLabel.getFontIndex());
    }

    private CoordinatesSystem getCoordinatesSystem(GroupOfDataLabel groupOfDataLables) {
        return getGroupView(groupOfDataLables).getCoordinatesSystem();
    }

    /**
     * get a group of axes
     * 
     * @param groupOfDataLables
     * @return group of axes
     */
    private AxisGroup getGroupView(GroupOfDataLabel groupOfDataLables) {
        ChartFormat renderView = getRenderView(groupOfDataLables);
        // The axis group is two parents above the render view.
        AxisGroup groupView = (AxisGroup) renderView.getParent().getParent();
        return groupView;
    }

    /**
     * get a render view
     * 
     * @param groupOfDataLables
     * @return render view
     */
    private ChartFormat getRenderView(GroupOfDataLabel groupOfDataLables) {
        // The label group's direct parent is cast to ChartFormat.
        ChartFormat children = (ChartFormat) groupOfDataLables.getParent();
        return children;
    }

    /**
     * Walks each axis group and every render view in its render group, positioning the ordinary
     * data labels and the radar category labels wherever each group exists.
     */
    public void adjustLayout(Chart chart) {

        int size = chart.getContext().getGroups().getChildCount();

        for (int i = 0; i < size; ++i) {
            AxisGroup groupView = (AxisGroup) chart.getContext().getGroups().getChild(i);

            int groupSize = groupView.getGroupOfRender().getChildCount();

            for (int j = 0; j < groupSize; ++j) {
                ChartFormat intactChartRender = groupView.getRenderView(j);

                // Normal DataLabels
                if (intactChartRender.getDataLabels() != null) {
                    adjustLayoutDataLabels(intactChartRender.getDataLabels());
                }

                // Radar Category Labels.
                if (intactChartRender.getRadarCategoryLabels() != null) {
                    adjustLayoutDataLabels(intactChartRender.getRadarCategoryLabels());
                }

            }
        }

    }

    /**
     * Uses the same traversal as adjustLayout but only measures the labels, which gives them the
     * sizes that positioning later reads.
     */
    public void doLayout(Chart chart) {

        int size = chart.getContext().getGroups().getChildCount();

        for (int i = 0; i < size; ++i) {
            AxisGroup groupView = (AxisGroup) chart.getContext().getGroups().getChild(i);

            int groupSize = groupView.getGroupOfRender().getChildCount();

            for (int j = 0; j < groupSize; ++j) {
                ChartFormat intactChartRender = groupView.getRenderView(j);

                // Normal DataLabels
                if (intactChartRender.getDataLabels() != null) {
                    doLayoutDataLabels(intactChartRender.getDataLabels());
                }

                // Radar Category Labels.
                if (intactChartRender.getRadarCategoryLabels() != null) {
                    doLayoutDataLabels(intactChartRender.getRadarCategoryLabels());
                }

            }
        }

    }

    /**
     * Measures each label with the root view's chart graphics. It is protected, so a subclass can
     * change how a group is measured.
     */
    protected void doLayoutDataLabels(GroupOfDataLabel groupOfDataLables) {

        int size = groupOfDataLables.getChildCount();
        ChartGraphics<?> graphics = groupOfDataLables.getRootView().getChartGraphics();

        for (int i = 0; i < size; ++i) {
            DataLabel dataLabel = (DataLabel) groupOfDataLables.getChild(i);

            ((ChartFormat) groupOfDataLables.getParent()).getElements().getMainElementViewAt(dataLabel.getSeriesIndex(),
                    dataLabel.getCategoryIndex());

            calcSizeDataLabels(graphics, dataLabel);
        }
    }
}
