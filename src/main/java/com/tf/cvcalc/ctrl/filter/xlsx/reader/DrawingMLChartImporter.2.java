package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.ctrl.filter.chart.ChartColorMap;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.LegendExceptionDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.AIRec;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.PosRec;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRec;
import com.tf.cvcalc.doc.chart.rec.TextRec;
import com.tf.cvcalc.doc.chart.rec.TickRec;
import com.tf.cvcalc.doc.chart.util.ChartModelUtils;
import com.tf.drawing.IShape;
import java.util.ArrayList;

/**
 * Applies the text, font and colour of a text box shape to the chart part named by the current
 * parent and ancestor element names.
 */
public class DrawingMLChartImporter extends XMLPartImporter {

    /** The shape whose client text box is being applied to the chart. */
    IShape shape;
    CVBook book;
    /** This is an object holding the axis information. */
    AxisInformation axisInformation;
    ChartDoc chartDoc;

    /**
     * Gives the default colour to every chart text that has no FontxRec: title, plot area default
     * text, axis labels and titles, label and value texts, legends, legend entries and data
     * labels. Text that has its own font keeps its own colour.
     */
    private void processDefaultFontColor(short colorIndex) {
        if (chartDoc.getChartTitle() != null && chartDoc.getChartTitle().getFontxRec() == null) {
            chartDoc.getChartTitle().getTextOption().setTextAutoColor(false);
            chartDoc.getChartTitle().getTextOption().setTextColorIndex(colorIndex);
        }

        if ((chartDoc.getPlotAreaDefaultText() != null) && (chartDoc.getPlotAreaDefaultText().getTextDoc() != null)
                && (chartDoc.getPlotAreaDefaultText().getTextDoc().getFontxRec() == null)) {
            chartDoc.getPlotAreaDefaultText().getTextDoc().getTextOption().setTextAutoColor(false);
            chartDoc.getPlotAreaDefaultText().getTextDoc().getTextOption().setTextColorIndex(colorIndex);
        }

        for (int i = 0; i < chartDoc.getChartGroupList().size(); i++) {
            ChartGroupDoc chart = chartDoc.getChartGroupAt(i);
            setAxisDefaultFontColorIndex(colorIndex, chart.getCategoryAxis(), chart.getCategoryAxisTitle());

            setAxisDefaultFontColorIndex(colorIndex, chart.getValueAxis(), chart.getValueAxisTitle());
            setAxisDefaultFontColorIndex(colorIndex, chart.getSeriesAxis(), chart.getSeriesAxisTitle());

            for (int j = 0; j < chart.getChartFormatList().size(); j++) {
                ChartFormatDoc chartFormat = chart.getChartFormatItemAt(j);

                if ((chartFormat.getLabelDefaultText() != null) && (chartFormat.getLabelDefaultText().getTextDoc() != null)
                        && (chartFormat.getLabelDefaultText().getTextDoc().getFontxRec() == null)) {
                    chartFormat.getLabelDefaultText().getTextDoc().getTextOption().setTextAutoColor(false);
                    chartFormat.getLabelDefaultText().getTextDoc().getTextOption().setTextColorIndex(colorIndex);
                }

                if ((chartFormat.getValueDefaultText() != null) && (chartFormat.getValueDefaultText().getTextDoc() != null)
                        && (chartFormat.getValueDefaultText().getTextDoc().getFontxRec() == null)) {
                    chartFormat.getValueDefaultText().getTextDoc().getTextOption().setTextAutoColor(false);
                    chartFormat.getValueDefaultText().getTextDoc().getTextOption().setTextColorIndex(colorIndex);
                }
            }
        }

        LegendDoc chartLegend = chartDoc.getLegendDoc();

        if (chartLegend != null && chartLegend.getFontxRec() == null && chartLegend.getText() != null) {
            chartLegend.getText().getTextOption().setTextColorIndex(colorIndex);
            chartLegend.getText().getTextOption().setTextAutoColor(false);
        }
        if (chartDoc.getDataTable() != null) {
            LegendDoc dtLegend = chartDoc.getDataTable().getDataTableLegend();
            if (dtLegend != null && dtLegend.getFontxRec() == null && dtLegend.getText() != null) {
                dtLegend.getText().getTextOption().setTextColorIndex(colorIndex);
                dtLegend.getText().getTextOption().setTextAutoColor(false);
            }
        }

        setSeriesDefaultFontColor(chartDoc.getDataSeriesList(), colorIndex);
        setSeriesDefaultFontColor(chartDoc.getTrendLineList(), colorIndex);

        for (int i = 0; i < chartDoc.getDataLabelTextList().size(); i++) {
            TextDoc data = (TextDoc) chartDoc.getDataLabelTextList().get(i);
            if (data != null && data.getFontxRec() == null) {
                data.getTextOption().setTextColorIndex(colorIndex);
                data.getTextOption().setTextAutoColor(false);
            }
        }
    }

