/*
 * Lays out the axis groups of a chart in two passes: sizing (doLayout) and positioning
 * (adjustLayout). doLayout first gives every group and its plot area the full groups rectangle,
 * then sets axis placement directions and builds scale managers. It then shrinks plot areas for
 * general, radar or surface charts, or for 3D only builds tick labels, and initializes renderers.
 * adjustLayout places axis lines, tick labels and grids from those bounds (2D directly, 3D and
 * surface through the drawing cube), then places renderers and null views. Both passes end with
 * the shared data-label layout.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.Chart;
import com.tf.cvcalc.view.chart.ctrl.ChartFormat;
import com.tf.cvcalc.view.chart.ctrl.Context;
import com.tf.cvcalc.view.chart.ctrl.DataTable;
import com.tf.cvcalc.view.chart.ctrl.GroupOfAxis;
import com.tf.cvcalc.view.chart.ctrl.GroupOfChartFormat;
import com.tf.cvcalc.view.chart.ctrl.GroupOfDataLabel;
import com.tf.cvcalc.view.chart.ctrl.Groups;
import com.tf.cvcalc.view.chart.ctrl.PlotArea;
import com.tf.cvcalc.view.chart.ctrl.TickLabels;
import com.tf.cvcalc.view.chart.ctrl.chart3d.CubeMargin;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;
import com.tf.cvcalc.view.chart.ctrl.util.CVChartMathUtils;

/**
 * Groups 객체의 레이아웃 담당하는 클래스이다.
 * 
 */
public class DefaultGroupsLayout extends AbstractSubPartyLayout {

    /**
     * Built with the same parent layouter; used to lay out radar category labels before measuring
     * them, and as the last step of both doLayout and adjustLayout.
     */
    private DefaultDataLabelLayout datalLabelLayout;

    /**
     * The nested data-label layout gets this layouter's parent, so both work under the same chart
     * layouter.
     */
    public DefaultGroupsLayout(ChartLayouter parent) {
        super(parent);
        datalLabelLayout = new DefaultDataLabelLayout(parent);
    }

    /**
     * 2개의 Axis를 그룹화 시켜서 Axis의 길이를 계산한다. 다만, 3D Chart의 경우에는 3개 이므로,
     * 해당 메소드는 2D Chart에 한해서만 호출한다.
     * 
     * @param isHorizontalTypeChart HorizontalType Chart (e.g.막대형 Chart) or VerticalType Chart
     * @param abs1 첫번째 Axis
     * @param crossAxis1 첫번째 Axis 의 CrossAxis
     */
    private void adjustAxisLength(boolean isHorizontalTypeChart, Axis abs1, Axis crossAxis1,
            Axis abs2, Axis crossAxis2, int abs1MinPixel, int abs2MinPixel, double abs1Range,
            double abs2Range, double crossAbs1Range, double crossAbs2Range, int plotSize,
            boolean hasDataTable) {

        // offsetStart and offsetEnd collect half the size of the first and last tick label of any
        // axis whose own labels overhang its ends; top becomes the plot area's start offset.
        int offsetStart = 0;
        int offsetEnd = 0;
        int top = 0;
        
        // bottom is the full group extent along the measured direction: the group width when the
        // flag is true, otherwise its height.
        int bottom = isHorizontalTypeChart? 
                ((AxisGroup) abs1.getParent().getParent()).getWidth() : 
                    ((AxisGroup) abs1.getParent().getParent()).getHeight();

        if (abs1 != null && crossAxis1 != null) {
            abs1.getTickLabelsView().makeLabels();
            // Label space reserved in front of the cross point minus the pixels the cross point
            // already lies from the axis start; e.g. reserved 60, cross range 2 of range 10,
            // plotSize 400 gives 60 - 80 = -20, while a cross range of 0 gives 60.
            int length = (int) (abs1MinPixel - (crossAbs1Range / abs1Range) * plotSize);
            // Labels sitting on tick marks (not between categories), or any surface chart, stick
            // out past both ends of the axis by half a label.
            if (isReducedByInselfLabel(abs1)) {
                offsetStart = getLabelLength(abs1, isHorizontalTypeChart, true) / 2;
                offsetEnd = getLabelLength(abs1, isHorizontalTypeChart, false) / 2;
            }
            // Cross-axis labels push the start only when they are visible and
            // getLabelSurfacePosition returns true for the flag-true orientation or false for the
            // other one.
            if (crossAxis1.isShowing() && 
                    crossAxis1.getTickLabelsView().isShowingLabel() && 
                    (isHorizontalTypeChart && CVChartMathUtils.getLabelSurfacePosition(crossAxis1, abs1) || 
                    !isHorizontalTypeChart && !CVChartMathUtils.getLabelSurfacePosition(crossAxis1, abs1))) {
                // Clamped at 0, so a cross point deep inside the axis that already leaves room for
                // the labels adds no offset.
                top = Math.max(0, length);
            }
        }

        // The overlap group's axis pair is treated the same way; each offset keeps the larger of
        // the two groups' values.
        if (abs2 != null && crossAxis2 != null) {
            abs2.getTickLabelsView().makeLabels();
            int length = (int) (abs2MinPixel - (crossAbs2Range / abs2Range) * plotSize);

            if (isReducedByInselfLabel(abs2)) {
                offsetStart = Math.max(offsetStart, getLabelLength(abs2, isHorizontalTypeChart, true) / 2);
                offsetEnd = Math.max(offsetEnd, getLabelLength(abs2, isHorizontalTypeChart, false) / 2);
            }

            if (crossAxis2.isShowing() && 
                    crossAxis2.getTickLabelsView().isShowingLabel() && 
                    (isHorizontalTypeChart && CVChartMathUtils.getLabelSurfacePosition(crossAxis2, abs2) || 
                    !isHorizontalTypeChart && !CVChartMathUtils.getLabelSurfacePosition(crossAxis2, abs2))) {
                top = Math.max(top, length);
            }
        }

        // PlotArea의 크기-Axis축의 교차점과 Axis Scale 축 간의 거리 < Axis 끝점과 Scale간의 거리
        if (offsetEnd < bottom - (top + plotSize)) {
            offsetEnd = 0;
        }
        // A start overhang no larger than the space already given by top needs no extra room.
        if (offsetStart < top) {
            offsetStart = 0;
        }
        // With a data table in the flag-false orientation, the end overhang is not taken from the
        // length.
        int bottomCrossPoint = (hasDataTable && !isHorizontalTypeChart) ? 0 : offsetEnd;
        // Final axis length; e.g. plotSize 400, offsetStart 15, kept end overhang 0 gives 385.
        int length = plotSize - (offsetStart + bottomCrossPoint);

        // When the first axis shows its labels, the plot area starts at least half a first label
        // in.
        if (abs1 != null && abs1.isShowing() && abs1.getTickLabelsView().isShowingLabel()) {
            top = Math.max(top, offsetStart);
        }
        
        // In the flag-true orientation with a data table and no other offset, the plot area starts
        // after the data table legend; the Context is four parents above the axis.
        if (isHorizontalTypeChart && hasDataTable && top == 0) {
            top = ((Context) abs1.getParent().getParent().getParent().getParent()).getDataTableView()
                    .getLegend().getWidth();
        }
        
        // Both groups get the same start and length, so overlapping groups line up along this
        // direction.
        setPlotAreaSize2D(abs1, top, length);
        if (abs2 != null && crossAxis2 != null) {
            setPlotAreaSize2D(abs2, top, length);
        }
    }

