package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.ChartLineDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.DataTableDoc;
import com.tf.cvcalc.doc.chart.DropBarDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxErrBarRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.SerParentRec;
import com.tf.cvcalc.doc.chart.rec.SerToCrtRec;
import com.tf.cvcalc.doc.chart.rec.charttype.PieRec;
import com.tf.cvcalc.doc.chart.util.ChartModelUtils;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Imports DrawingML chart elements into a ChartDoc. All tag actions share axisInformation and read
 * the most recently added series, trend line or chart format, so the order of elements in the
 * document matters.
 */
public class DrawingMLChartImporter extends XMLPartImporter {

    AxisInformation axisInformation;
    ChartDoc chartDoc;

    // ---- Tag Action

    private class TagErrValTypeAction extends TagAction {

        /**
         * Maps the error value type to a value source code, 1 to 5. An unknown value returns
         * without changing anything.
         */
        public void start(String element, Attributes attributes) throws SAXException {
            String val = attributes.getValue("val");
            if (val != null && val.length() != 0) {
                int valueSource = 0;

                if (val.equals("percentage")) {
                    valueSource = 1;

                } else if (val.equals("fixedVal")) {
                    valueSource = 2;

                } else if (val.equals("stdDev")) {
                    valueSource = 3;

                } else if (val.equals("cust")) {
                    valueSource = 4;

                } else if (val.equals("stdErr")) {
                    valueSource = 5;

                } else {
                    return;
                }

                // Only series that are in the list at this point are updated. A minus series added
                // later by "both" keeps the value source 3 given at its creation.
                ArrayList list = chartDoc.getErrorBarListAt(axisInformation.currentIdx);

                for (int i = 0; i < list.size(); i++) {
                    SeriesDoc series = (SeriesDoc) list.get(i);
                    series.getErrorBarFormat().setValueSource((byte) valueSource);
                }
            }
        }
    }