    /**
     * Copies the client text box of shape into the chart element chosen by the parent and ancestor
     * names. Every path, including the early returns, sets shape to null, so each shape is applied
     * at most once.
     */
    private void processText() {
        CVTextObject textBox;

        textBox = (CVTextObject) shape.getClientTextbox();

        String parent = getParent();
        String ancestor = getAncestor();

        // The first text run decides the font and the colour for the whole element. Runs after it
        // never change either one.
        short fontIndex = textBox.getStruns()[0].getFontIndex();
        CellFont cellFont = (CellFont) book.getCellFontMgr().get(fontIndex);
        short colorIndex = (short) cellFont.getFontColor();

        TextDoc target = null;
        AxisDoc axis = null;

        // A chartSpace-level text box sets the chart default text and then pushes its colour down
        // to every text element that has no font of its own.
        if (parent.equals("chartSpace")) { // default font
            setTextDocumentFont(textBox, chartDoc.getDefaultText(), fontIndex, colorIndex);
            processDefaultFontColor(colorIndex);
        } else {
            if (parent.equals("title")) {
                if (ancestor.equals("chart")) { // chart title
                    target = chartDoc.getChartTitle();
                    if (target == null) {
                        target = new TextDoc(chartDoc);
                        target.setAttachedInfo(new ObjectLinkRec((short) 1, (short) 0, (short) 0));
                        chartDoc.setChartTitle(target);
                    }
                } else if (ancestor.equals("catAx") || ancestor.equals("dateAx")) { // category axis title
                    target = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxisTitle();
                    if (target == null) {
                        target = new TextDoc(chartDoc);
                        target.setAttachedInfo(new ObjectLinkRec((short) 3, (short) 0, (short) 0));
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxisTitle(target);
                    }
                } else if (ancestor.equals("valAx")) { // value axis title
                    target = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle();
                    if (target == null) {
                        target = new TextDoc(chartDoc);
                        target.setAttachedInfo(new ObjectLinkRec((short) 2, (short) 0, (short) 0));
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxisTitle(target);
                    }
                } else if (ancestor.equals("serAx")) { // series axis (depth axis) title
                    target = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxisTitle();
                    if (target == null) {
                        target = new TextDoc(chartDoc);
                        target.setAttachedInfo(new ObjectLinkRec((short) 7, (short) 0, (short) 0));
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setSeriesAxisTitle(target);
                    }
                } else {
                    // A title under any other ancestor changes nothing.
                    shape = null;
                    return;
                }

                target.getTextOption().setOptionFlag((short) 0);
                SeriesTextRec textRec = target.getTextRec();
                if (textRec == null) {
                    textRec = new SeriesTextRec();
                    target.setText(textRec);
                }
                // Text from repeated calls for the same title is appended rather than replaced.
                // For example, "Q1" followed by " Sales" gives "Q1 Sales".
                if (textRec.getText() != null) {
                    textRec.setText(textRec.getText() + textBox.getText());
                } else
                    textRec.setText(textBox.getText());
                setTextDocumentFont(textBox, target, fontIndex, colorIndex);
            } else if (parent.equals("catAx") || parent.equals("valAx") || parent.equals("serAx")
                    || parent.equals("dateAx")) {
                FontxRec fontxRec = new FontxRec();
                // With no runs there is no font to apply, so the axis is left unchanged.
                if (textBox.getStruns() == null || textBox.getStruns().length == 0) {
                    shape = null;
                    return;
                }
                fontxRec.setFontIndex(fontIndex);

                // axis tick label font and colour
                if (parent.equals("catAx") || parent.equals("dateAx")) {
                    axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
                } else if (parent.equals("valAx")) {
                    axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
                } else if (parent.equals("serAx")) {
                    axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
                } else {
                    shape = null;
                    return;
                }

                // Each call stores a new FontxRec on the axis and replaces any font set before.
                axis.setFontIndex(fontxRec);

                // The tick record holds the tick label colour, so it is created when missing
                // before the colour is written.
                if (axis.getTickOption() == null) {
                    axis.setTickOption(new TickRec());
                }
                axis.getTickOption().setTextAutoColor(false);
                axis.getTickOption().setColorIndex(colorIndex);
            } else if (parent.equals("legend")) { // legend text
                LegendDoc chartLegend = chartDoc.getLegendDoc();
                // The chart must already have a legend here. Only the legend text is created on
                // first use.
                if (chartLegend.getText() == null) {
                    chartLegend.setText(new TextDoc(chartDoc, new TextRec(), new PosRec((short) 5, (short) 2),
                            new AIRec(AIRec.AI_LINKID_SERIESTITLE)));
                }

                setTextDocumentFont(textBox, chartLegend.getText(), fontIndex, colorIndex);
            } else if (parent.equals("dTable")) {// data table legend text
                // The data table and its legend must already exist.
                LegendDoc dtLegend = chartDoc.getDataTable().getDataTableLegend();
                if (dtLegend.getText() == null) {
                    dtLegend.setText(new TextDoc(chartDoc, new TextRec(), new PosRec((short) 5, (short) 2),
                            new AIRec(AIRec.AI_LINKID_SERIESTITLE)));
                }

                setTextDocumentFont(textBox, dtLegend.getText(), fontIndex, colorIndex);
            } else if (getParent().equals("dLbls") || getParent().equals("dLbl")) {
                // data label
                short dataIndex = -1;

                // dLbls covers the whole series (point index -1), while dLbl selects the current
                // data point.
                if (getParent().equals("dLbl")) {
                    dataIndex = axisInformation.currentDataIdx;
                }

                TextDoc dataLabelText;
                // The last data series in the list is the one being read.
                dataLabelText = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1, dataIndex);
                if (dataLabelText == null) {
                    dataLabelText = makeDataLabelTextDoc((short) 4, (short) (chartDoc.getDataSeriesCount() - 1),
                            (short) -1);
                }

                setTextDocumentFont(textBox, dataLabelText, fontIndex, colorIndex);
            } else if (parent.equals("legendEntry")) { // legend entry text

                // shape and style of the entry are ignored

                SeriesDoc series = null;

                // 1. check to see data series or trendline
                if (axisInformation.currentIdx < chartDoc.getDataSeriesCount()) {
                    series = chartDoc.getDataSeriesAt(axisInformation.currentIdx);
                } else {
                    // Each legend entry gets a fresh exception with its own framed text. The
                    // exception is added to the series only after its text and font are filled in.
                    series = (SeriesDoc) chartDoc.getTrendLineList().get(axisInformation.currentIdx - chartDoc.getDataSeriesCount());
                }

                // 2. create LegendException
                LegendExceptionDoc legendException = ChartModelUtils.createLegendException(chartDoc, -1);
                legendException.getLegendXnRecord().setLegendEntryFormatted(true);
                TextDoc legendExceptionText = new TextDoc(chartDoc);
                legendExceptionText.setTextFrame(new FrameDoc(chartDoc));

                legendExceptionText.getTextFrame().setFrameAreaFormat(new AreaFormatRec());
                setAreaFormatDefaultParameter(legendExceptionText.getTextFrame().getFrameAreaFormat());

                legendExceptionText.setPosition(new PosRec((short) 2, (short) 2));
                legendExceptionText.getTextOption().setOptionFlag((short) 0);
                legendExceptionText
                        .setAttachedInfo(new ObjectLinkRec((short) 4, axisInformation.currentIdx, (short) -1));
                legendException.setLegendXnText(legendExceptionText);

                // 3. apply text from CVTextObject to TextDoc
                SeriesTextRec textRec = legendExceptionText.getTextRec();
                if (textRec == null) {
                    textRec = new SeriesTextRec();
                    legendExceptionText.setText(textRec);
                }
                if (textRec.getText() != null) {
                    textRec.setText(textRec.getText() + textBox.getText());
                } else
                    textRec.setText(textBox.getText());

                // 4. apply textProp from CVStrun to TextDoc
                setTextDocumentFont(textBox, legendExceptionText, fontIndex, colorIndex);

                // 5. add LegendException
                series.addLegendException(legendException);
            }
        }

