package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.BopPopCustomRec;
import com.tf.cvcalc.doc.chart.rec.ChartFormatRec;
import com.tf.cvcalc.doc.chart.rec.SeriesListRec;
import com.tf.cvcalc.doc.chart.rec._3DRec;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BopPopRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeRec;
import com.tf.cvcalc.doc.chart.rec.charttype.LineRec;
import com.tf.cvcalc.doc.chart.rec.charttype.PieRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarAreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterRec;
import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceRec;

/**
 * the model for the ChartFormat Group
 */
public class ChartFormatDoc extends NodeDoc {
    /**
     * @param doc the parent Document
     */
    public ChartFormatDoc(ChartDoc doc) {
        this(doc, new ChartFormatRec());
    }

    public ChartFormatDoc(ChartDoc doc, ChartFormatRec chartFormatOption) {
        super(doc);
        this.chartFormatOption = chartFormatOption;
        // Starts at 0, the same code as a non-stacked bar, until setChartTypeRec sets a chart
        // type.
        type = 0;
    }

    /**
     * maps the chart type record to the sub type code of this group
     */
    private final byte checkType(ChartTypeRec record) {
        if (record instanceof BarRec) {
            if (((BarRec) record).isStacked()) {
                return (byte) 1;
            } else {
                return (byte) 0;
            }
        } else if (record instanceof LineRec) {
            if (((LineRec) record).isLineStacked()) {
                return (byte) 3;
            } else {
                return (byte) 2;
            }
        } else if (record instanceof PieRec) {
            if (((PieRec) record).getHoleSize() == 0) {
                return (byte) 4;
            } else {
                return (byte) 8;
            }
        } else if (record instanceof BopPopRec) {
            return (byte) 15;
        } else if (record instanceof AreaRec) {
            if (((AreaRec) record).isStacked()) {
                return (byte) 7;
            } else {
                return (byte) 6;
            }
        } else if (record instanceof RadarRec) {
            return (byte) 9;
        } else if (record instanceof RadarAreaRec) {
            return (byte) 14;
        } else if (record instanceof SurfaceRec) {
            return (byte) 10;
        } else if (record instanceof ScatterRec) {
            if (((ScatterRec) record).isBubbleSeries()) {
                return (byte) 11;
            } else {
                return (byte) 5;
            }
        } else {
            return (byte) 18;
        }
    }

    /**
     * 3D options count only when the chart is flagged 3D and a _3DRec is present. A _3DRec alone
     * is not enough.
     */
    private boolean is3DChartHas3DRec() {
        return (is3D && (optoinFor3D != null));
    }

    // overiding method

    /**
     * @see com.tf.cvcalc.doc.chart.NodeDoc#clone(com.tf.cvcalc.doc.chart.ChartDoc)
     */
    @Override
    public Object clone(ChartDoc doc) {
        // The fresh ChartFormatRec this constructor makes is replaced below by a clone of this
        // group's option.
        ChartFormatDoc copyDoc = new ChartFormatDoc(doc);

        copyDoc.chartFormatOption = (ChartFormatRec) chartFormatOption.clone();

        if (chartFormatOption != null) {
            copyDoc.chartFormatOption = (ChartFormatRec) chartFormatOption.clone();
        }

        if (chartType != null) {
            copyDoc.chartType = (ChartTypeRec) chartType.clone();
        }

        if (optoinFor3D != null) {
            copyDoc.optoinFor3D = (_3DRec) optoinFor3D.clone();
        }

        if (legend != null) {
            // Child documents are cloned against the target doc, so the copies belong to that
            // document and not to this one.
            copyDoc.legend = (LegendDoc) legend.clone(doc);
        }

        if (seriesList != null) {
            copyDoc.seriesList = (SeriesListRec) seriesList.clone();
        }

        if (upBar != null) {
            copyDoc.upBar = (DropBarDoc) upBar.clone(doc);
        }

        if (downBar != null) {
            copyDoc.downBar = (DropBarDoc) downBar.clone(doc);
        }

        if (chartGroupDataFormat != null) {
            copyDoc.chartGroupDataFormat = (DataFormatDoc) chartGroupDataFormat.clone(doc);
        }

        if (labelDefText != null) {
            copyDoc.labelDefText = (DefaultTextDoc) labelDefText.clone(doc);
        }

        if (valueDefText != null) {
            copyDoc.valueDefText = (DefaultTextDoc) valueDefText.clone(doc);
        }

        if (dropLine != null) {
            // ChartLineDoc extends Node, not NodeDoc, so its clone takes no document.
            copyDoc.dropLine = (ChartLineDoc) dropLine.clone();
        }

        if (hiloLine != null) {
            copyDoc.hiloLine = (ChartLineDoc) hiloLine.clone();
        }

        if (seriesLine != null) {
            copyDoc.seriesLine = (ChartLineDoc) seriesLine.clone();
        }

        if (dataLabelDoc != null) {
            copyDoc.dataLabelDoc = (DataLabelDoc) dataLabelDoc.clone(doc);
        }

        // SubRecord
        if (bopPopCustom != null) {
            copyDoc.bopPopCustom = (BopPopCustomRec) bopPopCustom.clone();
        }

        // Internal Variable
        copyDoc.type = type;
        copyDoc.is3D = is3D;

        return copyDoc;
    }