    /**
     * Axis Major Unit 설정하기.<br/>
     */
    private static void adjustHorizontalAxisMajorUnit(ChartGraphics<?> chartGraphics, Axis abs,
            int axisPhysicalLength) {

        // Only surface axes or axes with an automatic major unit are refitted; a fixed unit on
        // other axes is kept.
        if (abs.isSurfaceChart() || abs.isAutoMajorUnit()) {
            TickLabels labels = abs.getTickLabelsView();
            int labelLength = labels.getLongestWidth();

            // A zero label width would make the division below fail, so no refit happens then.
            if (labelLength > 0) {
                // For value axes the label width is estimated as about seven "0" widths, rounded
                // to a whole multiple of the width of the current major unit's text; e.g. "0" 6 px
                // and unit text 15 px give round(42/15) = 3, so 45 px.
                if (abs.isValueRanged()) {
                    int zeroLength = chartGraphics.getStringWidth(labels.getFontIndex(), "0");
                    int majorUnitLength = chartGraphics.getStringWidth(labels.getFontIndex(),
                            String.valueOf(abs.getMajorUnit()));
                    int majorUnitCount = (int) Math.round((zeroLength * 7d) / majorUnitLength);
                    labelLength = (majorUnitLength * majorUnitCount);
                }

                // Number of labels that fit along the axis; e.g. 400 px / 45 px = 8.
                int countToFill = axisPhysicalLength / labelLength;

                // A label longer than the whole axis still yields one unit instead of zero.
                if (countToFill == 0) {
                    countToFill = 1;
                }
                abs.getAxisScaleManager().fitMajorUnitCount(countToFill);
            }
        }
    }

    /**
     * Axis Major Unit 설정하기.<br/>
     */
    private static void adjustVerticalAxisMajorUnit(ChartGraphics<?> chartGraphics, Axis abs,
            int axisPhysicalLength) {

        // Unlike the horizontal case, surface axes are skipped here, and only automatic major
        // units are refitted.
        if (!abs.isSurfaceChart()) {
            if (abs.isAutoMajorUnit()) {
                TickLabels labels = abs.getTickLabelsView();
                // Vertical labels are stacked, so one line height of the tick-label font is the
                // space each label needs.
                double labelLength = chartGraphics.getStringHeight(null, labels.getFontIndex(),
                        true, false);

                if (labelLength > 0) {
                    // Rounded rather than truncated; e.g. 300 px / 14 px = 21.4 gives 21. No lower
                    // bound of 1 is applied here.
                    int countToFill = (int) Math.round(axisPhysicalLength / labelLength);
                    abs.getAxisScaleManager().fitMajorUnitCount(countToFill);
                }
            }
        }
    }

    /**
     * Axis 의 Major Unit을 맞추고 Label을 만든다.
     */
    static void calcAxisLabels(Axis abs, boolean isHorizontalType, int axisPhysicalLength) {
        // A null axis is ignored, so callers may pass an optional series axis.
        if (abs != null) {
            ChartGraphics chartGraphics = abs.getRootView().getChartGraphics();
            if (isHorizontalType) {
                adjustHorizontalAxisMajorUnit(chartGraphics, abs, axisPhysicalLength);
            } else {
                adjustVerticalAxisMajorUnit(chartGraphics, abs, axisPhysicalLength);
            }
            // Labels are rebuilt after the major unit changes, so they match the new tick count.
            abs.getTickLabelsView().makeLabels();
        }
    }

    /**
     * Computes the plot length along one direction for the main group and an optional overlap
     * group, reserving room for each cross axis's labels, then hands the result to
     * adjustAxisLength. With the flag true, the primary axis is the horizontal axis, its cross
     * axis the vertical one, and label widths are reserved; with false the roles swap and label
     * heights are used.
     */
    private void calcAxisLength(AxisGroup mainAxisGroupView, AxisGroup overlapAxisGroup,
            boolean isVerticalTypeChart) {

        Axis primaryAbs = null;
        Axis primaryCrossAxis = null;
        Axis secondaryAbs = null;
        Axis secondaryCrossAxis = null;

        if (isVerticalTypeChart) {
            primaryAbs = mainAxisGroupView.getGroupOfAxis().getHorizontalAxis();
            primaryCrossAxis = mainAxisGroupView.getGroupOfAxis().getVerticalAxis();
        } else {
            primaryAbs = mainAxisGroupView.getGroupOfAxis().getVerticalAxis();
            primaryCrossAxis = mainAxisGroupView.getGroupOfAxis().getHorizontalAxis();
        }
        
        // Without both axes the group is left at the bounds set by calcSizeAxisParents.
        if (primaryAbs == null || primaryCrossAxis == null) {
            //만약 주축뷰의 value를 담당하는 Axis가 없다면 이들은 의미가 없는 group이다
            return;
        }

        // Context sits four parents above an axis; its data table legend also claims space below.
        Context context = (Context) primaryAbs.getParent().getParent().getParent().getParent();
        DataTable dataTable = context.getDataTableView();

        // Labels must exist before their longest width or height can be measured.
        primaryAbs.getTickLabelsView().makeLabels();
        primaryCrossAxis.getTickLabelsView().makeLabels();

        // start, end offset
        int offsetStart = 0;
        int offsetEnd = 0;

        double abs1Range = 0;
        double abs2Range = 0;
        double crossAbs1Range = 0;
        double crossAbs2Range = 0;

        int labelPadding = getPadding(4.0);
        // The plot area's width when the axis direction is 0, otherwise its height.
        int plotLength = getPlotLength(primaryAbs);

        // Room for the primary cross axis's labels: longest label plus axis padding plus fixed
        // label padding, reserved only when those labels show.
        if (primaryCrossAxis.isShowing() && primaryCrossAxis.getTickLabelsView().isShowingLabel()) {
            offsetStart = getLongestLabelLength(primaryCrossAxis, isVerticalTypeChart)
                    + getAxisPadding(primaryCrossAxis) + labelPadding;
            // With a drawable data table in the flag-true orientation, the reserve is at least the
            // legend width; in the other orientation the max with itself changes nothing.
            if (dataTable != null && ((Context) primaryAbs.getParent().getParent().getParent().getParent()).canDrawDataTable()) {
                offsetStart = Math.max(offsetStart, isVerticalTypeChart ? dataTable.getLegend()
                        .getWidth() : offsetStart);
            }
        }

        abs1Range = primaryAbs.getAxisRange();
        crossAbs1Range = calcCrossRange(primaryAbs, primaryCrossAxis);

        // The part of the axis beyond the cross point, plotSize*(range-cross)/range, must fit into
        // plotLength - offsetStart; the part before the cross point may lie under the labels. E.g.
        // plotLength 500, offset 60, range 10, cross 2 gives 550, capped to 500; with cross 0 it
        // gives 440.
        int plotSize = Math.min(plotLength,
                (int) ((plotLength - offsetStart) * (abs1Range / (abs1Range - crossAbs1Range))));
        
        // The legend is only subtracted when the cap above was reached, since otherwise the label
        // reserve already covers it.
        if(plotSize == plotLength && isVerticalTypeChart && dataTable != null && ((Context) primaryAbs.getParent().getParent().getParent().getParent()).canDrawDataTable()){
            plotSize -= dataTable.getLegend().getWidth();
        }

        // The overlap group's axes are taken in the same roles as the main group's.
        if (overlapAxisGroup != null) {
            if (isVerticalTypeChart) {
                secondaryAbs = overlapAxisGroup.getGroupOfAxis().getHorizontalAxis();
                secondaryCrossAxis = overlapAxisGroup.getGroupOfAxis().getVerticalAxis();
            } else {
                secondaryAbs = overlapAxisGroup.getGroupOfAxis().getVerticalAxis();
                secondaryCrossAxis = overlapAxisGroup.getGroupOfAxis().getHorizontalAxis();
            }

            if (secondaryAbs != null && secondaryCrossAxis != null) {
                secondaryAbs.getTickLabelsView().makeLabels();
                secondaryCrossAxis.getTickLabelsView().makeLabels();
                // The secondary cross axis's labels are reserved at the far end.
                if (secondaryCrossAxis.isShowing() && secondaryCrossAxis.getTickLabelsView().isShowingLabel()) {
                    offsetEnd = getLongestLabelLength(secondaryCrossAxis, isVerticalTypeChart) + getAxisPadding(secondaryCrossAxis)
                            + labelPadding;
                }

                abs2Range = secondaryAbs.getAxisRange();
                crossAbs2Range = calcCrossRange(secondaryAbs, secondaryCrossAxis);

                // Smallest of: the current size, the same rule for the secondary axis alone, and
                // both reserves together, which works out to (plotLength - start - end) / (1 -
                // c1/r1 - c2/r2); with both cross ranges 0 that is plotLength - start - end.
                plotSize = Math.min(plotSize, Math.min((int) ((plotLength - offsetEnd) * (abs2Range / (abs2Range - crossAbs2Range))), (int)((plotLength -offsetStart -offsetEnd)*(abs1Range*abs2Range / (abs1Range*abs2Range - abs1Range*crossAbs2Range - abs2Range*crossAbs1Range)))));
                
            }
        }
        

        // The label reserves are passed as the minimum pixel values; adjustAxisLength is told
        // about a data table whenever one exists, even if it cannot be drawn.
        adjustAxisLength(isVerticalTypeChart, primaryAbs, primaryCrossAxis, secondaryAbs,
                secondaryCrossAxis, offsetStart, offsetEnd, abs1Range, abs2Range, crossAbs1Range,
                crossAbs2Range, plotSize, dataTable != null);
    }