        shape = null;
    }

    /**
     * Gives the frame a fixed, non-automatic solid area format, so it does not fall back to
     * automatic fill colours.
     */
    private void setAreaFormatDefaultParameter(AreaFormatRec areaFormat) {
        areaFormat.setAutomaticFormat(false);
        areaFormat.setBackColor(-1);
        areaFormat.setBackColorIndex((short) 39);
        areaFormat.setForeColor(-1);
        areaFormat.setForeColorIndex((short) 39);
        areaFormat.setInvertNegative(false);
        areaFormat.setPattern((short) 1);
    }

    /**
     * Tick labels are coloured only when the axis has no font of its own and already has a tick
     * record. Unlike processText, this method never creates a tick record.
     */
    private void setAxisDefaultFontColorIndex(short colorIndex, AxisDoc axis, TextDoc axisTitle) {
        if ((axis != null) && (axis.getFontIndex() == null) && axis.getTickOption() != null) {
            axis.getTickOption().setColorIndex(colorIndex);
            axis.getTickOption().setTextAutoColor(false);
        }
        if ((axisTitle != null) && (axisTitle.getFontxRec() == null)) {
            axisTitle.getTextOption().setTextColorIndex(colorIndex);
            axisTitle.getTextOption().setTextAutoColor(false);
        }
    }

    //
    // Sets the marker colours manually: from the line colour, or from the
    // default colour when the line format is automatic.
    //
    private void setMarkerFormatManualDefaultColor(DataFormatDoc dataFormat) {
        dataFormat.getDataMarkerFormat().setMarkerAutoColor(false);
        // A missing line format is created as automatic, so in that case the marker takes the
        // default series or point colour.
        if (dataFormat.getDataLineFormat() == null) {
            dataFormat.setDataLineFormat(new LineFormatRec(true));
        }
        if (dataFormat.getDataLineFormat().isLineAuto()) {
            short pointIndex;
            // Inside a series element the colour is the series colour (point -1). Otherwise it is
            // the colour of the current data point.
            if (getAncestor().equals("ser")) {
                pointIndex = (short) -1;
            } else {
                pointIndex = axisInformation.currentDataIdx;
            }
            // the last data series is the one being read
            SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
            ChartFormatDoc chartFormat = chartDoc.getChartFormatDoc(series.getChartFormatIndex());
            // When vary-colour is on, the default colour can differ from point to point.
            boolean varyColor = chartFormat.getChartFormatOption().isVaryColor();
            int defaultColor = ChartColorMap.getDefaultColor((byte) 1, chartDoc.getDataSeriesCount() - 1, pointIndex,
                    varyColor);
            dataFormat.getDataMarkerFormat().setForeColorIndex((short) defaultColor);
            dataFormat.getDataMarkerFormat().setBackColorIndex(dataFormat.getDataMarkerFormat().getForeColorIndex());
        } else {
            dataFormat.getDataMarkerFormat().setForeColorIndex(dataFormat.getDataLineFormat().getLineColorIndex());
            dataFormat.getDataMarkerFormat().setBackColorIndex(dataFormat.getDataLineFormat().getLineColorIndex());
        }
    }

    /**
     * Colours the text of each legend entry exception that has no FontxRec. It is used for both
     * data series and trend lines.
     */
    private void setSeriesDefaultFontColor(ArrayList seriesList, short colorIndex) {
        int seriesCount = seriesList.size();

        for (int i = 0; i < seriesCount; i++) {
            SeriesDoc series = (SeriesDoc) seriesList.get(i);

            int entryNum = series.getLegendExceptionCount();

            for (int j = 0; j < entryNum; j++) {
                LegendExceptionDoc exception = (LegendExceptionDoc) series.getLegendExceptionList().get(j);

                TextDoc ldxnText = exception.getLegendXnText();

                if (ldxnText != null && ldxnText.getFontxRec() == null) {
                    ldxnText.getTextOption().setTextAutoColor(false);
                    ldxnText.getTextOption().setTextColorIndex(colorIndex);
                }
            }
        }
    }

    /**
     * Does nothing when the text box has no runs. Otherwise it reuses any existing FontxRec and
     * turns off automatic text colour in favour of colorIndex.
     */
    private void setTextDocumentFont(CVTextObject textBox, TextDoc target, short fontIndex, short colorIndex) {
        if (textBox.getStruns() != null && textBox.getStruns().length > 0) {
            FontxRec fontxRec = target.getFontxRec();
            if (fontxRec == null) {
                fontxRec = new FontxRec();
                target.setFontxRec(fontxRec);
            }
            fontxRec.setFontIndex(fontIndex);

            target.getTextOption().setTextAutoColor(false);
            target.getTextOption().setTextColorIndex(colorIndex);
        }
    }

    /**
     * Null gives false. "true" is matched in any letter case, but "on" and "1" only match exactly.
     * So "TRUE" gives true, while "ON" and "0" give false.
     */
    protected boolean convertXMLSchemaBooleanToBoolean(String xmlSchemaBoolValue) {
        return xmlSchemaBoolValue != null && (xmlSchemaBoolValue.equalsIgnoreCase("true") || xmlSchemaBoolValue.equals("on") || xmlSchemaBoolValue.equals("1"));
    }
}
