/*
 * Lays out a chart's data table, which has a legend column on the left, a row of category labels
 * on top and one row of values for each series. doLayout only sizes the table through
 * calcSizeDataTable. adjustLayout positions the legend entries, widens the table to the plot area
 * plus the legend, then runs layoutEachRects. layoutEachRects fills the DataTable's shared
 * rectangles in a fixed order, because each step reads what an earlier one wrote. It then rebuilds
 * the header labels, the cell strings and the wrap flags that drawing uses.
 */
package com.tf.cvcalc.view.chart.ctrl.layout;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.Axis;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.Chart;
import com.tf.cvcalc.view.chart.ctrl.Context;
import com.tf.cvcalc.view.chart.ctrl.DataTable;
import com.tf.cvcalc.view.chart.ctrl.Legend;
import com.tf.cvcalc.view.chart.ctrl.PlotArea;
import com.tf.cvcalc.view.chart.ctrl.chart3d.DrawingCube;

/**
 * Reuses calcPositionLegendEntries and calcAutoLegendSize, which it inherits, to size and place
 * the embedded legend.
 */
public class DefaultDataTableLayout extends DefaultLegendLayout {
    public DefaultDataTableLayout(ChartLayouter layouter) {
        super(layouter);
    }

    /**
     * Calculate the category label area's rect.
     * 
     * @param dataTable
     *            The DataTable.
     */
    private void calcCategoryRect(DataTable dataTable) {
        Legend legend = dataTable.getLegend();
        Context context = (Context) dataTable.getParent();
        AxisGroup axisGroup = (AxisGroup) context.getGroups().getChild(0);
        Rectangle categoryRect = dataTable.getRectOfCategory();

        // The height of the first legend entry is the row height used throughout, so the legend
        // must hold at least one entry. The content and text rectangles reuse this same height.
        categoryRect.height = legend.getLegendEntries().getChild(0).getHeight();

        if (axisGroup.is3DChart()) {
            DrawingCube dc = axisGroup.getCoordinatesSystem().getDrawingCube();
            boolean isDateAxis = axisGroup.getAxis((byte) 0).isDateAxis();

            // In a 3D chart that has no horizontal bar group, whose cube sticks the data table,
            // and whose category axis is not a date axis, the header row follows the category axis
            // line instead of the table bounds.
            if (!context.hasHorizontalBarGroup() && dc.isDataTableSticked() && !isDateAxis) {
                Axis categoryAxis = axisGroup.getAxis((byte) 0);
                Axis valueAxis = axisGroup.getAxis((byte) 1);

                double x1 = categoryAxis.getAxisLineView().getLine().getX1();
                double x2 = categoryAxis.getAxisLineView().getLine().getX2();
                // Takes the span of the axis line regardless of its direction: with x1 = 120 and
                // x2 = 40 the width is 80 and x is 40.
                categoryRect.width = (int) Math.abs(x1 - x2);
                categoryRect.x = (int) Math.min(x1, x2);
                // The top of the row is the larger Y of the value axis line ends, which is its
                // lower end on screen.
                categoryRect.y = (int) Math.max(valueAxis.getAxisLineView().getLine().getY1(),
                        valueAxis.getAxisLineView().getLine().getY2());

            } else {
                // Here the width is the plot-area width minus the legend width. The 2D branch
                // below instead uses the full plot bounds width.
                categoryRect.width = axisGroup.getPlotArea().getWidth() - legend.getWidth();
                categoryRect.x = dataTable.getX() + legend.getX() + legend.getWidth();
                // calcLegendRect has already set legend.getY() to the row height, so y reduces to
                // dataTable.getY() and the header row sits at the table's top. This holds only if
                // calcLegendRect runs first.
                categoryRect.y = dataTable.getY() + legend.getY() - categoryRect.height;
            }

        } else {
            categoryRect.width = axisGroup.getPlotArea().getBounds().width;
            categoryRect.x = dataTable.getX() + legend.getX() + legend.getWidth();
            categoryRect.y = dataTable.getY() + legend.getY() - categoryRect.height;
        }

    }

    /**
     * Calculate the contents(the values) area' s rect.
     * 
     * @param dataTable
     *            The DataTable.
     */
    private void calcContentRect(DataTable dataTable) {
        // Content starts directly under the header row with the same x and width. This depends on
        // calcCategoryRect having run.
        dataTable.rectOfContent.x = dataTable.rectOfCategory.x;
        dataTable.rectOfContent.y = dataTable.rectOfCategory.y + dataTable.rectOfCategory.height;
        dataTable.rectOfContent.width = dataTable.rectOfCategory.width;
        // The height is the table height minus one header row: a table 100 high with 20-pixel rows
        // gives 80.
        dataTable.rectOfContent.height = dataTable.getHeight()
                - dataTable.getLegend().getLegendEntries().getChild(0).getHeight();
    }