    /**
     * Axis group이 RadarChart인 경우의 Axis 길이 계산하기.<br/>
     * 
     * @param mainAxisGroupView Auxiliary group에 따라 레이블이 바뀌므로
     */
    private void calcAxisLengthForRader(AxisGroup mainAxisGroupView, AxisGroup overlapAxisGroup) {
        Axis angleAxis = null;
        Axis valueAxis = null;
        
        // Each group's first render view model decides whether radar category labels surround the
        // plot.
        ChartFormatDoc docForMain = (ChartFormatDoc) mainAxisGroupView.getRenderView(0).getModel();
        ChartFormatDoc docForOverlap = (overlapAxisGroup != null)? (ChartFormatDoc) overlapAxisGroup.getRenderView(0).getModel() : null;
        int plotWidth = mainAxisGroupView.getPlotArea().getWidth();
        int plotHeight = mainAxisGroupView.getPlotArea().getHeight();
        int labelPadding = getPadding(3.0);

        // Axis Length 조정하기.
        Axis mainAngleAxis = mainAxisGroupView.getAxis((byte) 0);
        // Index 0 is used as the angle axis and index 1 as the value axis for both groups.
        Axis mainValueAxis = mainAxisGroupView.getAxis((byte) 1);
        mainAngleAxis.getTickLabelsView().makeLabels();
        
        // Widest and tallest category label, each with padding on both sides; they stay 0 when no
        // group has radar labels.
        int maximanLabelWidth = 0;
        int maximanLabelHeight = 0;
        
        if (overlapAxisGroup != null) {
            angleAxis = overlapAxisGroup.getAxis((byte) 0);
            valueAxis = overlapAxisGroup.getAxis((byte) 1);
            angleAxis.getTickLabelsView().makeLabels();
        }

        // Labels are laid out first so their sizes can be measured.
        if (isRadarLabelExist(docForMain)) {
            GroupOfDataLabel labels = mainAxisGroupView.getRenderView(0).getRadarCategoryLabels();
            datalLabelLayout.doLayoutDataLabels(labels);
            
            maximanLabelWidth = labels.getLongestWidth() + labelPadding * 2;
            maximanLabelHeight = labels.getLongestHeight() + labelPadding * 2;
        }
        
        if (overlapAxisGroup != null && isRadarLabelExist(docForOverlap)) {
            GroupOfDataLabel labels = overlapAxisGroup.getRenderView(0).getRadarCategoryLabels();
            datalLabelLayout.doLayoutDataLabels(labels);
            
            maximanLabelWidth = Math.max(labels.getLongestWidth() + labelPadding * 2, maximanLabelWidth);
            maximanLabelHeight = Math.max(labels.getLongestHeight() + labelPadding * 2, maximanLabelHeight);
        }

        // Side of the square radar plot, leaving label space on every side; e.g. a 500x400 plot
        // with labels 60 wide and 20 high gives min(380, 360) = 360, so offsetX 70 and offsetY 20.
        int plotLength = Math.min(plotWidth - maximanLabelWidth * 2, plotHeight - maximanLabelHeight * 2);
        int offsetX = (plotWidth - plotLength) / 2;
        int offsetY = (plotHeight - plotLength) / 2;

        // setPlotAreaSize2D writes the offset into whichever dimension each axis's direction
        // selects.
        setPlotAreaSize2D(mainValueAxis, offsetY, plotLength);
        setPlotAreaSize2D(mainAngleAxis, offsetX, plotLength);

        // The overlap group's plot area gets the same square, so both radars coincide.
        if (overlapAxisGroup != null) {
            setPlotAreaSize2D(valueAxis, offsetY, plotLength);
            setPlotAreaSize2D(angleAxis, offsetX, plotLength);
        }
    }

    /**
     * Cross Axis의 Category 축의 넓이를 계산한다.
     */
    private double calcCrossRange(Axis primaryAbs, Axis primaryCrossAxis) {
        double crossRange = 0.0;
        // Only tick-label position code 3 on the cross axis shifts anything; every other position
        // yields 0.
        if (primaryCrossAxis.getTickLabelsView().getTickLabelPos() == 3) {
            // The cross value is clamped into [min, max]; e.g. min 0, max 10, cross 12 gives 10.
            double crossPoint = primaryAbs.getCrossValue();

            if (crossPoint < primaryAbs.getMin()) {
                crossPoint = primaryAbs.getMin();
            } else if (crossPoint > primaryAbs.getMax()) {
                crossPoint = primaryAbs.getMax();
            }

            // Distance of the cross point from the axis minimum, or 0 when the axis is crossed at
            // its maximum.
            crossRange = primaryAbs.isCrossedAtMax() ? 0.0 : Math.abs(crossPoint
                    - primaryAbs.getMin());
        }
        return crossRange;
    }

    /**
     * 3D Chart 일 경우, DrawingCube을 그리기 위한, Margin 값을 계산한다.
     */
    private CubeMargin calcCubeMargin(Chart chartController, AxisGroup mainAxisGroup) {
        // Every margin not set below keeps the CubeMargin default.
        CubeMargin margin = new CubeMargin();
        Axis valueAxis = mainAxisGroup.getGroupOfAxis().getVerticalAxis();
        Axis categoryAxis = mainAxisGroup.getGroupOfAxis().getHorizontalAxis();
        Axis seriesAxis = mainAxisGroup.getGroupOfAxis().getAxis((byte) 2);
        DataTable dataTable = chartController.getContext().getDataTableView();

        // A data table claims half its legend width on the left and its full height at the bottom.
        if (dataTable != null) {
            margin.setLeft(dataTable.getLegend().getWidth() / 2);
            margin.setBottom(dataTable.getHeight());
        }

        // Title margins for axis title kinds 0, 1 and 4: title width for 0 and 4, height for 1,
        // each plus the title's computed offset.
        if (isExistAxisTitle(chartController, (byte) 0)) {
            margin.setVerticalTitleMargin(calcAxisTitleLeftMargin(chartController)
                    + getAxisTitle(chartController, (byte) 0).getWidth());
        }

        if (isExistAxisTitle(chartController, (byte) 1)) {
            margin.setHorizontalTitleMargin(calcAxisTitleBottomMargin(chartController)
                    + getAxisTitle(chartController, (byte) 1).getHeight());
        }

        if (isExistAxisTitle(chartController, (byte) 4)) {
            margin.setSeriesTitleMargin(calcAxisTitleRightMargin(chartController)
                    + getAxisTitle(chartController, (byte) 4).getWidth());
        }

        // Width of the end tick label (the last one unless plot order is reversed) plus axis
        // padding.
        if (valueAxis.getTickLabelsView().isShowingLabel()) {
            int longestLabelLength = getLabelLength(valueAxis, true, false);
            margin.setVerticalLabelMargin(getAxisPadding(valueAxis) + longestLabelLength);
        }

        // Category labels need one line height plus padding; with a data table this is only
        // reserved when the table is not stuck to the cube, the axis is type 1 in a non-pie 3D
        // chart, or it is a date axis.
        if (categoryAxis.getTickLabelsView().isShowingLabel()) {
            int longestLabelLength = getLabelLength(categoryAxis, false, false);
            if (dataTable != null) {
                if (!(mainAxisGroup.getCoordinatesSystem().getDrawingCube().isDataTableSticked())
                        || (mainAxisGroup.is3DChartExceptPie() && categoryAxis.getAxisType() == 1)
                        || categoryAxis.isDateAxis()) {
                    margin.setHorizontalLabelMargin(longestLabelLength
                            + getAxisPadding(categoryAxis));
                }
            } else {
                margin.setHorizontalLabelMargin(longestLabelLength + getAxisPadding(categoryAxis));
            }
        }

        // The series axis is optional.
        if (seriesAxis != null && seriesAxis.getTickLabelsView().isShowingLabel()) {
            int longestLabelLength = getLabelLength(seriesAxis, true, false);
            margin.setSeriesLabelMargin(longestLabelLength + getAxisPadding(seriesAxis));
        }

        return margin;
    }

