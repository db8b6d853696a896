package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.AxisParentRec;
import com.tf.cvcalc.doc.chart.rec.PosRec;
import com.tf.cvcalc.doc.chart.rec._3DRec;
import com.tf.cvcalc.doc.chart.util.ChartType;

import java.util.ArrayList;

/**
 * Holds a group of ChartFormatDocs together with the axes, axis titles and plot area frame of the group.
 */
public class ChartGroupDoc extends NodeDoc {

    /**
     * Constructor
     * 
     * @param doc the parent Document
     */
    public ChartGroupDoc(ChartDoc doc) {
        // Default axis parent and position for a group built from scratch.
        this(doc, new AxisParentRec(), new PosRec((short) 2, (short) 2));
    }

    /**
     * constructor with axis option.
     * 
     * @param doc
     * @param axisOption
     * @param groupAreaPosition
     */
    public ChartGroupDoc(ChartDoc doc, AxisParentRec axisOption, PosRec groupAreaPosition) {
        super(doc);
        this.axisParent = axisOption;
        this.groupAreaPosition = groupAreaPosition;
        chartFormatList = new ArrayList();
    }

    /**
     * insert a chart format at the given index
     * 
     * @param index
     * @param chartFormat
     */
    public final void addChartFormat(int index, ChartFormatDoc chartFormat) {
        chartFormatList.add(index, chartFormat);
    }

    /**
     * add a chart format to the end of the list
     * 
     * @param chartFormat
     */
    public final void addChartFormat(ChartFormatDoc chartFormat) {
        chartFormatList.add(chartFormat);
    }

    // overiding method

    @Override
    public Object clone(ChartDoc doc) {
        ChartGroupDoc copyDoc = new ChartGroupDoc(doc);

        // axisParent and groupAreaPosition are cloned without a null check, so both must be set
        // before cloning.
        copyDoc.axisParent = (AxisParentRec) axisParent.clone();
        copyDoc.groupAreaPosition = (PosRec) groupAreaPosition.clone();

        if (categoryAxis != null) {
            copyDoc.categoryAxis = (AxisDoc) categoryAxis.clone(doc);
        }

        if (valueAxis != null) {
            copyDoc.valueAxis = (AxisDoc) valueAxis.clone(doc);
        }

        if (seriesAxis != null) {
            copyDoc.seriesAxis = (AxisDoc) seriesAxis.clone(doc);
        }

        if (categoryTitle != null) {
            copyDoc.categoryTitle = (TextDoc) categoryTitle.clone(doc);
        }

        if (valueTitle != null) {
            copyDoc.valueTitle = (TextDoc) valueTitle.clone(doc);
        }

        if (seriesTitle != null) {
            copyDoc.seriesTitle = (TextDoc) seriesTitle.clone(doc);
        }

        if (plotAreaFrame != null) {
            copyDoc.plotAreaFrame = (FrameDoc) plotAreaFrame.clone(doc);
        }

        // Formats are cloned and inserted at the same index, so draw lookups and first-format
        // checks on the copy match the original.
        for (int i = 0; i < chartFormatList.size(); i++) {
            ChartFormatDoc aDoc = (ChartFormatDoc) ((ChartFormatDoc) chartFormatList.get(i)).clone(doc);
            copyDoc.addChartFormat(i, aDoc);
        }

        return copyDoc;
    }

    // getter

    /**
     * @return the option holds about this chart group 3D design
     */
    public final _3DRec get3DOption() {
        // Only the first format's 3D option counts for the group. An empty list gives null.
        if (chartFormatList.size() < 1) {
            return null;
        } else {
            return ((ChartFormatDoc) chartFormatList.get(0)).get3DOption();
        }
    }

    /**
     * get an axis document.
     * 
     * @param axisType 0 category, 1 value, 2 series
     * @return
     */
    public AxisDoc getAxisDoc(byte axisType) {
        // Codes 0, 1 and 2 select the category, value and series axis. Any other code returns
        // null.
        AxisDoc axisDoc = null;

        switch (axisType) {
            case 0:
                axisDoc = categoryAxis;
                break;
            case 1:
                axisDoc = valueAxis;
                break;
            case 2:
                axisDoc = seriesAxis;
                break;
        }
        return axisDoc;
    }

    /**
     * @return the axisOption.
     */
    public final AxisParentRec getAxisParent() {
        return axisParent;
    }

    /**
     * get axis title text.
     * 
     * @param axisType category, value or series.
     * @return
     */
    public TextDoc getAxisTitle(byte axisType) {
        TextDoc axisTitle = null;

        switch (axisType) {
            case 0:
                axisTitle = categoryTitle;
                break;
            case 1:
                axisTitle = valueTitle;
                break;
            case 2:
                axisTitle = seriesTitle;
                break;
        }
        return axisTitle;
    }

