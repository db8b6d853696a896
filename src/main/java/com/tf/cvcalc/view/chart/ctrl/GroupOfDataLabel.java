/*
 * Builds DataLabel children for one chart format, either value labels per data point or category
 * labels around a radar chart, chosen by type in loadChildren. For point labels,
 * recalcSeriesDataLabels walks each series and category of the render data and asks
 * ChartModelUtils whether a label exists. It builds the text with combineLabelTexts and hands it
 * to addDataLabelView. Number text comes from getFormatIndex and getDisplayString, using the
 * RootView's format string manager and format handler. The parent must be a ChartFormat, and the
 * node three levels up serves both as the AxisGroup and as the holder of the ChartGroupDoc model.
 * getLongestWidth and getLongestHeight report the largest child size for layout.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.NodeDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.AIRec;
import com.tf.cvcalc.doc.chart.rec.AttachedLabelRec;
import com.tf.cvcalc.doc.chart.util.ChartModelUtils;
import com.tf.cvcalc.doc.chart.util.ItemNameResourceManager;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;
import com.tf.cvcalc.view.chart.ctrl.render.BopPopRenderer;

public class GroupOfDataLabel extends CompositeNode {

    /**
     * Selects what loadChildren builds: 0 gives point data labels, 1 gives radar category labels,
     * and any other value leaves the group empty.
     */
    private byte type;

    public GroupOfDataLabel(Node model, AbstractNode parent) {

        super(model, parent);

        type = 0;
    }

    /**
     * Looks up the label text doc with buffering on, so group and chart defaults fill in; nothing
     * is added when that doc marks its auto text deleted. useDefaultLabelOption picks the
     * chart-wide legend-key setting over the per-series and per-point one, and
     * recalcSeriesDataLabels always passes false.
     */
    private void addDataLabelView(int sidx, int cidx, String text, ChartDoc chartDoc, DataFormatDoc dataFormat, boolean useDefaultLabelOption) {

        int absSeriesIndex = getAbsSeriesIndex(sidx);

        TextDoc labelTextDoc = getLabelTextDoc(sidx, cidx, true);

        if (labelTextDoc.getTextOption().isAutoTextDeleted() == false) {

            DataLabel dataLabel = new DataLabel(labelTextDoc, this);

            if (useDefaultLabelOption) {
                dataLabel.setShowLegendKey(ChartModelUtils.isEntireDataLabelShowLegendKey(chartDoc));
            } else {
                dataLabel.setShowLegendKey(ChartModelUtils.isSeriesDataLabelShowLegendKey(chartDoc, absSeriesIndex, cidx));
            }
            dataLabel.setText(text);
            dataLabel.setUsage((byte) 8);
            dataLabel.setSeriesIndex(sidx);
            dataLabel.setCategoryIndex(cidx);
            dataLabel.calcTextInfo();
            dataLabel.initLegendEntryKeyView();

            add(dataLabel);
        }
    }

    /**
     * Surface charts never get point data labels.
     */
    private boolean canHaveDataLabels() {
        return !((ChartFormat) getParent()).isSurfaceChart();
    }

    /**
     * scurIndex is the series position inside this chart format, and sidx, the absolute series
     * index, is what the chartDoc lookups use. The parts are appended in a fixed order: series
     * name, category name, value, percent (pie only), bubble size. The separator goes in only when
     * text already exists; for example name "S1", category "Q1", value 5 and separator ", " give
     * "S1, Q1, 5". isOther marks the extra element computed by BopPopRenderer.calcOtherData.
     */
    private String combineLabelTexts(RootView rootView, ChartFormat chartFormat, int scurIndex, int catIndex, boolean isOther) {

        int valueFormatIndex = getFormatIndex(rootView, scurIndex, catIndex, false);

        String labelText = "";

        RenderData data = chartFormat.getRenderData();

        int sidx = getAbsSeriesIndex(scurIndex);

        String[] xLabelText = rootView.getXLabelStringAt(sidx, false);
        ChartDoc chartDoc = rootView.getChartDoc();
        
        boolean isShowSeriesName = ChartModelUtils.isSeriesDataLabelShowSeriesName(chartDoc, sidx, catIndex);
        boolean isShowCategoryName = ChartModelUtils.isSeriesDataLabelShowCategoryName(chartDoc, sidx, catIndex);
        boolean isShowValue = ChartModelUtils.isSeriesDataLabelShowValue(chartDoc, sidx, catIndex);
        boolean isShowPercent = ChartModelUtils.isSeriesDataLabelShowPercent(chartDoc, sidx, catIndex);
        boolean isShowBubbleSize = ChartModelUtils.isSeriesDataLabelShowBubbleSize(chartDoc, sidx, catIndex);

        // Fallback for missing category text: first the labels of the format's first series, then
        // generated numbers "1", "2", and so on.
        if (xLabelText == null) {
            
            if (scurIndex > 0) {
                xLabelText = rootView.getXLabelStringAt(chartFormat.getIndexedDataSeriesDoc(0).getSeriesIndex(), false);
            }

            if (xLabelText == null) {
                xLabelText = makeAutoCategoryLabels();
            }
        }

        String separator = ChartModelUtils.getSeriesDataLabelSeparator(chartDoc, sidx, catIndex);

        if (isShowSeriesName) {
            labelText = rootView.getSeriesTextAt(sidx, true);
        }

        if (isShowCategoryName) {
            if (!labelText.equals("")) {
                labelText += separator;
            }
            if (isOther) {
                labelText += ItemNameResourceManager.getBopPopOtherName();
            } else if (catIndex > xLabelText.length - 1) {
                labelText += xLabelText[0];
            } else {
                labelText += xLabelText[catIndex];
            }
        }

        if (isShowValue) {
            double v;

            if (isOther) {
                v = BopPopRenderer.calcOtherData(chartFormat);
            } else {
                // Row 0 of the render data holds the point values, and a missing value counts as
                // 0.
                Double value = data.get((byte) 0, scurIndex, catIndex, false);
                v = value == null ? 0.0 : value.doubleValue();
            }

            if (!labelText.equals("")) {
                labelText += separator;
            }

            // When percent is also requested, the value part uses the format index looked up with
            // isPercent true, though it is still printed as a plain value.
            if (isShowPercent) {
                int percentFormatIndex = getFormatIndex(rootView, scurIndex, catIndex, true);
                labelText += getDisplayString(rootView, percentFormatIndex, v, false);

            } else {
                labelText += getDisplayString(rootView, valueFormatIndex, v, false);

            }
        }

        // Pie percentages are the value over the series' absolute sum, and getDisplayString turns
        // that into a rounded percent: 25 of 200 gives 0.125, then 12.5, then "13%". The printed
        // text comes from the percent path, not from valueFormatIndex.
        if (isShowPercent && chartFormat.isPieChart()) {
            double v;

            if (isOther) {
                v = BopPopRenderer.calcOtherData(chartFormat);
            } else {
                Double value = data.get((byte) 0, scurIndex, catIndex, false);
                v = value == null ? 0.0 : value.doubleValue();
            }

            v = v / data.getAbsSumOfSeriesData(scurIndex);
            if (!labelText.equals("")) {
                labelText += separator;
            }

            labelText += getDisplayString(rootView, valueFormatIndex, v, true);
        }

        // Bubble size comes from row 2 of the render data. It uses the percent-lookup format index
        // when the chart-wide show-percent flag is set.
        if (isShowBubbleSize && chartFormat.isBubbleChart()) {
            Double value = data.get((byte) 2, scurIndex, catIndex, false);

            double v = value == null ? 0.0 : value.doubleValue();
            if (!labelText.equals("")) {
                labelText += separator;
            }

            if (ChartModelUtils.isEntireDataLabelShowPercentValue(chartDoc)) {
                labelText += getDisplayString(rootView, getFormatIndex(rootView, scurIndex, catIndex, true), v, false);
            } else {
                labelText += getDisplayString(rootView, valueFormatIndex, v, false);
            }
        }

        return labelText;
    }

    /**
     * Maps a position inside this chart format to the chart document's absolute series index.
     */
    private int getAbsSeriesIndex(int sidx) {
        return ((ChartFormat) getParent()).getIndexedDataSeriesDoc(sidx).getSeriesIndex();
    }

    private ChartDoc getChartDoc() {
        return ((NodeDoc) getModel()).getRoot();
    }


    /**
     * An index past the manager's last entry falls back to format 0. Percent output skips the
     * number format: 0.4567 becomes 45.67, rounds to 46 and prints "46%". Other values go through
     * the format handler with the chart's 1904 date setting.
     */
    private String getDisplayString(RootView rootView, int valueFormatIndex, double value, boolean percent) {
        
        int availableFormatIndex = valueFormatIndex;
        
        if(rootView.getFormatStrMgr().getCount() - 1 < valueFormatIndex) {
            availableFormatIndex = 0;
        }
        String ret;
        if (percent) {
            value = 100d * value;
            ret = new String(Math.round(value) + "%");
        } else {
            Format format = (Format) rootView.getFormatStrMgr().get(availableFormatIndex);
            boolean is1904= rootView.is1904Date();
            ret = new String(rootView.getFormatHandler().format(format.getFormat(), value, is1904));
        }
        return ret;

    }

    private int getFormatIndex(RootView rootView, int scurIndex, int catIndex, boolean isPercent) {
        // get text doc for value
        TextDoc labelTextDoc = this.getLabelTextDoc(scurIndex, catIndex, true);

        int formatIndex = 0;
        // With a source link, the label's own custom number format wins unless a percent is
        // wanted. Otherwise the format comes from the series value formula at this category. A
        // missing AIRec, or a model that is not a ChartFormatDoc, leaves the index at 0.
        if (labelTextDoc.getAttachedInfo() != null && labelTextDoc.getAttachedInfo().getLinkObject() == 4) {
            // link to source
            AIRec aiRec = labelTextDoc.getTextFormula();

            if (aiRec != null) {
                if (aiRec.isCustomNumberFormat() && !isPercent) {
                    formatIndex = aiRec.getFormatIndex();
                } else {
                    formatIndex = rootView.getSeriesFormatStrIndex(((ChartFormat) getParent()).getIndexedDataSeriesDoc(scurIndex).getDataSeriesDoc().getSeriesValueAIRec().getFormula(), catIndex);
                }
            }
        } else {
            // link to parent
            Object parent = getModel();
            if (parent instanceof ChartFormatDoc) {
                ChartDoc chartDoc = ((ChartFormatDoc) parent).getRoot();

                AIRec seriesValueAIRec = chartDoc.getDataSeriesAt(getAbsSeriesIndex(scurIndex)).getSeriesValueAIRec();
                if (seriesValueAIRec != null)
                    formatIndex = seriesValueAIRec.getFormatIndex();
            }
        }

        return formatIndex;
    }

    /*
     * 데이터 레이블의 텍스트 도큐먼트를 반환합니다. buffering이 true이면 레이블 텍스트가 없을 때
     * 차트 그룹 및 차트의 기본 텍스트 도큐먼트를 차례로 사용합니다.
     */
    private TextDoc getLabelTextDoc(int scurIndex, int catIndex, boolean buffering) {

        // The lookup order is point-level text first, then series-level text, then, only with
        // buffering, the group's label default, the group's value default and finally the chart's
        // default text.
        ChartDoc chartDoc = getChartDoc();
        int absSeriesIndex = ((ChartFormat) getParent()).getIndexedDataSeriesDoc(scurIndex).getSeriesIndex();

        TextDoc textDoc = chartDoc.getDataLabelTextAt(absSeriesIndex, catIndex);
        if (textDoc == null) {
            textDoc = chartDoc.getDataLabelTextAt(absSeriesIndex);
        }
        if(textDoc == null && buffering) {
            // The ChartGroupDoc is the model of the node three levels up, through ChartFormat and
            // its parent.
            if(((ChartGroupDoc) getParent().getParent().getParent().getModel()).getLabelDefaultText() != null) {
                textDoc = ((ChartGroupDoc) getParent().getParent().getParent().getModel()).getLabelDefaultText().getTextDoc();
            }
        }
        if(textDoc == null && buffering) {
            if(((ChartGroupDoc) getParent().getParent().getParent().getModel()).getValueDefaultText() != null) {
                textDoc = ((ChartGroupDoc) getParent().getParent().getParent().getModel()).getValueDefaultText().getTextDoc();
            }
        }
        if(textDoc == null && buffering) {
            // set default text
            textDoc = chartDoc.getChartDefaultText().getTextDoc();
        }

        return textDoc;
    }

    /**
     * One numeric label per render category, counting from "1"; a count of 0 gives an empty array.
     */
    private String[] makeAutoCategoryLabels() {
        int renderCategoryCount = ((ChartFormat) getParent()).getRenderCategoryCount();
        String[] labels = new String[renderCategoryCount];

        for (int i = 0; i < renderCategoryCount; i++) {
            labels[i] = String.valueOf(i + 1);
        }
        return labels;
    }

    private void makeDataLabels() {
        if (canHaveDataLabels()) {
            boolean isDoughnutChart = false;

            // The flag is true for a pie group that is not a doughnut group, and
            // recalcSeriesDataLabels then labels at most the first series.
            AxisGroup axisGroup = (AxisGroup) getParent().getParent().getParent();
            if (axisGroup.isPieChartGroup() && !axisGroup.isDoughnutGroup()) {
                isDoughnutChart = true;
            }

            recalcSeriesDataLabels(isDoughnutChart);

        }
    }

    /**
     * Runs only when the format has at least one render series, and adds one label per render
     * category. The text comes from the x labels of the first series, or from numbered labels when
     * those are missing.
     */
    private void makeRadarCategoryLabels() {
        ChartFormat chartFormat = (ChartFormat) getParent();

        int renderCategoryCount = chartFormat.getRenderCategoryCount();

        // check whether has data
        if (chartFormat.getRenderSeriesCount() != 0) {
            AttachedLabelRec alrec = new AttachedLabelRec();

            alrec.setShowLabel(true);

            // get text from x-axes
            String[] xLabelText = getRootView().getXLabelStringAt(getAbsSeriesIndex(0), false);

            // check if xLabelText is null
            if (xLabelText == null) {
                xLabelText = makeAutoCategoryLabels();
            }

            for (int i = 0; i < renderCategoryCount; i++) {
                String labelText;

                if (i > xLabelText.length - 1) {
                    // label missing, use the first one
                    labelText = xLabelText[0];
                } else {
                    // set text
                    labelText = xLabelText[i];
                }

                // Each label gets the doc from getLabelTextDocForRadarCategory, which builds a
                // fresh TextDoc whenever the x axis carries tick options or a font.
                DataLabel dataLabel = new DataLabel(getLabelTextDocForRadarCategory(), this);
                dataLabel.setText(labelText);
                dataLabel.setUsage((byte) 12);
                dataLabel.calcTextInfo();
                add(dataLabel);
            }
        }
    }

    private void recalcSeriesDataLabels(boolean isDoughnutChart) {
        ChartFormat chartFormat = (ChartFormat) getParent();
        RenderData data = chartFormat.getRenderData();

        if (data.getSeriesCount() != 0) {
            // Where only one series is drawn, Math.min still gives 0 when no series exist, but the
            // outer check already rules that out.
            int drawSeriesCount = isDoughnutChart ? Math.min(1, data.getSeriesCount()) : data.getSeriesCount();

            // bop-pop pie chart
            boolean hasOtherElement = chartFormat.isBopPopChart() && !chartFormat.is3DChart();

            RootView rootView = getRootView();
            ChartDoc chartDoc = rootView.getChartDoc();

            for (int sidx = 0; sidx < drawSeriesCount; sidx ++) {

                Double[] yData = data.get((byte) 0, sidx, false);
                // With the extra element, categories run one past the y data: 4 values give cidx 0
                // to 4, and cidx 4 is never skipped as empty.
                int catCount = (yData == null ? 0 : yData.length) + (hasOtherElement ? 1 : 0);

                int absSeriesIndex = chartFormat.getIndexedDataSeriesDoc(sidx).getSeriesIndex();

                for (int cidx = 0; cidx < catCount; cidx++) {
                    // if point is null(empty cell), no need to make a label.
                    if (yData != null && cidx <= yData.length - 1 && yData[cidx] == null) {
                        continue;
                    }

                    DataFormatDoc dataFormat = ((ChartFormat)getParent()).getElementStyle(sidx, cidx);
                    // hole is true only for that extra position, any cidx at or beyond the render
                    // category count.
                    boolean hole = (hasOtherElement & (cidx >= chartFormat.getRenderCategoryCount()));

                    // check any value exists to represent
                    if (ChartModelUtils.isSeriesDataLabelExist(chartDoc, absSeriesIndex, cidx)) {
                        String labelText = combineLabelTexts(rootView, chartFormat, sidx, cidx, hole);
                        // An enabled label whose parts all come out empty is not added.
                        if (labelText == null || labelText.equals("")) {
                            continue;
                        }

                        // add label view
                        addDataLabelView(sidx, cidx, labelText, chartDoc, dataFormat, false);
                    }
                }
            }
        }
    }

    /**
     * Radar의 Label용 TextDoc을 얻습니다.
     */
    public TextDoc getLabelTextDocForRadarCategory() {

        // Axis 0 of the axis group supplies the tick label colour, with auto colour turned off,
        // and the font. When it has neither, the chart's default text doc is returned instead of a
        // new one.
        TextDoc labelTextDoc = null;
        AxisGroup axisGroup = (AxisGroup) getParent().getParent().getParent();
        AxisDoc xAxisDoc = (AxisDoc) axisGroup.getAxis((byte) 0).getModel();

        if (xAxisDoc.getTickOption() != null) {
            labelTextDoc = new TextDoc(getChartDoc());
            labelTextDoc.getTextOption().setTextAutoColor(false);
            labelTextDoc.getTextOption().setTextColorIndex(xAxisDoc.getTickOption().getLabelColorIndex());
        }

        if (xAxisDoc.getFontIndex() != null) {
            if (labelTextDoc == null) {
                labelTextDoc = new TextDoc(getChartDoc());
            }
            labelTextDoc.setFontxRec(xAxisDoc.getFontIndex());
        }

        if (labelTextDoc == null) {
            labelTextDoc = getChartDoc().getDefaultText();
        }

        return labelTextDoc;
    }

    public int getLongestHeight() {

        // The result is 0 with no children; every child is cast to DataLabel.
        int longestHeight = 0;
        for(int i = 0, count = getChildCount(); i < count; i ++) {

            DataLabel dataLabelView = (DataLabel) getChild(i);
            longestHeight = dataLabelView.getHeight() > longestHeight ? dataLabelView.getHeight() : longestHeight;
        }
        return longestHeight;
    }

    public int getLongestWidth() {

        int longestWidth = 0;
        for(int i = 0, count = getChildCount(); i < count; i ++) {

            DataLabel dataLabelView = (DataLabel) getChild(i);
            longestWidth = dataLabelView.getWidth() > longestWidth ? dataLabelView.getWidth() : longestWidth;
        }
        return longestWidth;
    }

    public byte getType() {
        return type;
    }

    public void loadChildren() {

        // Children are dropped first, so a type change takes effect on the next load.
        removeAll();

        switch(getType()) {

            case 0:
                makeDataLabels();
                break;

            case 1:
                makeRadarCategoryLabels();
                break;
        }
    }

    public void setType(byte type) {

        this.type = type;
    }

}