    /**
     * Valaue Axis 축과 Category Axis 축 둘다 있는 Chart인 경우( 대체로 일반 그래프 [ e.g. 선형, 막대형,
     * 원형 등..] )의 Axis의 길이를 계산한다.
     */
    private void calcGeneralAxes(AxisGroup mainAxisGroupView, AxisGroup overlapAxisGroup) {
        // Each call resizes only the plot-area dimension its primary axis runs along: first the
        // vertical-axis direction, then the horizontal one.
        calcAxisLength(mainAxisGroupView, overlapAxisGroup, false);
        calcAxisLength(mainAxisGroupView, overlapAxisGroup, true);

    }

    /**
     * 3D Chart의 경우, DrawingCube을 위치 초기화 작업을 한다.
     */
    private void calcPositionDrawingCube(Chart chartController) {
        // Only the first group's drawing cube is set up.
        AxisGroup mainAxisGroup = (AxisGroup) chartController.getContext().getGroups().getChild(0);
        CubeMargin margin = calcCubeMargin(chartController, mainAxisGroup);

        // Matrix data is reset, then the cube is sized from the context bounds less the margins,
        // then 3D projection is initialized.
        mainAxisGroup.getCoordinatesSystem().getDrawingCube().initMatrixData();
        mainAxisGroup
                .getCoordinatesSystem()
                .getDrawingCube()
                .initDimension(chartController.getContext().getBounds(),
                        margin);
        mainAxisGroup.getCoordinatesSystem().getDrawingCube().init3D();
    }

    /**
     * ConditionalGroup의 NullRenderview 생성하기 위한, Method
     */
    private void calcPositionGroupView(Chart chartController) {
        // Every group, not only the first two, gets its null views computed.
        Groups groups = chartController.getContext().getGroups();
        int numOfGroup = groups.getChildCount();
        for (int index = 0; index < numOfGroup; index++) {
            AxisGroup mainAxisGroup = (AxisGroup) groups.getChild(index);
            mainAxisGroup.calcNullViews();
        }
    }

    /**
     * Moves each group's renderers to the axis group's origin, or to the plot area's when the
     * group has no axes, then lets every ChartFormat recompute its children from that origin.
     */
    private void calcPositionRenders(Chart chartController) {
        Groups groups = chartController.getContext().getGroups();
        int numOfGroup = groups.getChildCount();

        for (int index = 0; index < numOfGroup; index++) {
            AxisGroup mainAxisGroup = (AxisGroup) groups.getChild(index);
            GroupOfChartFormat renders = mainAxisGroup.getGroupOfRender();
            AbstractNode reference = 
                    (mainAxisGroup.getGroupOfAxis().getChildCount() == 0) ? 
                            (AbstractNode) mainAxisGroup.getPlotArea() : (AbstractNode) mainAxisGroup.getGroupOfAxis();
            renders.setLocation(reference.getX(), reference.getY());

            for (int subIndex = 0; subIndex < renders.getChildCount(); subIndex++) {
                ((ChartFormat) renders.getChild(subIndex)).calcChildren();
            }
        }
    }

    /**
     * Radar Chart인 경우의 Axis 들의 길이를 계산한다.
     */
    private void calcRadarAxes(AxisGroup mainAxisGroup, AxisGroup overlappedAxisGroup) {
        // A null overlap group lays out a single radar.
        calcAxisLengthForRader(mainAxisGroup, overlappedAxisGroup);
    }

    /**
     * Axes의 Placement Direction을 고려하여, Axis의 길이를 구한다.
     */
    private void calcSizeAxesLogical(Chart chartController) {
        // Every axis of every group is handled.
        Groups groups = chartController.getContext().getGroups();
        int numOfGroup = groups.getChildCount();

        for (int index = 0; index < numOfGroup; index++) {
            AxisGroup mainAxisGroup = (AxisGroup) groups.getChild(index);
            GroupOfAxis groupOfAxis = mainAxisGroup.getGroupOfAxis();
            int numOfAxis = groupOfAxis.getChildCount();

            // AxisDirection을 지정해준다.
            groupOfAxis.calcAxesPlacementDirection();

            // Each axis gets a new scale manager, built after directions are known, then formats
            // its logical scale.
            for (int axesIndex = 0; axesIndex < numOfAxis; axesIndex++) {
                Axis axis = (Axis) groupOfAxis.getChild(axesIndex);
                axis.createAxisScaleManager();
                axis.getAxisScaleManager().formatLogicalAxis();
            }
        }
    }

    /**
     * 2D Chart 인 경우의 PlotArea을 조정한다.
     */
    private void calcSizeAxesPhysical2D(Chart chartController) {
        Groups groups = chartController.getContext().getGroups();
        // Only the first two groups are sized here; later groups keep the full bounds.
        AxisGroup mainAxisGroupView = groups.getGroupViewAt(0);

        // Sub-groups are sized alone, or together with the main group when both have general axes
        // or both are radar.
        if (isMultiGroup(groups)) {
            AxisGroup subAxisGroupView = groups.getGroupViewAt(1);

            // 둘다 Radar 가 아닌 경우
            if (hasAxesExeptRadarSurface(mainAxisGroupView)) {
                if (hasAxesExeptRadarSurface(subAxisGroupView)) {
                    calcGeneralAxes(mainAxisGroupView, subAxisGroupView);
                } else { // PlotArea Null 설정 (Axes 관련)
                    // A radar sub-group is sized on its own, and the main plot area is then
                    // squared.
                    if (isRadarChart(subAxisGroupView)) {
                        calcGeneralAxes(mainAxisGroupView, null);
                        calcRadarAxes(subAxisGroupView, null);
                        fitPlotAreaToRegularSquare(mainAxisGroupView);
                    } else {
                        calcGeneralAxes(mainAxisGroupView, null);
                        fitPlotAreaToRegularSquare(mainAxisGroupView);
                    }
                }
            }
            // 주축이 Radar 인 경우
            else if (isRadarChart(mainAxisGroupView)) {
                if (hasAxesExeptRadarSurface(subAxisGroupView)) {
                    calcRadarAxes(mainAxisGroupView, null);
                    calcGeneralAxes(subAxisGroupView, null);
                } else {
                    if (isRadarChart(subAxisGroupView)) {
                        calcRadarAxes(mainAxisGroupView, subAxisGroupView);
                    } else {
                        calcRadarAxes(mainAxisGroupView, null);
                    }
                }
            }
            // 주축에 일반 Axis와 Radar 축이 모두 없는 경우
            else {
                // Main group has neither kind of axes, so only the sub-group is sized.
                if (hasAxesExeptRadarSurface(subAxisGroupView)) {
                    calcGeneralAxes(subAxisGroupView, null);
                } else {
                    if(isRadarChart(subAxisGroupView)){
                        calcRadarAxes(subAxisGroupView, null);
                    }
                }
            }
        } else {
            // The surface case is only checked for a single group.
            if (hasAxesExeptRadarSurface(mainAxisGroupView)) {
                calcGeneralAxes(mainAxisGroupView, null);
            } else if (isRadarChart(mainAxisGroupView)) {
                calcRadarAxes(mainAxisGroupView, null);
            }else if(isSurfaceChart(chartController)) {
                calcSizeAxesSurface(chartController, mainAxisGroupView);
            }
        }
    }

    /**
     * 3D Chart 인 경우의 PlotArea을 조정한다.
     */
    private void calcSizeAxesPhysical3D(Chart chartController) {
        // 3D sizing only builds tick labels; the cube and axis lines are placed in adjustLayout.
        AxisGroup mainAxisGroupView = (AxisGroup) chartController.getContext().getGroups()
                .getChild(0);
        Axis axisForValue = mainAxisGroupView.getGroupOfAxis().getVerticalAxis();
        Axis axisForCategory = mainAxisGroupView.getGroupOfAxis().getHorizontalAxis();
        Axis axisForSeries = mainAxisGroupView.getGroupOfAxis().getAxis((byte) 2);

        axisForValue.getTickLabelsView().makeLabels();
        axisForCategory.getTickLabelsView().makeLabels();

        // The series axis is optional.
        if (axisForSeries != null) {
            axisForSeries.getTickLabelsView().makeLabels();
        }
    }