    /**
     * get CategoryAxis
     * 
     * @return
     */
    public AxisDoc getCategoryAxis() {
        return getAxisDoc((byte) 0);
    }

    /**
     * getter for the category axis Title text.
     * 
     * @return
     */
    public final TextDoc getCategoryAxisTitle() {
        return getAxisTitle((byte) 0);
    }

    /**
     * get a chart format
     * 
     * @param drawOrder
     * @return
     */
    public ChartFormatDoc getChartFormat(short drawOrder) {
        int count = chartFormatList.size();
        ChartFormatDoc chartFormatDoc = null;
        // Returns the first format whose draw order matches, or null when none does.
        for (int i = 0; i < count; i++) {
            if (getChartFormatItemAt(i).isSameGroup(drawOrder)) {
                chartFormatDoc = getChartFormatItemAt(i);
                break;
            }
        }
        return chartFormatDoc;
    }

    /**
     * get Chart Format At Specific Index
     * 
     * @param index
     * @return
     */
    public final ChartFormatDoc getChartFormatItemAt(int index) {
        return (ChartFormatDoc) chartFormatList.get(index);
    }

    /**
     * @return the property of this chart category.
     */
    public final ArrayList getChartFormatList() {
        // Returns the live list, so adding to or removing from it changes this group directly.
        return chartFormatList;
    }

    public final byte getChartGroupType() {
        // No formats gives 18, the same code checkType uses for an unknown record.
        if ((chartFormatList == null) || (chartFormatList.size() == 0)) {
            return (byte) 18;
        }

        // more than one chart format makes a combination chart
        if (chartFormatList.size() >= 2) {
            return (byte) 17;
        } else {
            return ((ChartFormatDoc) chartFormatList.get(0)).getType();
        }

    }

    /**
     * @return the groupAreaPosition
     */
    public final PosRec getGroupAreaPosition() {
        return groupAreaPosition;
    }

    /**
     * get label default text
     * 
     * @return
     */
    public final DefaultTextDoc getLabelDefaultText() {

        // Returns the first non-null label text in list order. Later formats are not consulted
        // once one is found.
        for (int i = 0; i < chartFormatList.size(); i++) {
            if (((ChartFormatDoc) chartFormatList.get(i)).getLabelDefaultText() != null) {
                return ((ChartFormatDoc) chartFormatList.get(i)).getLabelDefaultText();
            }
        }

        return null;
    }

    /**
     * @return plot area option
     */
    public final FrameDoc getPlotAreaFrame() {
        return plotAreaFrame;
    }

    /**
     * get SeriesAxis
     * 
     * @return
     */
    public AxisDoc getSeriesAxis() {
        return getAxisDoc((byte) 2);
    }

    /**
     * getter for the series axis Title text.
     * 
     * @return
     */
    public final TextDoc getSeriesAxisTitle() {
        return getAxisTitle((byte) 2);
    }

    /**
     * get ValueAxis
     * 
     * @return
     */
    public AxisDoc getValueAxis() {
        return getAxisDoc((byte) 1);
    }

    /**
     * getter for the value axis Title text.
     * 
     * @return
     */
    public final TextDoc getValueAxisTitle() {
        return getAxisTitle((byte) 1);
    }

    /**
     * get value default text
     * 
     * @return
     */
    public final DefaultTextDoc getValueDefaultText() {
        // Returns the first non-null value text in list order, or null when no format has one.
        for (int i = 0; i < chartFormatList.size(); i++) {
            if (((ChartFormatDoc) chartFormatList.get(i)).getValueDefaultText() != null) {
                return ((ChartFormatDoc) chartFormatList.get(i)).getValueDefaultText();
            }
        }

        return null;
    }

    /**
     * to judge existence of axis title of the specified axis type.
     * 
     * @param axisType
     * @return
     */
    public boolean hasAxisTitle(byte axisType) {
        boolean retVal = true;
        // The title counts only when both the axis and its title exist.
        if ((getAxisDoc(axisType) == null) || (getAxisTitle(axisType) == null)) {
            retVal = false;
        }

        // Radar groups never report an axis title. The radar check runs only after the null checks
        // pass, so a missing axis never reaches the first-format lookup.
        if (retVal && isRadarGroupChart()) {
            retVal = false;
        }

        return retVal;
    }