    private class TagErrDirAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            String val = attributes.getValue("val");
            if (val != null && val.length() != 0) {
                // Only "x" sets the flag. TagErrBarsAction resets it to false, so each errBars
                // element defaults to Y.
                if (val.equals("x")) {
                    axisInformation.isErrBarDirectionX = true;
                }
            }
        }
    }

    private class TagErrBarTypeAction extends TagAction {

        /**
         * Error bar codes come in plus/minus pairs: X uses 1 and 2, Y uses 3 and 4. The pair
         * depends on isErrBarDirectionX as it stands now, so errDir must come before errBarType.
         */
        public void start(String element, Attributes attributes) throws SAXException {
            String val = attributes.getValue("val");
            if (val != null && val.length() != 0) {
                int errorBarType = 0;

                // plus type of the direction; the minus type follows it
                if (axisInformation.isErrBarDirectionX) {
                    errorBarType += 1;
                } else {
                    errorBarType += 3;
                }

                // For "both" the existing series takes the plus code and a second series takes the
                // minus code. With Y direction, the existing series gets 3 and the new one gets 4.
                if (val.equals("both")) {
                    ArrayList list = chartDoc.getErrorBarListAt(axisInformation.currentIdx);
                    SeriesDoc series = (SeriesDoc) list.get(0);

                    series.getErrorBarFormat().setErrorBarType((byte) errorBarType);

                    series = new SeriesDoc(chartDoc);
                    series.setErrorBarFormat(new SerAuxErrBarRec());

                    errorBarType += 1;
                    series.getErrorBarFormat().setErrorBarType((byte) errorBarType);

                    series.getErrorBarFormat().setTShaped(true);
                    series.getErrorBarFormat().setCustomNumber((short) 1);
                    series.getErrorBarFormat().setValueNumber(1.0);
                    series.getErrorBarFormat().setValueSource((byte) 3);

                    SerParentRec serParentRec = new SerParentRec();
                    // The parent is stored as currentIdx + 1, so currentIdx 0 is written as 1.
                    serParentRec.setSeriesIndex((short) (axisInformation.currentIdx + 1));
                    series.setSeriesErrBarTrendIndex(serParentRec);
                    series.getSeriesRec().setValueType((short) 1);
                    series.setSeriesFormat(new DataFormatDoc(chartDoc));
                    series.getSeriesFormat().getDataFormatRec().setPointIndex((short) -1);
                    series.getSeriesCategoryAIRec().setReferenceType((byte) 1);

                    chartDoc.addDataSeries(series);

                    // errorbarCount records how many series this error bar element produced: 2 for
                    // "both", 1 for "plus" or "minus".
                    axisInformation.errorbarCount = 2;

                } else if (val.equals("plus")) {
                    ArrayList list = chartDoc.getErrorBarListAt(axisInformation.currentIdx);
                    SeriesDoc series = (SeriesDoc) list.get(0);
                    series.getErrorBarFormat().setErrorBarType((byte) errorBarType);
                    axisInformation.errorbarCount = 1;

                } else if (val.equals("minus")) {
                    ArrayList list = chartDoc.getErrorBarListAt(axisInformation.currentIdx);
                    SeriesDoc series = (SeriesDoc) list.get(0);
                    errorBarType += 1;
                    series.getErrorBarFormat().setErrorBarType((byte) errorBarType);
                    axisInformation.errorbarCount = 1;
                }
            }
        }
    }

    private class TagErrBarsAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            // Every errBars element adds a new series that carries the error bar format and is
            // linked to the current chart group and its parent series.
            SeriesDoc series = new SeriesDoc(chartDoc);

            SerToCrtRec serToCrtRec = new SerToCrtRec();
            serToCrtRec.setChartGroupIndex(axisInformation.currentChartGroupIndex);
            series.setChartGroupIndex(serToCrtRec);

            SerAuxErrBarRec serErrBarRec = new SerAuxErrBarRec();
            serErrBarRec.setTShaped(true);
            serErrBarRec.setCustomNumber((short) 1);
            serErrBarRec.setValueNumber(1.0);
            serErrBarRec.setValueSource((byte) 3);
            series.setErrorBarFormat(serErrBarRec);

            SerParentRec serParentRec = new SerParentRec();
            serParentRec.setSeriesIndex((short) (axisInformation.currentIdx + 1));
            series.setSeriesErrBarTrendIndex(serParentRec);
            series.getSeriesRec().setValueType((short) 1);
            series.setSeriesFormat(new DataFormatDoc(chartDoc));
            series.getSeriesFormat().getDataFormatRec().setPointIndex((short) -1);
            series.getSeriesCategoryAIRec().setReferenceType((byte) 1);

            chartDoc.addDataSeries(series);
            // Resetting here keeps one error bar's direction from leaking into the next.
            axisInformation.isErrBarDirectionX = false;
        }
    }

    // ---- 데이터 테이블 정보를 설정한다.
    private class TagDTableAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            // Replaces any data table already set on the chart. The record values give its legend
            // a docked, vertical layout with no borders or series keys.
            DataTableDoc dataTable = new DataTableDoc(chartDoc);
            chartDoc.setDataTable(dataTable);

            LegendDoc dataTableLegendDoc = dataTable.getDataTableLegend();
            dataTableLegendDoc.getLegendRecord().setOptionFlag((short) 63);
            dataTableLegendDoc.getLegendRecord().setLegendSpacing((byte) 1);
            dataTableLegendDoc.getLegendRecord().setDockedPosition((byte) 7);
            dataTableLegendDoc.getLegendRecord().setLegendVertical(true);
            dataTableLegendDoc.getPosition().setRecordUsage((short) 3);
            dataTable.getDataTableOption().setBorderOutline(false);
            dataTable.getDataTableOption().setHorizontalBorder(false);
            dataTable.getDataTableOption().setVerticalBorder(false);
            dataTable.getDataTableOption().setShowSeriesKey(false);
            dataTable.getDataTableLegend().getText().getTextOption().setOptionFlag((short) 48);
            dataTableLegendDoc.setFrame(new FrameDoc(chartDoc));
            dataTableLegendDoc.getFrame().getFrameAreaFormat().setAutomaticFormat(false);
            dataTableLegendDoc.getFrame().getFrameAreaFormat().setPattern((short) 0);
            dataTableLegendDoc.getFrame().getFrameAreaFormat().setForeColorIndex((short) 57);

        }
    }

    private class TagDropLinesAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {

            // The drop line is attached to the chart format at chartOrder, so it depends on the
            // draw order reached so far.
            ChartFormatDoc chartFormatDoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder);
            ChartLineDoc chartLineDoc = new ChartLineDoc((short) 0);
            chartFormatDoc.setDropLine(chartLineDoc);

        }
    }

    private class TagDPtAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {

        }
    }

    private class TagDownBarsAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            // Down bars go on the last chart format in the current group, which is the one most
            // recently added by a chart type tag. The gap width must already be read into
            // upDownBarGap.
            ChartGroupDoc chartGroupDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);

            DropBarDoc downDropBarDoc = new DropBarDoc(chartDoc);
            downDropBarDoc.getDropBarOption().setGapWidth(axisInformation.upDownBarGap);

            ChartFormatDoc chartFormatDoc = chartGroupDoc.getChartFormatItemAt(chartGroupDoc.getChartFormatList().size() - 1);
            chartFormatDoc.setDownDropBar(downDropBarDoc);

        }
    }

    private class TagDoughnutChartAction extends TagAction {

        /**
         * Advancing chartOrder at the end gives the next chart type element the next draw order.
         */
        public void end(String element) throws SAXException {
            axisInformation.chartOrder++;
        }

        public void start(String element, Attributes attributes) throws SAXException {
            // Registers type 8 for the current chart group before its format is built, and the
            // format gets the same type.
            axisInformation.setChartGroupFormatIndex((byte) 8, null);

            ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
            chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
            chartFormatDoc.setChartTypeRec(new PieRec());
            chartFormatDoc.setType((byte) 8);

            DataFormatDoc dataFormatDoc = new DataFormatDoc(chartDoc);
            dataFormatDoc.setDataPieFormat(new PieFormatRec());

            chartFormatDoc.setChartGroupDataFormat(dataFormatDoc);

            chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());

            ChartGroupDoc chartGroupDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);

            chartGroupDoc.addChartFormat(chartFormatDoc);

        }
    }

    private class TagDLblsAction extends TagAction {

        public void end(String element) throws SAXException {
            if (axisInformation.isDLblsShowLegendKey) {
                // Inside a series, the legend key is set for the last series added, with point
                // index -1 for all of its points.
                if (getParent().equals("ser")) {
                    ChartModelUtils.setSeriesDataLabelShowLegendKey(
                            chartDoc, chartDoc.getDataSeriesCount() - 1, -1, true);
                }
                // chart의 태그일 경우 (ex) barChart)
                else {
                    // 전체 데이터레이블의 레전드키 show value만 true로 한다.
                    if (getAncestor().length() > 5 && getAncestor().substring(getAncestor().length() - 5).equals("Chart")) {
                        ChartModelUtils.setVisibleEntireDataLabelLegendKey(chartDoc, true);
                    }
                }

                // The flag is cleared so it does not carry over to the next dLbls element.
                axisInformation.isDLblsShowLegendKey = false;
            }
        }

        public void start(String element, Attributes attributes) throws SAXException {

        }
    }

    private class TagDLblPosAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            TextDoc textDoc = null;

            // A label is looked up for the most recently added series and created only if none
            // exists, so repeated dLblPos elements reuse one TextDoc.
            if (getParent().equals("dLbls")) {
                textDoc = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1);
                if (textDoc == null) {
                    textDoc = new TextDoc(chartDoc);
                    textDoc.setAttachedInfo(new ObjectLinkRec());
                    textDoc.getAttachedInfo().setLinkObject((short) 4);
                    textDoc.getAttachedInfo().setLinkVariable1((short) (chartDoc.getDataSeriesCount() - 1));
                    // -1 as the second link variable marks the series-wide label, unlike a single
                    // point's index under dLbl.
                    textDoc.getAttachedInfo().setLinkVariable2((short) -1);

                    chartDoc.addDataLabelTextDoc(textDoc);
                }

            } else if (getParent().equals("dLbl")) {
                textDoc = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1,
                        axisInformation.currentDataIdx);
                if (textDoc == null) {
                    textDoc = new TextDoc(chartDoc);
                    textDoc.setAttachedInfo(new ObjectLinkRec());
                    textDoc.getAttachedInfo().setLinkObject((short) 4);
                    textDoc.getAttachedInfo().setLinkVariable1((short) (chartDoc.getDataSeriesCount() - 1));
                    textDoc.getAttachedInfo().setLinkVariable2(axisInformation.currentDataIdx);

                    chartDoc.addDataLabelTextDoc(textDoc);
                }

            } else {
                // A position under any other parent is ignored.
                return;
            }

            // An unlisted val leaves the label placement unchanged.
            String val = attributes.getValue("val");

            if (val.equals("b") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 6);

            } else if (val.equals("bestFit") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 9);

            } else if (val.equals("ctr") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 3);

            } else if (val.equals("inBase") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 4);

            } else if (val.equals("inEnd") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 2);

            } else if (val.equals("l") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 7);

            } else if (val.equals("outEnd") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 1);

            } else if (val.equals("r") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 8);

            } else if (val.equals("t") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 5);
            }
        }
    }

    private class TagDLblAction extends TagAction {

        public void end(String element) throws SAXException {
            if (axisInformation.isDLblShowLegendKey) {
                // Uses the last series and axisInformation.currentIdx, and then clears the flag
                // for the next dLbl.
                ChartModelUtils.setSeriesDataLabelShowLegendKey(
                        chartDoc, chartDoc.getDataSeriesCount() - 1, axisInformation.currentIdx, true);

                axisInformation.isDLblShowLegendKey = false;
            }
        }

        public void start(String element, Attributes attributes) throws SAXException {

        }
    }

    private class TagDispUnitsLblAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {

        }
    }

    private class TagDispUnitsAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {

        }
    }

    private class TagDispRSqrAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            String val = attributes.getValue("val");

            // Applies to the most recently added trend line, so a trend line must already exist.
            boolean disp = convertXMLSchemaBooleanToBoolean(val);

            chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1)
                    .getTrendlineFormat().setRSquaredValueShow(disp);

        }
    }

    private class TagDispEqAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            // print equation option
            String val = attributes.getValue("val");

            boolean disp = convertXMLSchemaBooleanToBoolean(val);

            chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1)
                    .getTrendlineFormat().setEquationShow(disp);

            // Records the index of each trend line that shows its equation, for later use.
            if (disp) {
                axisInformation.trendlineEquation.add(Integer.valueOf(chartDoc.getTrendLineList().size() - 1));
            }

        }
    }

    // blank cells displayed as
    private class TagDispBlanksAsAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            String val = attributes.getValue("val");

            // "gap" maps to 0 and "span" to 2. Any other value, including a missing one, maps to
            // 1.
            if ("gap".equals(val)) {
                chartDoc.getSheetProperty().setEmptyCellType((byte) 0);

            } else if ("span".equals(val)) {
                chartDoc.getSheetProperty().setEmptyCellType((byte) 2);
            } else {
                chartDoc.getSheetProperty().setEmptyCellType((byte) 1);
            }

        }
    }

    private class TagDepthPercentAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            // A missing, non-numeric or out-of-short-range value, such as "40000", throws
            // NumberFormatException. In that case depth falls back to 100 and isDepthPercent stays
            // unchanged.
            try {
                axisInformation.depthPercent = Short.parseShort(attributes.getValue("val"));
                axisInformation.isDepthPercent = true;

            } catch (NumberFormatException numberFormatException) {
                axisInformation.depthPercent = 100;
            }
        }
    }

} // end of class DrawingMLChartImporter