    /**
     * Surface Chart 일 경우의 Member들 크기 재 조정하기.
     */
    private void calcSizeAxesSurface(Chart chartController, AxisGroup mainAxisGroupView) {
        // The Context is two parents above the group; a surface plot area fills it.
        Context context = (Context)(mainAxisGroupView.getParent().getParent());
        mainAxisGroupView.getPlotArea().setSize(context.getWidth(), context.getHeight());
    }

    /**
     * ChartContext의 자식 객체들의 크기를 조정한다.
     */
    private void calcSizeAxisParents(Chart chartController) {
        // Height is reduced by the data table except in non-surface 3D charts, whose cube margin
        // takes the table instead.
        Groups groups = chartController.getContext().getGroups();
        int height = chartController.getContext().getHeight();

        if (chartController.getContext().isDataTableExist() && !is3DChartExceptSurface(chartController)) {
            height -= chartController.getContext().getDataTableView().getHeight();
        }

        groups.setSize(chartController.getContext().getWidth(), height);
        int numOfGroup = groups.getChildCount();

        // Every group and plot area start at the full groups rectangle at its origin; later steps
        // shrink them.
        for (int index = 0; index < numOfGroup; index++) {
            AxisGroup group = (AxisGroup) groups.getChild(index);
            PlotArea plotArea = group.getPlotArea();

            group.setBounds(0, 0, groups.getWidth(), groups.getHeight());
            plotArea.setBounds(0, 0, groups.getWidth(), groups.getHeight());
        }
    }
    

    /**
     * Surface Chart 의 전체적인 Bounds를 재조정한다.
     */
    private Rectangle calcSurfaceBounds(Chart chartController) {
        // Works on the first group's axes 0 and 2.
        Context context = chartController.getContext();
        AxisGroup axisGroup = context.getGroupViewAt(0);
        Axis abs1 = axisGroup.getAxis((byte) 0);
        Axis abs2 = axisGroup.getAxis((byte) 2);

        Rectangle bounds = new Rectangle(context.getWidth(), context.getHeight());
        int oldWidth = bounds.width;
        int oldHeight = bounds.height;

        abs1.getTickLabelsView().makeLabels();
        abs2.getTickLabelsView().makeLabels();

        // Axis 0 labels take their longest height plus padding from the height, and half the first
        // and last label widths from the width.
        if (abs1.isShowing() && abs1.getTickLabelsView().isShowingLabel()) {
            bounds.height -= getLongestLabelLength(abs1, false) + getAxisPadding(abs1);
            int offsetStart = getLabelLength(abs1, true, true) / 2;
            int offsetEnd = getLabelLength(abs1, true, false) / 2;

            bounds.width -= offsetEnd + offsetStart;
        }

        // Axis 2 labels take their longest width plus padding from the width, and their longest
        // height from the height.
        if (abs2.isShowing() && abs2.getTickLabelsView().isShowingLabel()) {
            bounds.width -= getLongestLabelLength(abs2, true) + getAxisPadding(abs2);
            bounds.height -= getLongestLabelLength(abs2, false);
        }

        // Number of gaps between categories and between series.
        int counts1 = axisGroup.getGroupCategoryCount() - 1;
        int counts2 = axisGroup.getGroupSeriesCount() - 1;

        // Square cell side that fits both ways; Math.max avoids division by zero with one category
        // or series. E.g. 400x300 with 4 and 3 gaps gives min(100, 100) = 100.
        int diffLength = Math.min(bounds.width / Math.max(counts1, 1), bounds.height / Math.max(counts2, 1));
        // Total extents; with one category the gap count is 0, so the width becomes 0.
        int listTickCount = counts1 * diffLength;
        int seriesTickCount = counts2 * diffLength;

        // The grid is offset by half the space left in the original size, which centers it.
        bounds.x += (oldWidth - listTickCount) / 2;
        bounds.y += (oldHeight - seriesTickCount) / 2;
        bounds.width = listTickCount;
        bounds.height = seriesTickCount;

        // If the right or bottom edge reaches the chart's size, the bounds are shifted back by the
        // overrun.
        if (context.getX() + bounds.x + bounds.width >= chartController.getWidth()) {
            bounds.x -= context.getX() + bounds.x + bounds.width - chartController.getWidth();
        }
        if (context.getY() + bounds.y + bounds.height >= chartController.getHeight()) {
            bounds.y -= context.getY() + bounds.y + bounds.height - chartController.getHeight();
        }

        return bounds;
    }

    /**
     * 그룹화 시킨 2 개 Chart의 Bounds를 서로 겹치는 영역으로 조정한다.
     */
    private void fitMultiGroupBouns(Chart chartController) {
        // A single group keeps its own bounds.
        Groups groups = chartController.getContext().getGroups();
        if (groups.getChildCount() == 1) {
            return;
        }
        AxisGroup mainAxisGroup = groups.getGroupViewAt(0);
        AxisGroup subAxisGroup = groups.getGroupViewAt(1);
        PlotArea mainPlotArea = mainAxisGroup.getPlotArea();
        PlotArea subPlotArea = subAxisGroup.getPlotArea();

        // Larger origin and smaller size of the two groups and plot areas; both get the same
        // result, so overlaid axes align.
        int groupX = Math.max(mainAxisGroup.getX(), subAxisGroup.getX());
        int groupY = Math.max(mainAxisGroup.getY(), subAxisGroup.getY());
        int groupWidth = Math.min(mainAxisGroup.getWidth(), subAxisGroup.getWidth());
        int groupHeight = Math.min(mainAxisGroup.getHeight(), subAxisGroup.getHeight());
        int plotGroupX = Math.max(mainPlotArea.getX(), subPlotArea.getX());
        int plotGroupY = Math.max(mainPlotArea.getY(), subPlotArea.getY());
        int plotGroupWidth = Math.min(mainPlotArea.getWidth(), subPlotArea.getWidth());
        int plotGroupHeight = Math.min(mainPlotArea.getHeight(), subPlotArea.getHeight());

        mainAxisGroup.setBounds(groupX, groupY, groupWidth, groupHeight);
        subAxisGroup.setBounds(groupX, groupY, groupWidth, groupHeight);
        mainAxisGroup.getPlotArea().setBounds(plotGroupX, plotGroupY, plotGroupWidth,
                plotGroupHeight);
        subAxisGroup.getPlotArea().setBounds(plotGroupX, plotGroupY, plotGroupWidth, plotGroupHeight);
    }

    /**
     * PlotArea을 정방향 Rectangle로 만들기.
     */
    private void fitPlotAreaToRegularSquare(AxisGroup mainAxisGroup) {
        // Keeps the center and shrinks the longer side; e.g. 500x380 at x 10 becomes 380x380 at x
        // 70.
        PlotArea plotArea = mainAxisGroup.getPlotArea();
        int width = plotArea.getWidth();
        int height = plotArea.getHeight();
        int plotLength = Math.min(width, height);

        plotArea.setBounds(-0 + (width - plotLength) / 2 + plotArea.getX(), -0
                + (height - plotLength) / 2 + plotArea.getY(), plotLength, plotLength);
    }

    /**
     * Axis의 Padding을 가져오기.
     */
    private int getAxisPadding(Axis axis) {
        // Padding grows with the font size of the axis's tick labels.
        return getPadding(axis.getRootView().getChartGraphics().getFontSize(
                axis.getTickLabelsView().getFontIndex()));
    }

    /**
     * Returns the axis end selected by the flag, with reversed plot order swapping min and max; a
     * null axis yields fixed values of 9999 or -9999. Log-scale limits are stored as exponents, so
     * they are raised to 10^n, e.g. a min of 1 becomes 10.
     */
    private double getAxisValue(Axis axis, boolean isCollingPoint) {
        double result;
        if (axis == null) {
            result = isCollingPoint ? 9999 : -9999;
        } else {
            if (axis.isReversePlotOrder() ^ isCollingPoint) {
                result = axis.getMax();
            } else {
                result = axis.getMin();
            }
            if (axis.isLogScaleUsed()) {
                result = Math.pow(10, result);
            }
        }
        return result;
    }

