/*
 * Builds and queries the view subtree for one chart group. loadChildren turns a ChartGroupDoc into
 * children in this order: the plot area, the axes, a holder of views drawn before the series
 * (walls, gridlines), the series renders, a holder of views drawn after them (tick labels, axis
 * lines, connector lines, markers, data labels, trend lines), then up to three axis titles. Each
 * child's position is kept in an index field so the getters can fetch it with getChild. The
 * aggregate queries fold a value across every render in the render group.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec._3DRec;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;

public class AxisGroup extends CompositeNode {
    /**
     * Child positions of the holders drawn before and after the renders; each stays -1 when
     * makeRendersView returned null because the group has no axes.
     */
    private int indexNullPrevRenders = -1;
    private int indexNullPostRenders = -1;

    /**
     * Child positions filled by loadChildren and set back to -1 by resetAllIndex; a title index
     * also stays -1 when the document has no such title.
     */
    private int indexRenders = -1;
    private int indexAxes = -1;
    private int indexPlotArea = -1;
    private int indexAxisTitleCategory = -1;
    private int indexAxisTitleValue = -1;
    private int indexAxisTitleSeries = -1;

    /**
     * Built from this group at the end of loadChildren, once every child exists; null before the
     * first load.
     */
    private CoordinatesSystem coordinatesSystem;

    public AxisGroup(Node m, AbstractNode p) {
        super(m, p);
    }

    /**
     * Adds the axis's grid holder only when the axis has a major or minor grid view, so an axis
     * without gridlines adds no empty child.
     */
    private void addAxisGridView(NullCompositeNode nullGroupView, Axis axis) {
        NullCompositeNode nullGridView = makeAxisGridNullView(axis);

        if (nullGridView != null) {
            nullGroupView.add(nullGridView);
        }
    }

    /**
     * Returns the child index of the new title frame, or -1 when the group document has no title
     * for this axis type; loadChildren stores either value as is.
     */
    private int addAxisTitle(ChartGroupDoc groupmodel, byte axisType) {
        int index = -1;

        if (groupmodel.hasAxisTitle(axisType)) {
            AbstractNode render = new TextFrame(getAxisTitleDoc(groupmodel, axisType), this);

            ((TextFrame) render).setUsage(getUsageType(axisType));
            ((TextFrame) render).calcTextInfo();

            index = add(render);
        }

        return index;
    }

    /**
     * Creates the holder on the first item, so a null input means nothing has been collected yet.
     * The holder's parent is this group, which is why setLocation later leaves it in place.
     */
    private NullCompositeNode addRenderItem(NullCompositeNode nullRender, AbstractNode item) {

        if (nullRender == null) {
            nullRender = new NullCompositeNode(null, this);
        }

        nullRender.add(item);

        return nullRender;
    }

    private TextDoc getAxisTitleDoc(ChartGroupDoc groupDoc, byte axisType) {
        TextDoc title;
        switch (axisType) {
        case 0:
            title = groupDoc.getCategoryAxisTitle();
            break;

        case 1:
            title = groupDoc.getValueAxisTitle();
            break;

        case 2:
            title = groupDoc.getSeriesAxisTitle();
            break;

        default:
            title = null;
            break;
        }

        return title;
    }

    /**
     * Keeps the larger of the running count and this render's count, so the group's category count
     * is a maximum over renders, not a sum.
     */
    private int getCategoryCount(ChartFormat renderView, int categoryCount) {
        return (categoryCount < renderView.getRenderCategoryCount()) ? renderView
                .getRenderCategoryCount() : categoryCount;
    }

    private ChartGroupDoc getChartGroupDoc() {
        return ((ChartGroupDoc) getModel());
    }

    /**
     * Every 3D-related query below consults only this first format item; later items in the group
     * are not checked.
     */
    private ChartFormatDoc getFirstChartGroup() {
        return getChartGroupDoc().getChartFormatItemAt(0);
    }

    /**
     * Starts at 0 and folds each render in turn: series counts add up, category counts take the
     * maximum. Two renders with 3 and 5 series and 4 and 6 categories give 8 series and 6
     * categories; with no renders both results are 0.
     */
    private final int getGroupCount(boolean isSeries) {

        int count = 0;

        GroupOfChartFormat groupOfRender = getGroupOfRender();

        int childCount = groupOfRender.getChildCount();

        for (int i = 0; i < childCount; i++) {
            ChartFormat render = (ChartFormat) groupOfRender.getChild(i);
            count = (isSeries) ? getSeriesCount(render, count) : getCategoryCount(render, count);
        }

        return count;
    }

    private double getMax(byte axisType, ChartFormat renderView, double max) {
        return (max < renderView.getRenderMax(axisType)) ? (renderView.getRenderMax(axisType)) : max;
    }

    private double getMin(byte axisType, ChartFormat renderView, double min) {
        return (min > renderView.getRenderMin(axisType)) ? (renderView.getRenderMin(axisType)) : min;
    }

    /**
     * Folds getMax or getMin over every render, starting from the caller's seed. The public
     * callers seed with negative infinity for the maximum and positive infinity for the minimum,
     * so renders spanning -2..5 and 1..9 give -2 and 9, while a group with no renders returns the
     * infinite seed unchanged.
     */
    private double getMinMax(byte axisType, double minmax, boolean isMax) {
        GroupOfChartFormat groupOfRender = getGroupOfRender();

        int childCount = groupOfRender.getChildCount();

        for (int i = 0; i < childCount; i++) {
            ChartFormat render = (ChartFormat) groupOfRender.getChild(i);
            minmax = isMax ? getMax(axisType, render, minmax) : getMin(axisType, render, minmax);
        }

        return minmax;
    }

    private int getSeriesCount(ChartFormat renderView, int seriesCount) {
        return renderView.getRenderSeriesCount() + seriesCount;
    }

    /**
     * Axis types 0, 1 and 2 map to title usage codes 9, 10 and 11, and any other type maps to 0.
     */
    private byte getUsageType(byte axisType) {

        int usageType;

        switch (axisType) {
        case 0:
            usageType = 9;
            break;

        case 1:
            usageType = 10;
            break;

        case 2:
            usageType = 11;
            break;

        default:
            usageType = 0;
            break;
        }

        return (byte) usageType;
    }

    /**
     * Puts the major grid view and then the minor one into a single holder whose parent is the
     * axis. The holder is created when the first grid view is found, and the method returns null
     * when the axis has neither.
     */
    private NullCompositeNode makeAxisGridNullView(Axis axis) {

        NullCompositeNode nullGroupView = null;

        // 01. Major Grid
        if (axis.getMajorGridView() != null) {
            nullGroupView = new NullCompositeNode(null, axis);
            nullGroupView.add(axis.getMajorGridView());
        }

        // 02. Minor Grid
        if (axis.getMinorGridView() != null) {
            if (nullGroupView == null) {
                nullGroupView = new NullCompositeNode(null, axis);
            }

            nullGroupView.add(axis.getMinorGridView());
        }

        return nullGroupView;
    }

    /**
     * With isPrevRenders set, the holder receives the walls view if there is one and otherwise
     * stays empty. Without the flag, it receives the tick labels when present and then the axis
     * line. The holder's parent is the axis, which is how setLocation matches it to that axis. An
     * empty holder is still returned and added by the caller.
     */
    private NullCompositeNode makeAxisNullView(Axis axis, NullCompositeNode nullGroupView,
            boolean isPrevRenders) {
        NullCompositeNode nullAxisView = new NullCompositeNode(null, axis);

        // Before the renders: walls; after the renders: tick labels and axis line
        if (isPrevRenders && axis.getWallsView() != null) {
            nullAxisView.add(axis.getWallsView());
        } else {
            if (!isPrevRenders) {
                if (axis.getTickLabelsView() != null) {
                    nullAxisView.add(axis.getTickLabelsView());
                }
                nullAxisView.add(axis.getAxisLineView());
            }
        }

        return nullAxisView;
    }

    /**
     * Collects each render's post-render items in a fixed order. Connector elements are added only
     * for line renders in a non-3D group; markers when present; data labels and trend lines only
     * when their groups have children. Those two groups are read without a null check, so every
     * render must supply them. The render group must already be added, because getGroupOfRender
     * reads indexRenders.
     */
    private NullCompositeNode makeRenderItemNullViewForPostRenders() {
        NullCompositeNode nullGroupView = null;

        GroupOfChartFormat groupOfRender = getGroupOfRender();

        int childCount = groupOfRender.getChildCount();

        for (int i = 0; i < childCount; i++) {
            ChartFormat chartGroup = (ChartFormat) groupOfRender.getChild(i);

            Markers markers = chartGroup.getMarkersView();
            GroupOfDataLabel dlabels = chartGroup.getDataLabels();
            GroupOfElements elements = chartGroup.getElements();

            // 01. Elements - connector lines
            if (chartGroup.isLineChart() && !is3DChart()) {
                nullGroupView = addRenderItem(nullGroupView, elements);
            }

            // 02. Marker
            if (markers != null) {
                nullGroupView = addRenderItem(nullGroupView, markers);
            }

            // 03. DataLabels
            if (dlabels.getChildCount() > 0) {
                nullGroupView = addRenderItem(nullGroupView, dlabels);
            }

            // 04. TrendLine
            if (chartGroup.getTrendLines().getChildCount() > 0) {
                nullGroupView = addRenderItem(nullGroupView, chartGroup.getTrendLines());
            }
        }

        return nullGroupView;
    }

    /**
     * Returns null when the axis group has no axes. The x and y axes are used without null checks,
     * so a non-empty axis group must contain both; z is optional. The pre-render holder gets the
     * walls holders of x, y and z, then the grids of x, y and z, so gridlines follow the walls in
     * child order. The post-render holder gets x and y tick labels and axis lines, then the render
     * items, then z's.
     */
    private NullCompositeNode makeRendersView(boolean isPrevRenders) {
        NullCompositeNode nullGroupView = null;

        GroupOfAxis groupOfAxis = getGroupOfAxis();

        if (groupOfAxis.getChildCount() == 0) {
            return null;
        }

        nullGroupView = new NullCompositeNode(null, this);

        Axis xaxis = getAxis((byte) 0);
        Axis yaxis = getAxis((byte) 1);
        Axis zaxis = getAxis((byte) 2);

        NullCompositeNode nullAxisView;

        nullAxisView = makeAxisNullView(xaxis, nullGroupView, isPrevRenders);
        nullGroupView.add(nullAxisView);

        nullAxisView = makeAxisNullView(yaxis, nullGroupView, isPrevRenders);
        nullGroupView.add(nullAxisView);

        if (isPrevRenders) {
            // Walls, then major/minor gridlines
            if (zaxis != null) {
                nullAxisView = makeAxisNullView(zaxis, nullGroupView, isPrevRenders);
                nullGroupView.add(nullAxisView);
            }
            addAxisGridView(nullGroupView, xaxis);
            addAxisGridView(nullGroupView, yaxis);
            if (zaxis != null) {
                addAxisGridView(nullGroupView, zaxis);
            }
        } else if (!isPrevRenders) {
            // Series connector lines, markers, data labels and trend lines
            NullCompositeNode nullRenderItemGroupView = makeRenderItemNullViewForPostRenders();
            // Added only when some render had connector lines, markers, data labels or trend
            // lines, since otherwise the builder returns null.
            if (nullRenderItemGroupView != null) {
                nullGroupView.add(nullRenderItemGroupView);
            }
            if (zaxis != null) {
                nullAxisView = makeAxisNullView(zaxis, nullGroupView, isPrevRenders);
                nullGroupView.add(nullAxisView);
            }
        }

        return nullGroupView;
    }

    /**
     * Moves the holder to the axis group's origin, and each direct child whose parent is the x, y
     * or z axis to that axis's origin. The render-item holder, whose parent is this group, matches
     * no axis and is not moved. A null holder, from a group without axes, is skipped.
     */
    private void setLocation(NullCompositeNode nullGroupView) {

        if (nullGroupView != null) {

            GroupOfAxis groupOfAxis = getGroupOfAxis();

            nullGroupView.setLocation(groupOfAxis.getX(), groupOfAxis.getY());
            Axis xaxis = getAxis((byte) 0);
            Axis yaxis = getAxis((byte) 1);
            Axis zaxis = getAxis((byte) 2);

            int childCount = nullGroupView.getChildCount();

            for (int i = 0; i < childCount; i++) {
                if (nullGroupView.getChild(i).getParent() == xaxis) {
                    nullGroupView.getChild(i).setLocation(xaxis.getX(), xaxis.getY());
                } else if (nullGroupView.getChild(i).getParent() == yaxis) {
                    nullGroupView.getChild(i).setLocation(yaxis.getX(), yaxis.getY());
                } else if (nullGroupView.getChild(i).getParent() == zaxis) {
                    nullGroupView.getChild(i).setLocation(zaxis.getX(), zaxis.getY());
                }
            }
        }
    }

    /**
     * Repositions both holders from the axis group's and axes' coordinates as they are at the time
     * of the call.
     */
    public void calcNullViews() {
        NullCompositeNode nullPrevRenders = (NullCompositeNode) getChild(indexNullPrevRenders);
        NullCompositeNode nullPostRenders = (NullCompositeNode) getChild(indexNullPostRenders);

        setLocation(nullPrevRenders);
        setLocation(nullPostRenders);
    }

    /**
     * Only axis index 0 draws the plot area. When the parent Groups holds more than one group, the
     * first group's axes must also be non-empty, so with two groups and an empty first axis group,
     * no group draws it.
     */
    public boolean canDrawPlotArea() {
        int groupIndex = getAxisIndex();

        boolean canDraw = true;
        Groups groups = (Groups) getParent();
        if (groups.getChildCount() > 1) {
            AxisGroup axisGroup = (AxisGroup) groups.getChild(0);
            canDraw = groupIndex == 0 && !axisGroup.getGroupOfAxis().isEmpty();
        } else {
            canDraw = groupIndex == 0;
        }

        return canDraw;
    }

    /**
     * Returns false as soon as any render has a group type other than 0, 1, 2, 3, 6 or 7.
     * Otherwise it returns true, including when there are no renders.
     */
    public final boolean canShowDataTable() {

        GroupOfChartFormat groupOfRender = getGroupOfRender();

        for (int i = 0; i < groupOfRender.getChildCount(); i++) {

            ChartFormat render = (ChartFormat) groupOfRender.getChild(i);

            if (((render.getRenderGroupType() != 0)
                    && (render.getRenderGroupType() != 1)
                    && (render.getRenderGroupType() != 6)
                    && (render.getRenderGroupType() != 7)
                    && (render.getRenderGroupType() != 2)
                    && (render.getRenderGroupType() != 3))) {
                return false;
            }
        }

        return true;
    }

    public final _3DRec get3DRec() {
        return getFirstChartGroup().get3DOption();
    }

    public Axis getAxis(byte axisType) {
        return getGroupOfAxis().getAxis(axisType);
    }

    public short getAxisIndex() {
        return getChartGroupDoc().getAxisParent().getAxisIndex();
    }

    public TextFrame getAxisTitle(byte axisType) {
        TextFrame axisTitle;

        switch (axisType) {
        case 0:
            axisTitle = (TextFrame) getChild(indexAxisTitleCategory);
            break;

        case 1:
            axisTitle = (TextFrame) getChild(indexAxisTitleValue);
            break;

        case 2:
            axisTitle = (TextFrame) getChild(indexAxisTitleSeries);
            break;

        default:
            axisTitle = null;

            break;

        }

        return axisTitle;
    }

    public CoordinatesSystem getCoordinatesSystem() {
        return coordinatesSystem;
    }

    public int getGroupCategoryCount() {
        return getGroupCount(false);
    }

    public double getGroupMax(byte axisType) {
        return getMinMax(axisType, Double.NEGATIVE_INFINITY, true);
    }

    public double getGroupMin(byte axisType) {
        return getMinMax(axisType, Double.POSITIVE_INFINITY, false);
    }

    public GroupOfAxis getGroupOfAxis() {
        return ((GroupOfAxis) getChild(indexAxes));
    }

    public GroupOfChartFormat getGroupOfRender() {
        return ((GroupOfChartFormat) getChild(indexRenders));
    }

    public int getGroupSeriesCount() {
        return getGroupCount(true);
    }

    public NullCompositeNode getNullViewPostRenders() {
        return (NullCompositeNode) getChild(indexNullPostRenders);
    }

    public NullCompositeNode getNullViewPrevRenders() {
        return (NullCompositeNode) getChild(indexNullPrevRenders);
    }

    public PlotArea getPlotArea() {
        return (PlotArea) getChild(indexPlotArea);
    }

    public ChartFormat getRenderView(int index) {
        return (ChartFormat) getGroupOfRender().getChild(index);
    }

    public final boolean is3DChart() {
        return getFirstChartGroup().is3DChart();
    }

    /**
     * Only excepts pie charts
     */
    public final boolean is3DChartExceptPie() {
        return getFirstChartGroup().is3DChart()
                && getChartGroupDoc().getChartGroupType() != 4;
    }

    public final boolean is3DChartHas2DWalls() {
        return getFirstChartGroup().has2DWallsIn3DChart();
    }

    public final boolean is3DChartPerspective() {
        return getFirstChartGroup().is3DChartPerspective();
    }

    public final boolean is3DSurfaceChart() {
        return getFirstChartGroup().is3DChart()
                && getChartGroupDoc().getChartGroupType() == 10;
    }

    public final boolean isAreaChart() {
        return getChartGroupDoc().isAreaChart();
    }

    public final boolean isBopPopChart() {
        return getChartGroupDoc().isBopPopChart();
    }

    /**
     * Checks that the category axis exists before asking whether it holds dates, so a group
     * without that axis answers false.
     */
    public boolean isDateCategory() {
        return (getAxis((byte) 0) != null) && (getAxis((byte) 0).isDateAxis());
    }

    public final boolean isDoughnutGroup() {
        return getChartGroupDoc().isDoughnutGroup();
    }

    public final boolean isHorizontalBar() {
        return getFirstChartGroup().isHorizontalBarChart();
    }

    public final boolean isLineChart() {
        return getChartGroupDoc().isLineChart();
    }

    public boolean isNullGroupView() {
        return getGroupOfRender().getChildCount() == 0;
    }

    public final boolean isPercentChart() {
        return getChartGroupDoc().isPercentChart();
    }

    public final boolean isPieChartGroup() {
        return getChartGroupDoc().isPieChartGroup();
    }

    public final boolean isRadarChart() {
        return getChartGroupDoc().isRadarGroupChart();
    }

    public final boolean isSurfaceChart() {
        return getChartGroupDoc().isSurfaceChart();
    }

    /**
     * The pre-render holder is made right after the axes because it reads them. The post-render
     * holder must follow the render group, because its render items are found through
     * indexRenders. The coordinates system is built last, once every child exists.
     */
    @Override
    public void loadChildren() {
        removeAll();

        ChartGroupDoc groupmodel = getChartGroupDoc();

        // 01. PlotAreaFrame
        indexPlotArea = add(new PlotArea(groupmodel, this));

        // 02. Axes and the views drawn before the renders
        indexAxes = addAndLoadChildren(new GroupOfAxis(groupmodel, this));

        NullCompositeNode nullPrevRenders = makeRendersView(true);
        if (nullPrevRenders != null) {
            indexNullPrevRenders = add(nullPrevRenders);
        }

        // 03. ChartGroupView
        indexRenders = addAndLoadChildren(new GroupOfChartFormat(groupmodel, this));

        // 04. Views drawn after the renders
        NullCompositeNode nullPostRenders = makeRendersView(false);
        if (nullPostRenders != null) {
            indexNullPostRenders = add(nullPostRenders);
        }

        // 05. Category Axis Title
        indexAxisTitleCategory = addAxisTitle(groupmodel, (byte) 0);

        // 06. Value Axis Title
        indexAxisTitleValue = addAxisTitle(groupmodel, (byte) 1);

        // 07. Series Axis Title
        indexAxisTitleSeries = addAxisTitle(groupmodel, (byte) 2);

        coordinatesSystem = new CoordinatesSystem(this);
    }

    @Override
    public void resetAllIndex() {
        indexPlotArea = -1;
        indexRenders = -1;
        indexAxes = -1;
        indexAxisTitleCategory = -1;
        indexAxisTitleValue = -1;
        indexAxisTitleSeries = -1;
        indexNullPrevRenders = -1;
        indexNullPostRenders = -1;
    }
}