    // getter

    /**
     * get 3D option Record
     * 
     * @return
     */
    public final _3DRec get3DOption() {
        return optoinFor3D;
    }

    public final BopPopCustomRec getBopPopCustom() {
        return bopPopCustom;
    }

    /**
     * @return the chart sub type option
     */
    public final ChartFormatRec getChartFormatOption() {
        return chartFormatOption;
    }

    /**
     * @return the group data format option.
     */
    public final DataFormatDoc getChartGroupDataFormat() {
        return chartGroupDataFormat;
    }

    /***
     * @return the chart type
     */
    public final ChartTypeRec getChartTypeRec() {
        return chartType;
    }

    public DataLabelDoc getDataLabelDoc() {
        return dataLabelDoc;
    }

    /**
     * to get the down drop bar
     * 
     * @return
     */
    public final DropBarDoc getDownDropBar() {
        return downBar;
    }

    /**
     * to get the drop line
     * 
     * @return
     */
    public final ChartLineDoc getDropLine() {
        return dropLine;
    }

    /**
     * to get high low line if there is high low line
     * 
     * @return
     */
    public final ChartLineDoc getHighLowLine() {
        return hiloLine;
    }

    /**
     * get label default text
     * 
     * @return
     */
    public final DefaultTextDoc getLabelDefaultText() {
        return labelDefText;
    }

    /**
     * @return the legend.
     */
    public final LegendDoc getLegend() {
        return legend;
    }

    /**
     * get series line
     * 
     * @return
     */
    public final ChartLineDoc getSeriesLine() {
        return seriesLine;
    }

    /**
     * get series list specified in this chart format group
     * 
     * @return
     */
    public final SeriesListRec getSeriesList() {
        return seriesList;
    }

    /**
     * @return the sub type of this group
     */
    public final byte getType() {
        return type;
    }

    /**
     * to get the up drop bar
     * 
     * @return
     */
    public final DropBarDoc getUpDropBar() {
        return upBar;
    }

    /**
     * get value default text
     * 
     * @return
     */
    public final DefaultTextDoc getValueDefaultText() {
        return valueDefText;
    }

    /**
     * check if 2D wall record exist and is set as walls should be in 2D even in 3D chart
     * 
     * @return
     */
    public boolean has2DWallsIn3DChart() {
        if (is3DChartHas3DRec()) {
            return optoinFor3D.is2DWalls();
        }
        return false;
    }

    /**
     * get if the radar type chart has axis label or not
     * 
     * @return
     */
    public boolean hasAxisLabelExistInRadar() {
        if (isRadarChart()) {
            return ((RadarRec) chartType).isAxisLabelExist();
        }
        return false;
    }

    /**
     * get if the radar type chart has axis label or not
     * 
     * @return
     */
    public boolean hasAxisLabelExistInRadarArea() {
        if (isRadarAreaChart()) {
            return ((RadarAreaRec) chartType).isAxisLabelExist();
        }
        return false;
    }

    /**
     * to check if this chart has drop bar
     * 
     * @return
     */
    public boolean hasDropBars() {
        // Drop bars need both an up and a down bar, and only line codes 2 and 3 qualify. One bar
        // alone reports false.
        if ((getUpDropBar() != null) && (getDownDropBar() != null)) {
            switch (getType()) {
                case 2:
                case 3:
                    return true;
            }
        }

        return false;
    }

    /**
     * to check if this chart has drop line
     * 
     * @return
     */
    public boolean hasDropLine() {
        if (dropLine != null) {
            // Drop lines count only for line codes 2 and 3 and area codes 6 and 7. A stored line
            // on any other type is ignored.
            switch (getType()) {
                case 2:
                case 3:
                case 6:
                case 7:
                    return true;
            }
        }

        return false;
    }