    /**
     * Calculate the legend rect.
     * 
     * @param dataTable
     *            The DataTable.
     */
    private void calcLegendRect(DataTable dataTable) {
        Legend legend = dataTable.getLegend();
        // Places the legend one row below the table top, relative to the data table, leaving the
        // first row free for category labels.
        legend.setLocation(0, legend.getLegendEntries().getChild(0).getHeight());

        // Copies the legend bounds and then shifts them by the table location, so rectOfLegend
        // ends up in the same coordinates as the table itself.
        dataTable.getRectOfLegend().setBounds(legend.getBounds());

        Rectangle legendRect = dataTable.getRectOfLegend();

        int x = dataTable.getX() + legend.getX();
        int y = dataTable.getY();

        legendRect.setLocation(x, y + legend.getY());
    }

    /**
     * Calculate the DataTable's position.
     * 
     * @param dataTable
     *            The DataTable.
     */
    private void calcLocation(DataTable dataTable) {

        Context context = (Context) dataTable.getParent();
        AxisGroup axisGroup = (AxisGroup) context.getGroups().getChild(0);

        PlotArea plotArea = axisGroup.getPlotArea();

        if (axisGroup.is3DChart()) {
            DrawingCube dc = axisGroup.getCoordinatesSystem().getDrawingCube();

            boolean isDateAxis = axisGroup.getAxis((byte) 0).isDateAxis();

            // Same sticked-3D condition as in calcCategoryRect, so the table's placement and its
            // header row agree.
            if (!context.hasHorizontalBarGroup() && dc.isDataTableSticked() && !isDateAxis) {
                Axis categoryAxis = axisGroup.getAxis((byte) 0);
                Axis valueAxis = axisGroup.getAxis((byte) 1);
                // Aligns the table top with the lower end of the value axis line.
                int y = (int) Math.max(valueAxis.getAxisLineView().getP1().getY(), valueAxis
                        .getAxisLineView().getP2().getY());
                // Moves left from the category axis start by the width returned by getLegendRect,
                // so the legend column ends where the axis begins.
                int x = (int) Math.min(categoryAxis.getAxisLineView().getP1().getX(), categoryAxis
                        .getAxisLineView().getP2().getX())
                        - dataTable.getLegendRect().width;

                dataTable.setLocation(x, y);

            } else {
                // Otherwise the table is pinned to the left edge and the bottom of the context.
                dataTable.setLocation(0, context.getHeight() - dataTable.getHeight());
            }
        } else {
            // Converts the plot area's left edge into context-relative coordinates, then steps
            // back by the legend width. For example, a plot at 10+150 inside a context at 10+20
            // with a 60-wide legend gives x = 70. Negative results are clamped to 0.
            int x = plotArea.getXOffset() + plotArea.getX() - context.getXOffset() - context.getX()
                    - dataTable.getLegend().getWidth();
            int y = context.getHeight() - dataTable.getHeight();

            dataTable.setLocation(Math.max(x, 0), y);
        }
    }

    /**
     * Calculate the text display rectangle.
     * 
     * @param dataTable
     *            The DataTable.
     */
    private void calcTextRect(DataTable dataTable) {
        // The number of columns is the largest category count, so every series row is divided into
        // the same cells.
        int dataCount = dataTable.getMaxCategoryCount();

        // Cell width is the content width divided by the column count and rounded: 400 / 6 = 66.67
        // becomes 67. With zero categories the float division gives infinity, and Math.round then
        // yields Integer.MAX_VALUE.
        dataTable.rectOfTempText.width = Math
                .round((float) dataTable.rectOfContent.width / dataCount);
        dataTable.rectOfTempText.height = dataTable.getLegend().getLegendEntries().getChild(0)
                .getHeight();

        // Makes the shared text object measure with the legend's font and the current zoom,
        // matching the width checks in recalcData.
        dataTable.atText.setFontIndex(dataTable.getLegend().getFontIndex());
        dataTable.atText.setZoomRatio(dataTable.getRootView().getChartGraphics().getZoomRatio());

    }