    /**
     * 가로 길이이면 첫번째 또는 마지막 Label의 넓이를, 아니면 Label의 높이를 반환한다.
     */
    private int getLabelLength(Axis axis, boolean isWidthLength, boolean isRight) {
        // No labels means no length.
        ChartGraphics<?> chartGraphics = axis.getRootView().getChartGraphics();
        TickLabels tickLabels = axis.getTickLabelsView();

        if (tickLabels.getLabelTexts().size() == 0) {
            return 0;
        }

        // Width case picks index 0 when reversed order XOR isRight is true, otherwise the last
        // label; e.g. not reversed with isRight true gives the first label. Height case is one
        // line of the label font.
        return isWidthLength ? tickLabels.getLabelWidthAt(axis.isReversePlotOrder() ^ isRight ? 0
                : tickLabels.getLabelTexts().size() - 1)
                : chartGraphics.getStringHeight(null, tickLabels.getFontIndex(), false);
    }

    /**
     * 가장 긴 레이블의 Length를 반환한다.
     */
    private int getLongestLabelLength(Axis axis, boolean isWidthLength) {
        // Longest width or height as already measured by the tick labels.
        TickLabels tickLabels = axis.getTickLabelsView();
        return isWidthLength ? tickLabels.getLongestWidth() : tickLabels.getLongestHeight();
    }

    /**
     * Axis의 축의 길이를 반환(Pixel 단위)한다.
     * 
     * @return Axis length
     */
    private int getPlotLength(Axis axis) {
        // Direction 0 gives the plot area's width, otherwise its height.
        PlotArea plotArea = ((AxisGroup) axis.getParent().getParent()).getPlotArea();
        int plotLength;

        if (axis != null) {
            if (axis.getAxisDirection() == 0) {
                plotLength = plotArea.getWidth();
            } else {
                plotLength = plotArea.getHeight();
            }
        } else {
            plotLength = plotArea.getHeight();
        }
        return plotLength;
    }

    /**
     * 2D Chart 일때 호출되며, Main Axis에 대한 Cross Axis의 Cross Point 상대적인 위치를 반환한다.
     */
    private double getVisibleCrossValue(Axis abs) {
        // Axis.getVisibleAxis picks the axis whose cross value applies; when it is the axis
        // itself, its own cross value is used.
        Axis crossAxis = Axis.getVisibleAxis(abs);
        double crossPoint;

        if (abs == crossAxis) {
            crossPoint = abs.getCrossValue();

            if (abs.isLogScaleUsed()) {
                crossPoint = Math.pow(10, crossPoint);
            }
        } else {
            // Otherwise: the cross axis maximum when crossed at max, max(min, 0) when crossing
            // automatically, else the cross value stored in the cross axis model for value, date
            // or category/series axes.
            if (abs.isCrossedAtMax()) {
                crossPoint = crossAxis.getMax();
            } else if (abs.isAutoCross()) {
                crossPoint = Math.max(crossAxis.getMin(), 0);
            } else {
                AxisDoc axisDoc = (AxisDoc) crossAxis.getModel();
                if (crossAxis.isValueRanged()) {
                    crossPoint = axisDoc.getValueRange().getCrossValue();
                } else if (crossAxis.isDateAxis()) {
                    crossPoint = axisDoc.getAxisOption().getCategoryCrossDate();
                } else {                
                    crossPoint = axisDoc.getCatSerRange().getCrossPoint();
                }
            }
            // Log scales store exponents, so the cross point is raised to 10^n.
            if (crossAxis.isLogScaleUsed()) {
                crossPoint = Math.pow(10, crossPoint);
            }
        }
        return crossPoint;
    }