    /**
     * to check if this chart has high low line
     * 
     * @return
     */
    public boolean hasHighLowLine() {
        if (hiloLine != null) {
            // The high low line counts only for line codes 2 and 3.
            switch (getType()) {
                case 2:
                case 3:
                    return true;
            }
        }

        return false;
    }

    /**
     * to check if this chart supports marker styles
     * 
     * @return
     */
    public boolean hasMarkerStyle() {
        // Any 3D chart reports no marker style, whatever its type code.
        if (!is3DChart()) {
            switch (getType()) {
                case 2:
                case 3:
                case 5:
                case 9:
                    return true;
            }
        }

        return false;
    }

    /**
     * to check if this chart has series line
     * 
     * @return
     */
    public boolean hasSeriesLines() {
        if (seriesLine != null) {
            // Series lines count only for code 1, a stacked bar, and code 15.
            switch (getType()) {
                case 1:
                case 15:
                    return true;
            }
        }

        return false;
    }

    /**
     * @return true if this chart has shadow, false otherwise
     */
    public boolean hasShadow() {
        if (chartGroupDataFormat != null) {
            return chartGroupDataFormat.hasShadow();
        }
        return false;
    }

    /**
     * @return the is3DChart
     */
    public final boolean is3DChart() {
        return is3D;
    }

    public boolean is3DChartPerspective() {
        if (is3DChartHas3DRec()) {
            return optoinFor3D.isPerspective();
        }
        return false;
    }

    public boolean isAreaChart() {
        return (chartType instanceof AreaRec);
    }

    public boolean isBarChart() {
        return (chartType instanceof BarRec);
    }

    public boolean isBopPopChart() {
        return chartType instanceof BopPopRec;
    }

    /**
     * to check if this chart is an bubble chart.
     * 
     * @return
     */
    public boolean isBubbleChart() {
        if (chartType instanceof ScatterRec) {
            return ((ScatterRec) chartType).isBubbleSeries();
        }
        return false;
    }

    public boolean isDoughnutChart() {
        // Doughnut means a pie with a hole size above zero. isPieGroup is true for a pie only when
        // the hole size is exactly zero.
        return (isPieChart() && (((PieRec) chartType).getHoleSize() > 0));
    }

    /**
     * to check if bar chart is a horizontal
     * 
     * @return
     */
    public boolean isHorizontalBarChart() {
        if (isBarChart()) {
            return ((BarRec) chartType).isHorizontalBar();
        }
        return false;
    }

    /**
     * @return true if this chart is a line chart
     */
    public boolean isLineChart() {
        return chartType instanceof LineRec;
    }

    public boolean isPercentChart() {
        // Only bar, line and area can be percent charts. Every other type returns false.
        if (isBarChart()) {
            return ((BarRec) chartType).is100Percent();
        } else if (isLineChart()) {
            return ((LineRec) chartType).isLine100Percent();
        } else if (isAreaChart()) {
            return ((AreaRec) chartType).is100Percent();
        }

        return false;
    }

    public boolean isPieChart() {
        return (chartType instanceof PieRec);
    }

    public boolean isPieGroup() {
        // A pie with a hole returns false here, while isPieGroupChart still returns true for it.
        if (isPieChart()) {
            return ((PieRec) chartType).getHoleSize() == 0;
        } else {
            return isBopPopChart();
        }
    }

    public boolean isPieGroupChart() {
        return chartType instanceof PieRec || chartType instanceof BopPopRec;
    }

    public boolean isRadarAreaChart() {
        return (chartType instanceof RadarAreaRec);
    }

    public boolean isRadarChart() {
        return (chartType instanceof RadarRec);
    }

    public boolean isRadarGroupChart() {
        return isRadarChart() || isRadarAreaChart();
    }

    public boolean isSameGroup(short drawOrder) {
        // getChartFormatOption must not be null here. Groups are matched by draw order alone.
        return (getChartFormatOption().getDrawOrder() == drawOrder);
    }

    public boolean isScatterChart() {
        return (chartType instanceof ScatterRec);
    }

    public boolean isStackChart() {
        // Only bar, line and area can be stacked. Every other type returns false.
        if (isBarChart()) {
            return ((BarRec) chartType).isStacked();
        } else if (isLineChart()) {
            return ((LineRec) chartType).isLineStacked();
        } else if (isAreaChart()) {
            return ((AreaRec) chartType).isStacked();
        } else {
            return false;
        }
    }

    /**
     * to check if this chart is an stack line chart.
     * 
     * @return
     */
    public boolean isStackedLineChart() {
        if (isLineChart()) {
            return ((LineRec) chartType).isLineStacked();
        }
        return false;
    }

