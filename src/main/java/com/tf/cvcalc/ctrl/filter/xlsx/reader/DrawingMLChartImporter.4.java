package com.tf.cvcalc.ctrl.filter.xlsx.reader;
import com.tf.base.Debug;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.ChartDataCell;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DropBarDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRec;
import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceRec;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Imports a DrawingML chart part by sending each element, by its local name, to a TagAction. Parse
 * state is kept in axisInformation and chartDoc, and chartDoc must be set before parsing starts.
 */
public class DrawingMLChartImporter extends XMLPartImporter {
    MSOColorContext solidFillColorContext;
    AxisInformation axisInformation;
    ChartDoc chartDoc;

    /**
     * Elements not listed here get no action from this map.
     */
    protected void initTagActions() {
        actions.put("auto", new TagAutoAction());
        actions.put("axId", new TagAxIdAction());
        actions.put("axPos", new TagAxPosAction());
        actions.put("cat", new TagCatAction());
        actions.put("catAx", new TagCatAxAction());
        actions.put("chart", new TagChartAction());
        actions.put("chartSpace", new TagChartSpaceAction());
        actions.put("crossAx", new TagCrossAxAction());
        actions.put("crossBetween", new TagCrossBetweenAction());
        actions.put("crosses", new TagCrossesAction());
        actions.put("f", new TagFAction());
        actions.put("headerFooter", new TagHeaderFooterAction());
        actions.put("idx", new TagIdxAction());
        actions.put("lang", new TagLangAction());
        actions.put("layout", new TagLayoutAction());
        actions.put("lblAlgn", new TagLblAlgnAction());
        actions.put("lblOffset", new TagLblOffsetAction());
        actions.put("legend", new TagLegendAction());
        actions.put("legendEntry", new TagLegendEntryAction());
        actions.put("legendPos", new TagLegendPosAction());
        actions.put("majorGridlines", new TagMajorGridlinesAction());
        actions.put("numCache", new TagNumCacheAction());
        actions.put("numFmt", new TagNumFmtAction());
        actions.put("numRef", new TagNumRefAction());
        actions.put("order", new TagOrderAction());
        actions.put("orientation", new TagOrientationAction());
        actions.put("pageMargins", new TagPageMarginsAction());
        actions.put("pageSetup", new TagPageSetupAction());
        actions.put("plotArea", new TagPlotAreaAction());
        actions.put("printSettings", new TagPrintSettingsAction());
        actions.put("pt", new TagPtAction());
        actions.put("ptCount", new TagPtCountAction());
        actions.put("scaling", new TagScalingAction());
        actions.put("ser", new TagSerAction());
        actions.put("strCache", new TagStrCacheAction());
        actions.put("strRef", new TagStrRefAction());
        actions.put("tickLblPos", new TagTickLblPosAction());
        actions.put("tx", new TagTxAction());
        actions.put("v", new TagVAction());
        actions.put("val", new TagValAction());
        actions.put("valAx", new TagValAxAction());
    }

    public boolean isPivot() {
        // axisInformation must be set before this is called.
        return axisInformation.isPivot;
    }

    public void setChartDoc(ChartDoc chartDoc) {
        this.chartDoc = chartDoc;
    }

    public void setColorContext(MSOColorContext solidFillColorContext) {
        this.solidFillColorContext = solidFillColorContext;
        // Setting a color context also records that solid fill information is present.
        hasSolidFillFormatInformation = true;
    }

    public void setGradPatternFillFormatContext(FillFormatContext gradPatternFillFormatContext) {
        this.gradPatternFillFormatContext = gradPatternFillFormatContext;
        // Setting a gradient or pattern context also records that such fill information is
        // present.
        hasGradPatternFormatInformation = true;
    }

    public void setHasBlipFormatInformation(boolean hasBlipFillFormatInformation) {
        this.hasBlipFillFormatInformation = hasBlipFillFormatInformation;
    }

    public void setHasLineFormatInformation(boolean hasLineFormatInformation) {
        this.hasLineFormatInformation = hasLineFormatInformation;
    }