    /**
     * Axis 가 Surface, Radar 로 이루어진 Axis Group이 아닌지 여부 반환한다.
     */
    private boolean hasAxesExeptRadarSurface(AxisGroup axisGroupView) {
        // Only render group types 0, 1, 2, 3, 5, 6, 7 and 11 count as having general axes; any
        // other code, including radar and surface types, returns false.
        boolean withAxes = false;
        int renderType = axisGroupView.getRenderView(0)
                .getRenderGroupType();
        switch (renderType) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 7:
        case 11:
            withAxes = true;
            break;

        default:
            break;
        }
        return withAxes;
    }

    /**
     * Axis, Renderer, GroupView, DataLabel 순서로 위치를 계산한다.
     */
    public void adjustLayout(Chart chartController) {
        // Axes first, since renderers and null views read the axis group's location and scales.
        calcPositionAxes(chartController);

        calcPositionRenders(chartController);

        calcPositionGroupView(chartController);

        this.datalLabelLayout.adjustLayout(chartController);
    }

    /**
     * chart type별 Axis의 위치를 다시 계산한다. 즉 , 3D 인 경우, 2D인 경우 surfac3D인 경우로 나누어서 위치를 조정한다.
     */
    protected void calcPositionAxes(Chart chartController) {
        // Non-pie 3D and surface charts both need the drawing cube set up before their axes are
        // placed.
        if (is3DChartExceptPie(chartController)) {
            calcPositionDrawingCube(chartController);
            calcPositionAxes3D(chartController);
        } else if (isSurfaceChart(chartController)) {
            calcPositionDrawingCube(chartController);
            calcPositionAxesSurface(chartController);
        } else {
            calcPositionAxes2D(chartController);
        }
    }

    /**
     * 2D Chart의 경우 Axis의 위치를 다시 계산한다.
     */
    protected void calcPositionAxes2D(Chart chartController) {
        // Every group is processed.
        Groups groups = chartController.getContext().getGroups();
        int numOfGroups = groups.getChildCount();

        for (int index = 0; index < numOfGroups; index++) {
            AxisGroup mainAxisGroup = (AxisGroup) groups.getChild(index);
            PlotArea plotArea = mainAxisGroup.getPlotArea();
            CoordinatesSystem statisticsSpace = mainAxisGroup.getCoordinatesSystem();
            GroupOfAxis groupOfAxis = mainAxisGroup.getGroupOfAxis();
            Axis categoryAxis = groupOfAxis.getHorizontalAxis();
            Axis valueAxis = groupOfAxis.getVerticalAxis();

            // Each axis's cross value is mapped to a logical then a physical point: the category
            // axis becomes a 1-pixel-high strip at the value-axis cross height, and the value axis
            // a 1-pixel-wide strip at the category cross position.
            if (hasAxesExeptRadarSurface(mainAxisGroup)) {
                double crossPoint = getVisibleCrossValue(categoryAxis);
                double crossSeriesPoint = getVisibleCrossValue(valueAxis);

                PlotPoint point1 = statisticsSpace.getLogicalPosition(categoryAxis, crossPoint);
                PlotPoint point2 = statisticsSpace.getLogicalPosition(valueAxis,
                        crossSeriesPoint);
                Point2D actualPoint1 = statisticsSpace.convertPhysicalPoint(point1);
                Point2D actualPoint2 = statisticsSpace.convertPhysicalPoint(point2);

                categoryAxis.setBounds(0, (int) actualPoint2.getY(), plotArea.getWidth(), 1);
                valueAxis.setBounds((int) actualPoint1.getX(), 0, 1, plotArea.getHeight());
            } else if (isRadarChart(mainAxisGroup)) {
                categoryAxis.setBounds(0, 0, 0, 0);
                valueAxis.setBounds((int) (plotArea.getWidth() / 2.0), 0, 1,
                        (int) (plotArea.getHeight() / 2.0));
            }

            if (categoryAxis != null && valueAxis != null) {
                // Axis bounds are relative, so the axis group is moved to the plot area's origin.
                groupOfAxis.setLocation(plotArea.getX(), plotArea.getY());

                // Axis Line의 위치 재조정하기.
                categoryAxis.getAxisLineView().setLine(0, 0, categoryAxis.getWidth(), 0);
                // The value axis line is drawn from bottom to top.
                valueAxis.getAxisLineView().setLine(0, valueAxis.getHeight(), 0, 0);

                // Padding is set before labels are fitted and positioned.
                categoryAxis.getTickLabelsView().setAxisPadding(getAxisPadding(categoryAxis));
                valueAxis.getTickLabelsView().setAxisPadding(getAxisPadding(valueAxis));

                // Major units are fitted to the physical length from the bounds just set, then
                // labels and grids are positioned.
                calcAxisLabels(categoryAxis, true,
                        categoryAxis.getAxisPhysicalLength());
                calcAxisLabels(valueAxis, false,
                        valueAxis.getAxisPhysicalLength());
                categoryAxis.getTickLabelsView().calcLabelPosition();
                valueAxis.getTickLabelsView().calcLabelPosition();

                categoryAxis.getMajorGridView().calcGridPosition();
                categoryAxis.getMinorGridView().calcGridPosition();
                valueAxis.getMajorGridView().calcGridPosition();
                valueAxis.getMinorGridView().calcGridPosition();
            }
        }
    }

    /**
     * 3D Chart의 경우 Axis의 위치를 다시 계산한다.
     */
    protected void calcPositionAxes3D(Chart chartController) {
        Groups groups = chartController.getContext().getGroups();
        int numOfGroups = groups.getChildCount();

        for (int index = 0; index < numOfGroups; index++) {
            AxisGroup mainAxisGroup = (AxisGroup) groups.getChild(index);
            CoordinatesSystem statisticsSpace = mainAxisGroup.getCoordinatesSystem();
            GroupOfAxis groupOfAxis = mainAxisGroup.getGroupOfAxis();
            Axis categoryAxis = groupOfAxis.getHorizontalAxis();
            Axis valueAxis = groupOfAxis.getVerticalAxis();
            Axis seriesAxis = groupOfAxis.getAxis((byte) 2);

            // Log-scale cross values are exponents, so they are raised to 10^n before use.
            double closePont2ValueAxis = categoryAxis.getCrossValue();
            double closePoint2CategoryAxis = valueAxis.getCrossValue();
            if (categoryAxis.isLogScaleUsed()) {
                closePont2ValueAxis = Math.pow(10, categoryAxis.getCrossValue());
            }
            if (valueAxis.isLogScaleUsed()) {
                closePoint2CategoryAxis = Math.pow(10, valueAxis.getCrossValue());
            }

            if (categoryAxis != null && valueAxis != null) {
                Point2D actualPoint1;
                Point2D actualPoint2;
                groupOfAxis.setLocation(mainAxisGroup.getPlotArea().getX(), mainAxisGroup
                        .getPlotArea().getY());

                // The cube's flags pick which end of the category axis ([0][0], [0][1]) and series
                // axis ([1][0]) each category line endpoint sits at.
                boolean[][] collingPos = statisticsSpace.getDrawingCube().getAxisHorizontalPos();
                double crossPoint1 = getAxisValue(categoryAxis, collingPos[0][0]);
                double crossSeriesPoint1 = getAxisValue(seriesAxis, collingPos[1][0]);

                // For type 0 the category value is the first coordinate and the value-axis cross
                // the third; otherwise the value-axis minimum goes first and the category value
                // third.
                if (categoryAxis.getAxisType() == 0) {
                    PlotPoint point1 = statisticsSpace.getLogicalPosition(crossPoint1,
                            crossSeriesPoint1, closePoint2CategoryAxis, false, false);
                    actualPoint1 = statisticsSpace.convertPhysicalPoint((Vertex) point1);
                } else {
                    PlotPoint point2 = statisticsSpace.getLogicalPosition(valueAxis.getMin(),
                            crossSeriesPoint1, crossPoint1, false, false);
                    actualPoint1 = statisticsSpace.convertPhysicalPoint((Vertex) point2);
                }

                // The second endpoint differs only in the category flag, so the line spans the
                // category range at a fixed series and value position.
                crossPoint1 = getAxisValue(categoryAxis, collingPos[0][1]);
                crossSeriesPoint1 = getAxisValue(seriesAxis, collingPos[1][0]);

                if (categoryAxis.getAxisType() == 0) {
                    PlotPoint point1 = statisticsSpace.getLogicalPosition(crossPoint1,
                            crossSeriesPoint1, closePoint2CategoryAxis, false, false);
                    actualPoint2 = statisticsSpace.convertPhysicalPoint((Vertex) point1);
                } else {
                    PlotPoint point2 = statisticsSpace.getLogicalPosition(valueAxis.getMin(),
                            crossSeriesPoint1, crossPoint1, false, false);
                    actualPoint2 = statisticsSpace.convertPhysicalPoint((Vertex) point2);
                }
                categoryAxis.getAxisLineView().setLine(actualPoint1.getX(), actualPoint1.getY(),
                        actualPoint2.getX(), actualPoint2.getY());

                // The value axis line runs from value min to max at the category and series ends
                // the cube's vertical flags choose.
                boolean[] verticalPos = statisticsSpace.getDrawingCube().getAxisVerticalPos();
                crossPoint1 = getAxisValue(categoryAxis, verticalPos[0]);
                crossSeriesPoint1 = getAxisValue(seriesAxis, verticalPos[1]);

                if (categoryAxis.getAxisType() == 0) {
                    PlotPoint point1 = statisticsSpace.getLogicalPosition(crossPoint1,
                            crossSeriesPoint1,
                            valueAxis.isLogScaleUsed() ? Math.pow(10, valueAxis.getMin())
                                    : valueAxis.getMin(), false, false);
                    actualPoint1 = statisticsSpace.convertPhysicalPoint((Vertex) point1);
                } else {
                    PlotPoint point = statisticsSpace.getLogicalPosition(valueAxis.getMin(),
                            crossSeriesPoint1, closePont2ValueAxis, false, false);
                    actualPoint1 = statisticsSpace.convertPhysicalPoint((Vertex) point);
                }

                if (categoryAxis.getAxisType() == 0) {
                    PlotPoint point2 = statisticsSpace.getLogicalPosition(crossPoint1,
                            crossSeriesPoint1,
                            valueAxis.isLogScaleUsed() ? Math.pow(10, valueAxis.getMax())
                                    : valueAxis.getMax(), false, false);
                    actualPoint2 = statisticsSpace.convertPhysicalPoint((Vertex) point2);
                } else {
                    PlotPoint point2 = statisticsSpace.getLogicalPosition(valueAxis.getMax(),
                            crossSeriesPoint1, closePont2ValueAxis, false, false);
                    actualPoint2 = statisticsSpace.convertPhysicalPoint((Vertex) point2);
                }
                valueAxis.getAxisLineView().setLine(actualPoint1.getX(), actualPoint1.getY(),
                        actualPoint2.getX(), actualPoint2.getY());

                // The series axis line uses the cube's series flags for both of its endpoints.
                if (seriesAxis != null) {
                    collingPos = statisticsSpace.getDrawingCube().getAxisSeriesPos();
                    actualPoint1 = statisticsSpace.convertPhysicalPoint((Vertex) statisticsSpace
                            .getLogicalPosition(getAxisValue(categoryAxis, collingPos[0][0]),
                                    getAxisValue(seriesAxis, collingPos[1][0]),
                                    closePoint2CategoryAxis, false, false));
                    actualPoint2 = statisticsSpace.convertPhysicalPoint((Vertex) statisticsSpace
                            .getLogicalPosition(getAxisValue(categoryAxis, collingPos[0][1]),
                                    getAxisValue(seriesAxis, collingPos[1][1]),
                                    closePoint2CategoryAxis, false, false));
                    seriesAxis.getAxisLineView().setLine(actualPoint1.getX(), actualPoint1.getY(),
                            actualPoint2.getX(), actualPoint2.getY());
                }

                // Labels are fitted to the projected line lengths, so lines must be set first.
                calcAxisLabels(valueAxis, false,
                        valueAxis.getAxisLineView().getAxisPhysicalLength());
                calcAxisLabels(categoryAxis, true,
                        categoryAxis.getAxisLineView().getAxisPhysicalLength());

                if (seriesAxis != null) {
                    calcAxisLabels(seriesAxis, true,
                            seriesAxis.getAxisLineView().getAxisPhysicalLength());
                }

                // padding과 label의 위치 재조정하기.
                categoryAxis.getTickLabelsView().setAxisPadding(getAxisPadding(categoryAxis));
                valueAxis.getTickLabelsView().setAxisPadding(getAxisPadding(valueAxis));
                categoryAxis.getTickLabelsView().calcLabelPosition();
                valueAxis.getTickLabelsView().calcLabelPosition();

                categoryAxis.getMajorGridView().calcGridPosition();
                categoryAxis.getMinorGridView().calcGridPosition();
                valueAxis.getMajorGridView().calcGridPosition();
                valueAxis.getMinorGridView().calcGridPosition();

                // Walls are optional per axis.
                if (valueAxis.getWallsView() != null) {
                    valueAxis.getWallsView().calcWallsPosition();
                }
                if (categoryAxis.getWallsView() != null) {
                    categoryAxis.getWallsView().calcWallsPosition();
                }

                if (seriesAxis != null) {
                    seriesAxis.getTickLabelsView().setAxisPadding(getAxisPadding(seriesAxis));
                    seriesAxis.getTickLabelsView().calcLabelPosition();

                    seriesAxis.getMajorGridView().calcGridPosition();
                    seriesAxis.getMinorGridView().calcGridPosition();

                    if (seriesAxis.getWallsView() != null) {
                        seriesAxis.getWallsView().calcWallsPosition();
                    }
                }
            }
        }
    }

    /**
     * Surface Chart의 경우 Axis의 위치를 다시 계산한다.
     */
    protected void calcPositionAxesSurface(Chart chartController) {
        // Bounds come from calcSurfaceBounds, centered square cells inside the context.
        AxisGroup mainAxisGroup = chartController.getContext().getGroupViewAt(0);
        Rectangle axisPlotBounds = calcSurfaceBounds(chartController);
        GroupOfAxis groupOfAxis = mainAxisGroup.getGroupOfAxis();

        Axis categoryAxis = groupOfAxis.getHorizontalAxis();
        Axis valueAxis = groupOfAxis.getVerticalAxis();
        Axis seriesAxis = groupOfAxis.getAxis((byte) 2);

        // The category axis runs along the bottom of the bounds and the series axis along its
        // right edge; the value axis starts at the bounds' origin with the surface value-axis
        // length.
        categoryAxis.setBounds(0, axisPlotBounds.height, axisPlotBounds.width, 1);
        seriesAxis.setBounds(axisPlotBounds.width, 0, 1, axisPlotBounds.height);
        valueAxis.setBounds(axisPlotBounds.x, axisPlotBounds.y, 1, getSurface2DValueAxisLength(chartController));

        if (categoryAxis != null && valueAxis != null) {
            groupOfAxis.setLocation(axisPlotBounds.x, axisPlotBounds.y);

            // Axis Line의 위치 재조정하기.
            categoryAxis.getAxisLineView().setLine(0, 0, categoryAxis.getWidth(), 0);
            valueAxis.getAxisLineView().setLine(0, valueAxis.getHeight(), 0, 0);
            categoryAxis.getTickLabelsView().setAxisPadding(getAxisPadding(categoryAxis));
            valueAxis.getTickLabelsView().setAxisPadding(getAxisPadding(valueAxis));

            calcAxisLabels(categoryAxis, true,
                    categoryAxis.getAxisPhysicalLength());
            calcAxisLabels(valueAxis, false,
                    valueAxis.getAxisPhysicalLength());

            categoryAxis.getTickLabelsView().calcLabelPosition();
            valueAxis.getTickLabelsView().calcLabelPosition();
            categoryAxis.getMajorGridView().calcGridPosition();
            categoryAxis.getMinorGridView().calcGridPosition();
            valueAxis.getMajorGridView().calcGridPosition();
            valueAxis.getMinorGridView().calcGridPosition();

            // Series labels are fitted as vertical (flag false), and its grids are not recomputed
            // here.
            if (seriesAxis != null) {
                seriesAxis.getAxisLineView().setLine(0, seriesAxis.getHeight(), 0, 0);
                seriesAxis.getTickLabelsView().setAxisPadding(getAxisPadding(seriesAxis));
                calcAxisLabels(seriesAxis, false,
                        seriesAxis.getAxisPhysicalLength());
                seriesAxis.getTickLabelsView().calcLabelPosition();
            }
        }
    }

    /**
     * 3D 여부에 따라 PlotArea의 Bounds 재 설정.
     */
    protected void calcSizeAxesAuto(Chart chartController) {
        // Non-pie 3D charts only build labels now; 2D charts are sized and then multiple groups
        // are narrowed to their common bounds.
        if (is3DChartExceptPie(chartController)) {
            calcSizeAxesPhysical3D(chartController);
        } else {
            calcSizeAxesPhysical2D(chartController);
            fitMultiGroupBouns(chartController);
        }
    }

    /**
     * plotArea의 bounds를 크기에 맞추어 계산한다.
     */
    public void doLayout(Chart chartController) {
        // Order matters: full bounds, then logical scales, then physical sizing that uses those
        // scales, then renderers placed from the result.
        calcSizeAxisParents(chartController);
        calcSizeAxesLogical(chartController);
        calcSizeAxesAuto(chartController);
        initRenderer(chartController);

        this.datalLabelLayout.doLayout(chartController);
    }

    /**
     * Renderer 객체 초기화
     */
    private void initRenderer(Chart chartController) {
        // Renderers are placed at the axis group's origin, or the plot area's when there are no
        // axes, before each one initializes.
        Groups groups = chartController.getContext().getGroups();
        int numOfGroups = groups.getChildCount();

        for (int index = 0; index < numOfGroups; index++) {
            AxisGroup axisGrouopView = (AxisGroup) groups.getChild(index);
            GroupOfChartFormat renders = axisGrouopView.getGroupOfRender();
            AbstractNode reference = 
                    (axisGrouopView.getGroupOfAxis().getChildCount() == 0) ? 
                            (AbstractNode) axisGrouopView.getPlotArea() : (AbstractNode) axisGrouopView.getGroupOfAxis();
            renders.setLocation(reference.getX(), reference.getY());

            for (int subIndex = 0; subIndex < renders.getChildCount(); subIndex++) {
                ChartFormat render = ((ChartFormat) renders.getChild(subIndex));
                render.initRenderer();
            }
        }
    }

    /**
     * Multi Group 인 경우(그로핑 된 그래프를 말하는 것이다.) <br/>
     */
    private boolean isMultiGroup(Groups groups) {
        // More than one group means a main group overlaid by a secondary one.
        return groups.getChildCount() > 1;
    }

    /**
     * 해당 Group의 Axis가 RadarChart의 Axis인지 여부를 반환한다.
     */
    private boolean isRadarChart(AxisGroup group) {
        return group.isRadarChart();
    }

    /**
     * 해당 Axis가 RadarChart의 DataLabel를 가져야 하는 Axis인지 여부를 반환한다.
     */
    private boolean isRadarLabelExist(ChartFormatDoc chartFormatDoc) {
        // Either radar label option makes category labels reserve space.
        return chartFormatDoc.hasAxisLabelExistInRadar()
                || chartFormatDoc.hasAxisLabelExistInRadarArea();
    }

    /**
     * Axis 자신의 Label 때문에 길이가 줄어드는지 여부를 반환한다.
     */
    private boolean isReducedByInselfLabel(Axis abs) {
        // Visible labels on tick marks (not between categories) overhang the axis ends; any
        // surface chart is treated as overhanging too.
        return ((abs.isShowing() && abs.getTickLabelsView().isShowingLabel() && !abs.isAxisBetweenCategories()) || isSurfaceChart(abs.getRootView().getChartController()));
    }

    /**
     * 단위 : pixel
     */
    private void setPlotAreaSize2D(Axis axis, int top, int len) {
        // Writes x and width for direction 0, otherwise y and height; the length is at least 5 px,
        // e.g. -20 becomes 5.
        PlotArea plotArea = ((AxisGroup) axis.getParent().getParent()).getPlotArea();

        if (axis.getAxisDirection() == 0) {
            plotArea.setBounds(top, plotArea.getY(), Math.max(len, 5), plotArea.getHeight());
        } else {
            plotArea.setBounds(plotArea.getX(), top, plotArea.getWidth(), Math.max(len, 5));
        }
    }
}