    public boolean isSurfaceChart() {
        return (chartType instanceof SurfaceRec);
    }

    /**
     * get if the surface type chart has filled
     * 
     * @return
     */
    public boolean isSurfaceFilled() {
        if (isSurfaceChart()) {
            return ((SurfaceRec) chartType).isSurfaceFilled();
        }
        return false;
    }

    /**
     * get if the surface type chart has shaded or not
     * 
     * @return
     */
    public boolean isSurfaceShaded() {
        if (isSurfaceChart()) {
            return ((SurfaceRec) chartType).isSurfaceShaded();
        }
        return false;
    }

    // setter
    /**
     * @param is3DChart the is3DChart to set
     */
    public final void set3DChart(boolean is3DChart) {
        this.is3D = is3DChart;
    }

    /**
     * set 3D option Record
     * 
     * @param _3dOption
     */
    public final void set3DOption(_3DRec _3dOption) {
        optoinFor3D = _3dOption;
    }

    public final void setBopPopCustom(BopPopCustomRec bopPopCustom) {
        this.bopPopCustom = bopPopCustom;
    }

    /**
     * @param chartGroupDataFormat the group data format option to set.
     */
    public final void setChartGroupDataFormat(DataFormatDoc chartGroupDataFormat) {
        this.chartGroupDataFormat = chartGroupDataFormat;
    }

    /**
     * set the chart type
     * 
     * @param chartType
     */
    public final void setChartTypeRec(ChartTypeRec chartType) {
        this.chartType = chartType;
        // Keeps type in step with the record. setType can later override it, after which type and
        // chartType may disagree.
        this.type = checkType(chartType);
    }

    public void setDataLabelDoc(DataLabelDoc dataLabelDoc) {
        this.dataLabelDoc = dataLabelDoc;
    }

    /**
     * set a downDropBar.
     * 
     * @param downBar
     */
    public final void setDownDropBar(DropBarDoc downBar) {
        this.downBar = downBar;
    }

    /**
     * set a drop line
     * 
     * @param dropLine
     */
    public final void setDropLine(ChartLineDoc dropLine) {
        this.dropLine = dropLine;
    }

    /**
     * set if there is high low line
     * 
     * @param hiloLine
     */
    public final void setHighLowLine(ChartLineDoc hiloLine) {
        this.hiloLine = hiloLine;
    }

    /**
     * set label default text
     * 
     * @param labelDefText
     */
    public final void setLabelDefaultText(DefaultTextDoc labelDefText) {
        this.labelDefText = labelDefText;
    }

    /**
     * set legend object.
     * 
     * @param legend
     */
    public final void setLegend(LegendDoc legend) {
        this.legend = legend;
    }

    /**
     * set series line
     * 
     * @param seriesLine
     */
    public final void setSeriesLine(ChartLineDoc seriesLine) {
        this.seriesLine = seriesLine;
    }

    /**
     * set series list specified in this chart format group
     * 
     * @param seriesList
     */
    public final void setSeriesList(SeriesListRec seriesList) {
        this.seriesList = seriesList;
    }

    /**
     * set the chart sub type
     * 
     * @param type
     */
    public final void setType(byte type) {
        // Does not touch chartType, so the has* checks then follow this code and not the record.
        this.type = type;
    }

    /**
     * set a upDropBar
     * 
     * @param upBar
     */
    public final void setUpDropBar(DropBarDoc upBar) {
        this.upBar = upBar;
    }

    /**
     * set value default text
     * 
     * @param valueDefText
     */
    public final void setValueDefaultText(DefaultTextDoc valueDefText) {
        this.valueDefText = valueDefText;
    }

    // gets the flag determines whether the chart is 3D or not.
    private transient boolean is3D = false;
    // holds the record data about the 3D design
    private _3DRec optoinFor3D;
    // holds about this group specify chart (pie, bar etc)
    private ChartFormatRec chartFormatOption;
    // holds about this group's chart type
    private ChartTypeRec chartType;

    // SubRecord holds about this group specify Chart Style Record
    private SeriesListRec seriesList;
    private ChartLineDoc dropLine;
    private ChartLineDoc hiloLine;
    private ChartLineDoc seriesLine;
    private BopPopCustomRec bopPopCustom;
    private DropBarDoc upBar;
    private DropBarDoc downBar;
    private DataFormatDoc chartGroupDataFormat;
    private LegendDoc legend;
    private DefaultTextDoc labelDefText;
    private DefaultTextDoc valueDefText;
    private DataLabelDoc dataLabelDoc;

    // holds about this group sub types
    private transient byte type;
}