    public void setHasNoFillInformation(boolean hasNoFillInformation) {
        this.hasNoFillInformation = hasNoFillInformation;
    }

    public void setHasShadowFormatInformation(boolean hasShadowFormatInformation) {
        this.hasShadowFormatInformation = hasShadowFormatInformation;
    }

    private class TagXModeAction extends XMLPartImporter.TagAction {
        private TagXModeAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            String value = attributes.getValue("val");
            // A missing or empty val, or anything other than edge or factor, leaves the previous
            // isXEdge unchanged.
            if (value != null && value.length() != 0) {
                if (value.equals("edge")) {
                    DrawingMLChartImporter.this.axisInformation.isXEdge = true;
                } else if (value.equals("factor")) {
                    DrawingMLChartImporter.this.axisInformation.isXEdge = false;
                }
            }

        }
    }

    private class TagXAction extends XMLPartImporter.TagAction {
        private TagXAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            try {
                String value = attributes.getValue("val");
                // If val is not a number, the stack trace is printed only in debug mode and x
                // keeps its earlier value.
                double parsed = Double.parseDouble(value);
                DrawingMLChartImporter.this.axisInformation.x = parsed;
            } catch (NumberFormatException e) {
                if (Debug.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
    }

    private class TagXValAction extends XMLPartImporter.TagAction {
        private TagXValAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagWireframeAction extends XMLPartImporter.TagAction {
        private TagWireframeAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // The wireframe flag is the inverse of surface fill: wireframe true means the surface
            // is not filled.
            boolean surfaceFilled = !DrawingMLChartImporter.this.convertXMLSchemaBooleanToBoolean(attributes.getValue("val"));
            ChartGroupDoc chartGroup = DrawingMLChartImporter.this.chartDoc.getChartGroupAt(DrawingMLChartImporter.this.axisInformation.currentChartGroupIndex);
            // This assumes the last chart format item in the current chart group was built with a
            // SurfaceRec as its type record; any other type fails the cast.
            SurfaceRec surfaceRec = (SurfaceRec) chartGroup.getChartFormatItemAt(chartGroup.getChartFormatList().size() - 1).getChartTypeRec();
            surfaceRec.setSurfaceFilled(surfaceFilled);
        }
    }

    private class TagWModeAction extends XMLPartImporter.TagAction {
        private TagWModeAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            String value = attributes.getValue("val");
            // A missing or empty val, or anything other than edge or factor, leaves isWEdge
            // unchanged.
            if (value != null && value.length() != 0) {
                if (value.equals("edge")) {
                    DrawingMLChartImporter.this.axisInformation.isWEdge = true;
                } else if (value.equals("factor")) {
                    DrawingMLChartImporter.this.axisInformation.isWEdge = false;
                }
            }

        }
    }

    private class TagWAction extends XMLPartImporter.TagAction {
        private TagWAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            try {
                String value = attributes.getValue("val");
                double parsed = Double.parseDouble(value);
                DrawingMLChartImporter.this.axisInformation.w = parsed;
            } catch (NumberFormatException e) {
                if (Debug.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
    }

    private class TagYAction extends XMLPartImporter.TagAction {
        private TagYAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            try {
                String value = attributes.getValue("val");
                double parsed = Double.parseDouble(value);
                DrawingMLChartImporter.this.axisInformation.y = parsed;
            } catch (NumberFormatException e) {
                if (Debug.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
    }

    private class TagYModeAction extends XMLPartImporter.TagAction {
        private TagYModeAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            String value = attributes.getValue("val");
            // A missing or empty val, or anything other than edge or factor, leaves isYEdge
            // unchanged.
            if (value != null && value.length() != 0) {
                if (value.equals("edge")) {
                    DrawingMLChartImporter.this.axisInformation.isYEdge = true;
                } else if (value.equals("factor")) {
                    DrawingMLChartImporter.this.axisInformation.isYEdge = false;
                }
            }

        }
    }

    private class TagYValAction extends XMLPartImporter.TagAction {
        private TagYValAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagView3DAction extends XMLPartImporter.TagAction {
        private TagView3DAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            DrawingMLChartImporter.this.axisInformation.is3d = true;
            // A 3-D view always replaces the category axis (type 0) and value axis (type 1) of
            // chart group 0, whatever group is current.
            DrawingMLChartImporter.this.chartDoc.getChartGroupAt(0).setCategoryAxis(new AxisDoc(DrawingMLChartImporter.this.chartDoc, (short) 0, null));
            DrawingMLChartImporter.this.chartDoc.getChartGroupAt(0).setValueAxis(new AxisDoc(DrawingMLChartImporter.this.chartDoc, (short) 1, null));
        }
    }

    private class TagValAxAction extends XMLPartImporter.TagAction {
        private TagValAxAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Every valAx element adds one to the axes count, so the count grows with each value
            // axis read.
            DrawingMLChartImporter.this.chartDoc.getAxesUsed().setAxesNumber((short) (DrawingMLChartImporter.this.chartDoc.getAxesUsed().getAxesNumber() + 1));
        }
    }

    private class TagValAction extends XMLPartImporter.TagAction {
        private TagValAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Only val elements directly under errBars are handled; other val elements are ignored
            // here. If the number cannot be parsed, the method returns and leaves the error bars
            // unchanged.
            if (DrawingMLChartImporter.this.getParent().equals("errBars")) {
                double parsed;
                try {
                    String value = attributes.getValue("val");
                    parsed = Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    if (Debug.isDebug()) {
                        e.printStackTrace();
                    }

                    return;
                }

                ArrayList errorBars = DrawingMLChartImporter.this.chartDoc.getErrorBarListAt(DrawingMLChartImporter.this.axisInformation.currentIdx);
                // More or fewer than one or two error bars for this series only triggers a debug
                // message; the value is still applied to every entry in the list.
                if (Debug.isDebug() && errorBars.size() != 1 && errorBars.size() != 2) {
                    System.out.println("errorbar count mismatch.");
                }

                for (int i = 0; i < errorBars.size(); ++i) {
                    SeriesDoc series = (SeriesDoc) errorBars.get(i);
                    series.getErrorBarFormat().setValueNumber(parsed);
                }

            }
        }
    }

    private class TagVaryColorsAction extends XMLPartImporter.TagAction {
        private TagVaryColorsAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            String value = attributes.getValue("val");
            boolean varyColor = DrawingMLChartImporter.this.convertXMLSchemaBooleanToBoolean(value);
            // The vary-colors flag goes to the chart format at axisInformation.chartOrder, not to
            // the current chart group index.
            DrawingMLChartImporter.this.chartDoc.getChartFormatDoc(DrawingMLChartImporter.this.axisInformation.chartOrder).getChartFormatOption().setVaryColor(varyColor);
        }
    }

    private class TagVAction extends XMLPartImporter.TagAction {
        StringBuilder valueText = new StringBuilder();

        private TagVAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // One TagVAction instance serves every v element, so the buffer is cleared at each
            // start. Text is appended in characters because the parser may deliver one value in
            // several chunks.
            if (this.valueText.length() > 0) {
                this.valueText.delete(0, this.valueText.length());
            }

        }

        public void characters(String text) throws SAXException {
            this.valueText.append(text);
        }

        public void end(String name) throws SAXException {
            boolean isSeriesTx = DrawingMLChartImporter.this.getParent().equals("tx") && DrawingMLChartImporter.this.getAncestor().equals("ser");
            String text;
            // series name given directly under ser/tx or cached under ser/tx/strRef/strCache/pt
            if (isSeriesTx || DrawingMLChartImporter.this.trace.size() > 6 && DrawingMLChartImporter.this.trace.get(DrawingMLChartImporter.this.trace.size() - 6).equals("ser") && DrawingMLChartImporter.this.trace.get(DrawingMLChartImporter.this.trace.size() - 5).equals("tx") && DrawingMLChartImporter.this.trace.get(DrawingMLChartImporter.this.trace.size() - 4).equals("strRef") && DrawingMLChartImporter.this.getAncestor().equals("strCache") && DrawingMLChartImporter.this.getParent().equals("pt")) {
                if (this.valueText.length() > 127) {
                    text = this.valueText.substring(0, 127);
                } else {
                    text = this.valueText.toString();
                }

                SeriesTextRec rec = new SeriesTextRec();
                rec.setText(text);
                rec.setTextID((short) 0);
                rec.setTextLength((byte) text.length());
                // The name goes to the most recently added data series, so a series must already
                // exist in chartDoc when a series text value ends; with no series the index would
                // be -1.
                SeriesDoc series = DrawingMLChartImporter.this.chartDoc.getDataSeriesAt(DrawingMLChartImporter.this.chartDoc.getDataSeriesCount() - 1);
                series.setLegendText(rec);
            } else if (DrawingMLChartImporter.this.getParent().equals("pt") && DrawingMLChartImporter.this.trace.size() > 5 && DrawingMLChartImporter.this.trace.get(DrawingMLChartImporter.this.trace.size() - 4).equals("bubbleSize")) {
                try {
                    double parsed = Double.parseDouble(this.valueText.toString());
                    ChartDataCell cell = new ChartDataCell(parsed, DrawingMLChartImporter.this.axisInformation.formatIndex);
                    DrawingMLChartImporter.this.chartDataBubble.get(DrawingMLChartImporter.this.chartDataBubble.size() - 1).add(cell);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private class TagUserShapesAction extends XMLPartImporter.TagAction {
        private TagUserShapesAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Records that user shapes were found, under code 52, in the list of unsupported
            // features.
            DrawingMLChartImporter.this.fillUnsupportedList(52);
        }
    }

    private class TagUserInterfaceAction extends XMLPartImporter.TagAction {
        private TagUserInterfaceAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagUpDownBarsAction extends XMLPartImporter.TagAction {
        private TagUpDownBarsAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }

        public void end(String name) throws SAXException {
            // A gap of 0 is treated as unset and nothing is written. The gap is applied again at
            // the end of upDownBars because it may be read after the up bar was created with an
            // older value. Only bars that exist get the gap.
            if (DrawingMLChartImporter.this.axisInformation.upDownBarGap != 0) {
                if (DrawingMLChartImporter.this.chartDoc.getChartFormatDoc(DrawingMLChartImporter.this.axisInformation.chartOrder).getUpDropBar() != null) {
                    DrawingMLChartImporter.this.chartDoc.getChartFormatDoc(DrawingMLChartImporter.this.axisInformation.chartOrder).getUpDropBar().getDropBarOption().setGapWidth(DrawingMLChartImporter.this.axisInformation.upDownBarGap);
                }

                if (DrawingMLChartImporter.this.chartDoc.getChartFormatDoc(DrawingMLChartImporter.this.axisInformation.chartOrder).getDownDropBar() != null) {
                    DrawingMLChartImporter.this.chartDoc.getChartFormatDoc(DrawingMLChartImporter.this.axisInformation.chartOrder).getDownDropBar().getDropBarOption().setGapWidth(DrawingMLChartImporter.this.axisInformation.upDownBarGap);
                }
            }

        }
    }

    private class TagUpBarsAction extends XMLPartImporter.TagAction {
        private TagUpBarsAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            ChartGroupDoc chartGroup = DrawingMLChartImporter.this.chartDoc.getChartGroupAt(DrawingMLChartImporter.this.axisInformation.currentChartGroupIndex);
            DropBarDoc dropBar = new DropBarDoc(DrawingMLChartImporter.this.chartDoc);
            // The new up bar takes whatever gap has been read so far and is attached to the last
            // chart format item of the current group.
            dropBar.getDropBarOption().setGapWidth(DrawingMLChartImporter.this.axisInformation.upDownBarGap);
            chartGroup.getChartFormatItemAt(chartGroup.getChartFormatList().size() - 1).setUpDropBar(dropBar);
        }
    }

    private class TagTxPrAction extends XMLPartImporter.TagAction {
        private TagTxPrAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Pivot charts skip text properties. Start and end test the same condition, so a shape
            // created here is always processed and then cleared.
            if (!DrawingMLChartImporter.this.axisInformation.isPivot) {
                DrawingMLChartImporter.this.shape = new DefaultShape();
            }

        }

        public void end(String name) throws SAXException {
            if (!DrawingMLChartImporter.this.axisInformation.isPivot) {
                DrawingMLChartImporter.this.processText();
                DrawingMLChartImporter.this.shape = null;
            }

        }
    }

    private class TagTxAction extends XMLPartImporter.TagAction {
        private TagTxAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Under ser, tx holds the series name, which the v action handles, so no text shape is
            // built there. The check is repeated at end so that shape creation and processing stay
            // paired.
            if (!DrawingMLChartImporter.this.axisInformation.isPivot && !DrawingMLChartImporter.this.getParent().equals("ser")) {
                DrawingMLChartImporter.this.shape = new DefaultShape();
            }

        }

        public void end(String name) throws SAXException {
            if (!DrawingMLChartImporter.this.axisInformation.isPivot && !DrawingMLChartImporter.this.getParent().equals("ser")) {
                DrawingMLChartImporter.this.processText();
                DrawingMLChartImporter.this.shape = null;
            }

        }
    }

    private class TagStrRefAction extends XMLPartImporter.TagAction {
        private TagStrRefAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagStrCacheAction extends XMLPartImporter.TagAction {
        private TagStrCacheAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagScalingAction extends XMLPartImporter.TagAction {
        private TagScalingAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagPtAction extends XMLPartImporter.TagAction {
        private TagPtAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagPrintSettingsAction extends XMLPartImporter.TagAction {
        private TagPrintSettingsAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagPlotAreaAction extends XMLPartImporter.TagAction {
        private TagPlotAreaAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagPageSetupAction extends XMLPartImporter.TagAction {
        private TagPageSetupAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagPageMarginsAction extends XMLPartImporter.TagAction {
        private TagPageMarginsAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagNumRefAction extends XMLPartImporter.TagAction {
        private TagNumRefAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Each numRef under cat or xVal opens a new category list, and each under val or yVal
            // opens a new value list. Any other parent opens nothing.
            if (!DrawingMLChartImporter.this.getParent().equals("cat") && !DrawingMLChartImporter.this.getParent().equals("xVal")) {
                if (DrawingMLChartImporter.this.getParent().equals("val") || DrawingMLChartImporter.this.getParent().equals("yVal")) {
                    DrawingMLChartImporter.this.chartDataValue.add(new ArrayList());
                }
            } else {
                DrawingMLChartImporter.this.chartDataCategory.add(new ArrayList());
            }

        }
    }

    private class TagNumCacheAction extends XMLPartImporter.TagAction {
        private TagNumCacheAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagLegendEntryAction extends XMLPartImporter.TagAction {
        private TagLegendEntryAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagLegendPosAction extends XMLPartImporter.TagAction {
        private TagLegendPosAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            String value = attributes.getValue("val");
            boolean vertical = true;
            // Any value other than b, tr, t, l or r, including a missing attribute, keeps position
            // 7 and a vertical legend. Only b and t make the legend horizontal.
            byte position = 7;
            if ("b".equals(value)) {
                vertical = false;
                position = 0;
            } else if ("tr".equals(value)) {
                position = 1;
            } else if ("t".equals(value)) {
                position = 2;
                vertical = false;
            } else if ("l".equals(value)) {
                position = 4;
            } else if ("r".equals(value)) {
                position = 3;
            }

            DrawingMLChartImporter.this.chartDoc.getLegendDoc().getLegendRecord().setDockedPosition(position);
            DrawingMLChartImporter.this.chartDoc.getLegendDoc().getLegendRecord().setLegendVertical(vertical);
        }
    }
}