    /**
     * Recalculate the data string and wrapped flags.
     * 
     * @param dataTable
     *            The DataTable.
     */
    private void recalcData(DataTable dataTable) {
        // Rebuilds one string row and one wrap-flag row for each series. A series whose data is
        // null leaves its rows null.
        RootView rootView = dataTable.getRootView();
        int ds = rootView.getChartDoc().getDataSeriesCount();
        dataTable.strData = new String[ds][];
        dataTable.isContentWrap = new boolean[ds][];
        int seriesCount = 0;
        Double data[];

        boolean reverseOrder = dataTable.getLegend().getLegendEntries().isReverseOrder();
        boolean invertCategoryCrossing = dataTable.isCategoryReversed();
        ChartGraphics<?> gfx = rootView.getChartGraphics();
        short fontIndex = dataTable.getLegend().getFontIndex();
        if (reverseOrder) {
            // In reverse legend order, series i fills row ds - i - 1: with three series, series 0
            // lands in row 2, so the rows match the reversed legend entries.
            for (int i = ds - 1; i >= 0; i--) {
                data = rootView.getSeriesDataAt(i);
                seriesCount = i;
                if (data != null) {
                    dataTable.strData[ds - seriesCount - 1] = new String[data.length];
                    dataTable.isContentWrap[ds - seriesCount - 1] = new boolean[data.length];

                    int length = dataTable.strData[ds - seriesCount - 1].length;

                    int index = 0;
                    int textFormat = 0;

                    // When categories are reversed, value index maps to column length - 1 - index:
                    // with four values, value 0 goes to column 3. The order matches
                    // recalcHeaderData.
                    if (invertCategoryCrossing) {
                        for (index = length - 1; index >= 0; index--) {
                            dataTable.rectOfTempText.x = dataTable.rectOfContent.x
                                    + dataTable.rectOfTempText.width * index;

                            // The format is looked up by the original series and value index, not
                            // by the displayed row or column.
                            textFormat = dataTable.getFormatIndex(rootView, seriesCount, index);
                            // Missing values show as empty strings, which always fit within a cell
                            // of zero or more width.
                            if (data[index] != null) {

                                dataTable.strData[ds - seriesCount - 1][length - 1 - index] = dataTable
                                        .getDisplayString(rootView, textFormat, data[index]);
                            } else {
                                dataTable.strData[ds - seriesCount - 1][length - 1 - index] = "";
                            }

                            // A cell is flagged for wrapping when its text, measured in the legend
                            // font, is wider than the width computed in calcTextRect.
                            dataTable.isContentWrap[ds - seriesCount - 1][length - 1 - index] = (gfx
                                    .getDisplayStringWidth(
                                            fontIndex,
                                            dataTable.strData[ds - seriesCount - 1][length - 1
                                                    - index]) > dataTable.rectOfTempText.width);
                        }
                    } else {
                        for (index = 0; index < length; index++) {
                            dataTable.rectOfTempText.x = dataTable.rectOfContent.x
                                    + dataTable.rectOfTempText.width * index;

                            textFormat = dataTable.getFormatIndex(rootView, seriesCount, index);
                            if (data[index] != null) {

                                dataTable.strData[ds - seriesCount - 1][index] = dataTable
                                        .getDisplayString(rootView, textFormat, data[index]);
                            } else {
                                dataTable.strData[ds - seriesCount - 1][index] = "";
                            }

                            dataTable.isContentWrap[ds - seriesCount - 1][index] = gfx
                                    .getDisplayStringWidth(fontIndex,
                                            dataTable.strData[ds - seriesCount - 1][index]) > dataTable.rectOfTempText.width;
                        }
                    }

                }
            }

        } else {
            // strData.length equals the series count ds, so series i maps straight to row i here.
            for (int i = 0; i < dataTable.strData.length; i++) {
                data = rootView.getSeriesDataAt(i);
                seriesCount = i;
                if (data != null) {
                    dataTable.strData[i] = new String[data.length];
                    dataTable.isContentWrap[i] = new boolean[data.length];

                    int length = dataTable.strData[i].length;

                    int index = 0;
                    int textFormat = 0;

                    if (invertCategoryCrossing) {
                        for (index = length - 1; index >= 0; index--) {
                            dataTable.rectOfTempText.x = dataTable.rectOfContent.x
                                    + dataTable.rectOfTempText.width * index;

                            textFormat = dataTable.getFormatIndex(rootView, seriesCount, index);
                            if (data[index] != null) {

                                // Same column reversal as in the reverse-order branch, so header
                                // and values stay aligned.
                                dataTable.strData[i][length - 1 - index] = dataTable
                                        .getDisplayString(rootView, textFormat, data[index]);
                            } else {
                                dataTable.strData[i][length - 1 - index] = "";
                            }

                            dataTable.isContentWrap[i][length - 1 - index] = (gfx
                                    .getDisplayStringWidth(fontIndex,
                                            dataTable.strData[i][length - 1 - index]) > dataTable.rectOfTempText.width);
                        }
                    } else {
                        for (index = 0; index < length; index++) {
                            dataTable.rectOfTempText.x = dataTable.rectOfContent.x
                                    + dataTable.rectOfTempText.width * index;

                            textFormat = dataTable.getFormatIndex(rootView, seriesCount, index);
                            if (data[index] != null) {

                                dataTable.strData[i][index] = dataTable.getDisplayString(rootView,
                                        textFormat, data[index]);
                            } else {
                                dataTable.strData[i][index] = "";
                            }

                            // The wrap check uses the same font and cell width as the other three
                            // branches.
                            dataTable.isContentWrap[i][index] = gfx.getDisplayStringWidth(fontIndex,
                                    dataTable.strData[i][index]) > dataTable.rectOfTempText.width;
                        }
                    }

                }
            }
        }

    }