    /**
     * @return true if the first chart format of this group is 3D
     */
    public final boolean is3DChartGroup() {
        // The list must hold at least one format, or get(0) throws IndexOutOfBoundsException. The
        // same holds for the is* checks below, which look only at the first format.
        return ((ChartFormatDoc) chartFormatList.get(0)).is3DChart();
    }

    /**
     * to judge this chart is an area chart
     * 
     * @return
     */
    public final boolean isAreaChart() {
        return getChartFormatItemAt(0).isAreaChart();
    }

    /**
     * checks if the bop pop chart
     * 
     * @return
     */
    public final boolean isBopPopChart() {
        return getChartFormatItemAt(0).isBopPopChart();
    }

    /**
     * @return true if the first chart format of this group is a doughnut chart
     */
    public final boolean isDoughnutGroup() {
        return getChartFormatItemAt(0).isDoughnutChart();
    }

    /**
     * to judge this chart is a line chart
     * 
     * @return
     */
    public final boolean isLineChart() {
        return getChartFormatItemAt(0).isLineChart();
    }

    /**
     * to know if percent chart
     * 
     * @return
     */
    public final boolean isPercentChart() {
        return getChartFormatItemAt(0).isPercentChart();
    }

    /**
     * to check if this chart is a pie Chart Group.
     * 
     * @return
     */
    public final boolean isPieChartGroup() {
        return ChartType.isPieGroupChart(this);
    }

    /**
     * to judge this chart is a radar group chart.
     * 
     * @return
     */
    public final boolean isRadarGroupChart() {
        return getChartFormatItemAt(0).isRadarGroupChart();
    }

    /**
     * to judge this chart is a surface chart
     * 
     * @return
     */
    public final boolean isSurfaceChart() {
        return getChartFormatItemAt(0).isSurfaceChart();
    }

    // setter

    /**
     * set an axis document.
     * 
     * @param axisType
     * @param axisDoc
     */
    public void setAxisDoc(byte axisType, AxisDoc axisDoc) {
        // Codes outside 0 to 2 are ignored and change nothing.
        switch (axisType) {
            case 0:
                categoryAxis = axisDoc;
                break;
            case 1:
                valueAxis = axisDoc;
                break;
            case 2:
                seriesAxis = axisDoc;
                break;
        }
    }

    /**
     * set an axis Title text doc.
     * 
     * @param axisType
     * @param axisTitle
     */
    public void setAxisTitle(byte axisType, TextDoc axisTitle) {
        // Codes outside 0 to 2 are ignored and change nothing.
        switch (axisType) {
            case 0:
                categoryTitle = axisTitle;
                break;
            case 1:
                valueTitle = axisTitle;
                break;
            case 2:
                seriesTitle = axisTitle;
                break;
        }
    }

    /**
     * set CategoryAxis
     * 
     * @param categoryAxis
     */
    public void setCategoryAxis(AxisDoc categoryAxis) {
        setAxisDoc((byte) 0, categoryAxis);
    }

    /**
     * setter for the category axis Title text.
     * 
     * @param txtRecord
     */
    public final void setCategoryAxisTitle(TextDoc txtRecord) {
        setAxisTitle((byte) 0, txtRecord);
    }

    /**
     * @param plotAreaFrame the plotAreaFrame to set
     */
    public final void setPlotAreaFrame(FrameDoc plotAreaFrame) {
        this.plotAreaFrame = plotAreaFrame;
    }

    /**
     * set SeriesAxis
     * 
     * @param seriesAxis
     */
    public void setSeriesAxis(AxisDoc seriesAxis) {
        setAxisDoc((byte) 2, seriesAxis);
    }

    /**
     * setter for the series axis Title text.
     * 
     * @param txtRecord
     */
    public final void setSeriesAxisTitle(TextDoc txtRecord) {
        setAxisTitle((byte) 2, txtRecord);
    }

    /**
     * set ValueAxis
     * 
     * @param valueAxis
     */
    public void setValueAxis(AxisDoc valueAxis) {
        setAxisDoc((byte) 1, valueAxis);
    }

    /**
     * setter for the value axis Title text.
     * 
     * @param txtRecord
     */
    public final void setValueAxisTitle(TextDoc txtRecord) {
        setAxisTitle((byte) 1, txtRecord);
    }

    // axes and axis titles

    private AxisDoc categoryAxis;
    private AxisDoc valueAxis;
    private AxisDoc seriesAxis;
    private TextDoc categoryTitle;
    private TextDoc valueTitle;
    private TextDoc seriesTitle;
    private ArrayList chartFormatList;
    // FRAME
    private FrameDoc plotAreaFrame;
    // sub records
    private AxisParentRec axisParent;
    private PosRec groupAreaPosition;

}
