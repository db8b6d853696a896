/*
 * Root node of a chart's view tree: it has no node parent, paints through a ChartView, and answers
 * data questions by forwarding to the ChartDoc model, using the home sheet's book for text and
 * date options. loadChildren adds the Context holding the chart groups, then a title frame and a
 * legend when the document calls for them. Last, it records the default font index that font
 * auto-scaling scales from.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.util.ChartTypeParser;
import com.tf.cvcalc.view.chart.ChartView;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.abs.ChartViewPainter;
import com.tf.cvcalc.view.chart.ctrl.util.IChartFontResizable;

public class Chart extends CompositeNode implements IChartFontResizable {

    private int indexOfLegend;

    private byte excelType;

    private CVSheet homeSheet;

    // should be fixed initial font index, for fontAutoScaling
    private short fontIndex;

    private int indexOfContext;
    private int indexOfChartTitle;
    /**
     * The painter that owns this chart. getRootView and getZoomRatio go through it, and it is
     * separate from the node parent, which the constructor sets to null.
     */
    private ChartViewPainter<?> parent;

    public Chart(Node chartDoc, CVSheet managingSheet, ChartViewPainter<?> parent) {
        super(chartDoc, null);
        this.parent = parent;
        this.homeSheet = managingSheet;

        painter = new ChartView(this);

        indexOfLegend = -1;
        indexOfChartTitle = -1;
        indexOfContext = -1;
    }

    /**
     * Each call scales from the index recorded at load rather than from the current default font.
     * A scale of 1.5 followed by 0.8 therefore applies 0.8 to that base, not to the 1.5 result.
     * Nothing changes when auto-scaling is off.
     */
    @Override
    public void changeFontSizeScale(CellFontMgr cellFontMgr, float fontSizeScale) {

        ChartDoc chartDoc = getChartDoc();

        if (isFontAutoScaling() == true) {
            chartDoc.getDefaultText()
                    .getFontxRec()
                    .setFontIndex(cellFontMgr.changeFontSize(getInitFontIndex(), fontSizeScale));
        }
    }

    /**
     * Retrieves bubble size through formula.
     */
    public Double[] getBubbleSizesAt(int seriesIndex) {
        return getChartDoc().getBubbleSizesAt(seriesIndex);
    }

    public String[] getCategoryStringAt(int categoryIndex, boolean isExcel) {
        return getChartDoc().getCategoryStringAt(categoryIndex, isExcel, getHomeBook());
    }

    /**
     * Unlike the other overload, this one also passes the painter's format string manager and the
     * book's 1904 date flag to the document.
     */
    public String[] getCategoryStringAt(IndexedDataSeriesDoc ts, short categoryIndex) {
        return getChartDoc().getCategoryStringAt(ts, categoryIndex,
                getChartViewPainter().getFormatStrMgr(), is1904Date(), getHomeBook());
    }

    public Double[] getCategoryValuesAt(int categoryIndex, boolean isExcel) {
        return getChartDoc().getCategoryValuesAt(categoryIndex, isExcel);
    }

    public ChartDoc getChartDoc() {
        return (ChartDoc) getModel();
    }

    public CVSheet getChartHomeSheet() {
        return homeSheet;
    }

    public TextFrame getChartTitle() {
        return ((TextFrame) getChild(indexOfChartTitle));
    }

    public ChartViewPainter<?> getChartViewPainter() {
        return parent;
    }

    public Context getContext() {
        return (Context) getChild(indexOfContext);
    }

    public CVBook getHomeBook() {
        return getChartHomeSheet().getBook();
    }

    public short getInitFontIndex() {
        return fontIndex;
    }

    public Legend getLegend() {
        return ((Legend) getChild(indexOfLegend));
    }

    public int getMaxCategoryCount() {
        return getChartDoc().getMaxCategoryCount();
    }

    @Override
    public RootView getRootView() {
        return parent;
    }

    /**
     * Retrieves values of series through formula.
     */
    public Double[] getSeriesDataAt(int seriesIndex) {
        return getChartDoc().getSeriesDataAt(seriesIndex);
    }

    public short getSeriesFormatStrIndex(byte[] b, int seriesIndex) {
        return getChartDoc().getSeriesFormatStrIndex(b, seriesIndex);
    }

    public String getSeriesTextAt(CVBook homeBook, int seriesIndex, boolean isExcel) {
        return getChartDoc().getSeriesTextAt(homeBook, seriesIndex, isExcel);
    }

    public float getZoomRatio() {
        return parent.getZoomRatio();
    }

    public boolean is1904Date() {
        return getHomeBook().getOptions().is1904Date();
    }

    public boolean isFontAutoScaling() {
        return getChartDoc().isFontAutoScaling();
    }

    /**
     * With no groups, the chart counts as empty. With one group, it is empty when that group's
     * renders hold no series. With several groups, the document's own data series count decides.
     */
    public boolean isNullChart() {
        if (getContext().getGroups().getChildCount() == 0) {
            return true;
        } else if (getContext().getGroups().getChildCount() == 1) {
            return ((AxisGroup) getContext().getGroups().getChild(0)).getGroupSeriesCount() == 0;
        } else {
            return ((ChartDoc) getModel()).getDataSeriesCount() == 0;
        }
    }

    /**
     * Children are added as the Context first, then the title frame when the document reports a
     * title for series 0's text, then the legend when a legend document exists.
     */
    @Override
    public void loadChildren() {
        removeAll();

        excelType = ChartTypeParser.parse(getChartDoc());

        ChartDoc chartDoc = getChartDoc();
        indexOfContext = addAndLoadChildren(new Context(chartDoc, this));

        // 차트타이틀 만약 특정 조건을 만족한다면 TextFrame을 생성합니다.
        if (chartDoc.isExistCharTitle(getChartViewPainter().getSeriesTextAt(0, true))) {
            TextFrame textFrame = new TextFrame(chartDoc.getChartTitle(), this);
            textFrame.setUsage((byte) 6);
            textFrame.calcTextInfo();
            // Usage code 6 is set and the text layout computed before the frame is added, matching
            // how axis titles are built.
            indexOfChartTitle = add(textFrame);

        }

        LegendDoc legendModel = chartDoc.getLegendDoc();

        if (legendModel != null) {
            indexOfLegend = addAndLoadChildren(new Legend(legendModel, this));
        }

        // Recorded on every load as the base index that changeFontSizeScale scales from.
        fontIndex = chartDoc.getChartDefaultText().getDefaultFontIndex();
    }

    @Override
    public void resetAllIndex() {
        indexOfContext = -1;
        indexOfChartTitle = -1;
        indexOfLegend = -1;
    }
}