    /**
     * recalculate category label string.
     * 
     * @param dataTable
     *            The DataTable.
     */
    private void recalcHeaderData(DataTable dataTable) {
        RootView rootView = dataTable.getRootView();
        // Header labels come from the x labels at index 0. A null result is kept as is and is not
        // reversed.
        dataTable.strHeaderData = rootView.getXLabelStringAt(0, true);

        // Reverses into a new array so the labels line up with the reversed value columns built by
        // recalcData.
        if (dataTable.strHeaderData != null && dataTable.isCategoryReversed()) {
            String invertedLocTmp[] = new String[dataTable.strHeaderData.length];
            int length = dataTable.strHeaderData.length;

            for (int index = 0; index < length; index++) {
                invertedLocTmp[length - 1 - index] = dataTable.strHeaderData[index];
            }
            dataTable.strHeaderData = invertedLocTmp;
        }
    }

    /**
     * Adjusts the layout for the container.
     * 
     * @param container
     *            An object that contains the layout.
     */
    @Override
    public void adjustLayout(Chart container) {
        Context context = container.getContext();
        DataTable dataTable = context.getDataTableView();

        // Layout runs only when the table exists and the context allows it to be drawn. Otherwise
        // the table keeps its previous rectangles.
        if (null != dataTable && context.canDrawDataTable()) {
            // 1. position legendEntries
            calcPositionLegendEntries(dataTable.getLegend());

            // 2. set the size
            AxisGroup axisGroup = (AxisGroup) context.getGroups().getChild(0);

            // Width covers the plot area plus the legend column. Height keeps the value set
            // earlier by calcSizeDataTable.
            int width = axisGroup.getPlotArea().getWidth() + dataTable.getLegend().getWidth();
            int height = dataTable.getHeight();
            dataTable.setSize(width, height);

            // 3. layout each parts.
            layoutEachRects(dataTable);

        }
    }

    /**
     * Calculate the size of the data table.
     * 
     * @param container
     *            The chart.
     */
    protected void calcSizeDataTable(Chart container) {
        Context context = container.getContext();
        DataTable dataTable = context.getDataTableView();

        if (null != dataTable && context.canDrawDataTable()) {
            // 1. set the size
            calcAutoLegendSize(dataTable.getLegend(), true);

            // Height is the legend height plus one header row, capped at the height of the
            // data-table bounds from MaxBounds.
            int value = dataTable.getLegend().getHeight();
            value += dataTable.getLegend().getLegendEntries().getChild(0).getHeight();

            value = Math.min(value, MaxBounds.getDataTableBounds(container).height);
            // The full context width is provisional; adjustLayout later replaces it with the
            // plot-area width plus the legend width.
            dataTable.setSize(context.getWidth(), value);
        }
    }

    /**
     * Creates or updates the layout for the container.
     * 
     * @param container
     *            An object that contains the layout.
     */
    @Override
    public void doLayout(Chart container) {

        // 1. set the size
        calcSizeDataTable(container);

    }

    /**
     * The order matters. The location feeds the legend and category rectangles, the category
     * rectangle feeds the content rectangle, and the content width feeds the cell width that
     * recalcData compares against.
     */
    public void layoutEachRects(DataTable table) {
        calcLocation(table);
        calcLegendRect(table);
        calcCategoryRect(table);
        calcContentRect(table);
        calcTextRect(table);
        recalcHeaderData(table);

        recalcData(table);
    }
}
