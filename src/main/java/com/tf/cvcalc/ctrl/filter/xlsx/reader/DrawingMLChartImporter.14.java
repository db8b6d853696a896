package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.base.Debug;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.AxisLineDoc;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.ChartLineDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.charttype.LineRec;
import com.tf.cvcalc.doc.chart.rec.charttype.PieRec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Imports a chart part through SAX, with one TagAction per element. All actions share the parse
 * state in axisInformation and write into chartDoc, so an action depends on what earlier elements
 * have already built.
 */
public class DrawingMLChartImporter extends XMLPartImporter
{


    private class TagHeaderFooterAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagHeaderFooterAction()
        {
            super();
        }

    }

    private class TagHoleSizeAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            short holeSize;
            try
            {
                // A missing or unparsable val leaves the hole size as it was.
                holeSize = Short.parseShort(attrs.getValue("val"));
            }
            catch (NumberFormatException exception)
            {
                if (Debug.isDebug())
                    exception.printStackTrace();
                return;
            }
            // The hole size goes to the chart format added most recently to the current group, and
            // only if that format is a pie. Other chart types ignore it.
            ChartGroupDoc chartGroup = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
            ChartFormatDoc chartFormatDoc = chartGroup.getChartFormatItemAt(chartGroup.getChartFormatList().size() - 1);
            if (chartFormatDoc.getChartTypeRec() instanceof PieRec)
                ((PieRec)chartFormatDoc.getChartTypeRec()).setHoleSize(holeSize);
        }

        private TagHoleSizeAction()
        {
            super();
        }

    }

    private class TagHModeAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            String val = attrs.getValue("val");
            if (val == null || val.length() == 0)
                return;
            // Any value other than edge or factor leaves isHEdge unchanged.
            if (val.equals("edge"))
                axisInformation.isHEdge = true;
            else
            if (val.equals("factor"))
                axisInformation.isHEdge = false;
        }

        private TagHModeAction()
        {
            super();
        }

    }

    private class TagHiLowLinesAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            // The high-low line goes on the chart format chosen by draw order, not the last one in
            // the current group.
            ChartFormatDoc chartFormatDoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder);
            chartFormatDoc.setHighLowLine(new ChartLineDoc((short)1));
        }

        private TagHiLowLinesAction()
        {
            super();
        }

    }

    private class TagHAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            double dHeight;
            try
            {
                // A non-numeric height leaves the previous h in place.
                dHeight = Double.parseDouble(attrs.getValue("val"));
            }
            catch (NumberFormatException exception)
            {
                if (Debug.isDebug())
                    exception.printStackTrace();
                return;
            }
            axisInformation.h = dHeight;
        }

        private TagHAction()
        {
            super();
        }

    }

    private class TagHPercentAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            try
            {
                // The percent flag is set only after the parse succeeds, so bad input leaves both
                // fields unchanged.
                axisInformation.hPercent = Short.parseShort(attrs.getValue("val"));
                axisInformation.isHPercent = true;
            }
            catch (NumberFormatException e)
            {
                if (Debug.isDebug())
                    e.printStackTrace();
                return;
            }
        }

        private TagHPercentAction()
        {
            super();
        }

    }

    private class TagIdxAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            // In pivot mode every idx is ignored, so series keep their previous indices.
            if (axisInformation.isPivot)
                return;
            short val;
            try
            {
                // A missing or non-numeric val throws NumberFormatException, so nothing is
                // changed.
                val = Short.parseShort(attrs.getValue("val"));
            }
            catch (NumberFormatException e)
            {
                if (Debug.isDebug())
                    e.printStackTrace();
                return;
            }
            // What idx means depends on the enclosing element. Under ser it numbers the newest
            // series and the newest chart format of the current group. Under dPt or dLbl it picks
            // a data point, and under legendEntry it picks an entry. Other parents are ignored.
            if (getParent().equals("ser"))
            {
                axisInformation.currentIdx = val;
                chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().getDataFormatRec().setSeriesIndex(val);
                chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1).getChartGroupDataFormat().getDataFormatRec().setSeriesNumber(val);
            } else
            if (getParent().equals("dPt") || getParent().equals("dLbl"))
                axisInformation.currentDataIdx = val;
            else
            if (getParent().equals("legendEntry"))
                axisInformation.currentIdx = val;
        }

        private TagIdxAction()
        {
            super();
        }

    }

    private class TagInterceptAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            double newIntercept;
            try
            {
                newIntercept = Double.parseDouble(attrs.getValue("val"));
            }
            catch (NumberFormatException exception)
            {
                if (Debug.isDebug())
                    exception.printStackTrace();
                return;
            }
            // The intercept applies to the trendline added most recently, so one must already
            // exist.
            chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1).getTrendlineFormat().setInterceptNumber(newIntercept);
        }

        private TagInterceptAction()
        {
            super();
        }

    }

    private class TagInvertIfNegativeAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagInvertIfNegativeAction()
        {
            super();
        }

    }

    private class TagLangAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            
        }

        private TagLangAction()
        {
            super();
        }

    }

    private class TagLayoutAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
        }

        private TagLayoutAction()
        {
            super();
        }

    }

    private class TagLayoutTargetAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            String val = attrs.getValue("val");
            // A missing or empty target falls back to "outer".
            if (val != null && val.length() > 0)
                axisInformation.layoutTarget = val;
            else
                axisInformation.layoutTarget = "outer";
        }

        private TagLayoutTargetAction()
        {
            super();
        }

    }

    private class TagLblAlgnAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagLblAlgnAction()
        {
            super();
        }

    }

    private class TagLblOffsetAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagLblOffsetAction()
        {
            super();
        }

    }

    private class TagLeaderLinesAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            
        }

        private TagLeaderLinesAction()
        {
            super();
        }

    }

    private class TagLegacyDrawingHFAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagLegacyDrawingHFAction()
        {
            super();
        }

    }

    private class TagLegendAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            // Only the first legend element builds a legend. Later ones keep the existing legend
            // and its settings.
            if (chartDoc.getLegendDoc() != null)
            {
                return;
            } else
            {
                LegendDoc legendDoc = new LegendDoc(chartDoc);
                legendDoc.setFrame(new FrameDoc(chartDoc));
                legendDoc.getFrame().getFrameAreaFormat().setAutomaticFormat(false);
                legendDoc.getFrame().getFrameAreaFormat().setPattern((short)0);
                legendDoc.getFrame().getFrameAreaFormat().setForeColorIndex((short)57);
                legendDoc.getFrame().getFrameLineFormat().setLineAuto(false);
                legendDoc.getFrame().getFrameLineFormat().setVisible(false);
                legendDoc.getLegendRecord().setOptionFlag((short)31);
                legendDoc.getLegendRecord().setLegendSpacing((byte)1);
                // These defaults match what the legendPos action sets for "r" (position 3,
                // vertical), so a legend without legendPos is docked right.
                legendDoc.getLegendRecord().setDockedPosition((byte)3);
                legendDoc.getLegendRecord().setLegendVertical(true);
                // The legend always goes on the first chart format of chart group 0, whatever
                // group is current, so that group and format must already exist.
                chartDoc.getChartGroupAt(0).getChartFormatItemAt(0).setLegend(legendDoc);
                return;
            }
        }

        private TagLegendAction()
        {
            super();
        }

    }

    private class TagLegendEntryAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            
        }

        private TagLegendEntryAction()
        {
            super();
        }

    }

    private class TagLegendPosAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            // A missing or unrecognised val keeps position 7, vertical. The mapping is b=0, tr=1,
            // t=2, r=3, l=4, and only b and t lay the legend out horizontally.
            byte dockedPos = 7;
            boolean bLegendVertical = true;
            String strspos = attrs.getValue("val");
            if ("tr".equals(strspos))
            {
                dockedPos = 1;
                bLegendVertical = true;
            } else
            if ("b".equals(strspos))
            {
                dockedPos = 0;
                bLegendVertical = false;
            } else
            if ("t".equals(strspos))
            {
                dockedPos = 2;
                bLegendVertical = false;
            } else
            if ("l".equals(strspos))
            {
                dockedPos = 4;
                bLegendVertical = true;
            } else
            if ("r".equals(strspos))
            {
                dockedPos = 3;
                bLegendVertical = true;
            }
            // A legend must already exist, so legendPos is expected to follow the legend element
            // that creates it.
            chartDoc.getLegendDoc().getLegendRecord().setDockedPosition(dockedPos);
            chartDoc.getLegendDoc().getLegendRecord().setLegendVertical(bLegendVertical);
        }

        private TagLegendPosAction()
        {
            super();
        }

    }

    private class TagLine3DChartAction extends TagAction
    {

        /**
         * Incremented on close for the same reason as the 2D line chart: children share one draw
         * order.
         */
        public void end(String uri) throws SAXException
        {
            axisInformation.chartOrder++;
        }

        public void start(String uri, Attributes attrs) throws SAXException
        {
            // Type 2 is used for line charts, both 2D and 3D.
            axisInformation.setChartGroupFormatIndex((byte)2, null);
            byte chartType = 2;
            ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
            chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
            LineRec lineRec = new LineRec();
            chartFormatDoc.setChartTypeRec(lineRec);
            chartFormatDoc.set3DChart(true);
            chartFormatDoc.set3DOption(create3DRec(chartType));
            chartFormatDoc.setType(chartType);
            chartFormatDoc.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
            chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormatDoc);
        }

        private TagLine3DChartAction()
        {
            super();
        }

    }

    private class TagLineChartAction extends TagAction
    {

        /**
         * The counter moves on only when the element closes, so every child of this chart type
         * sees the same draw order and the next chart type gets the next one.
         */
        public void end(String uri) throws SAXException
        {
            axisInformation.chartOrder++;
        }

        public void start(String uri, Attributes attrs) throws SAXException
        {
            axisInformation.setChartGroupFormatIndex((byte)2, null);
            axisInformation.chartLineVisible = true;
            byte chartType = 2;
            ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
            chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
            LineRec lineRec = new LineRec();
            chartFormatDoc.setChartTypeRec(lineRec);
            chartFormatDoc.setType(chartType);
            chartFormatDoc.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
            chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormatDoc);
            // This replaces the group data format set above. The format object is already in the
            // group, so the replacement still takes effect there, and the kept format carries a
            // line of weight 1.
            DataFormatDoc dataFormatDoc = new DataFormatDoc(chartDoc);
            chartFormatDoc.setChartGroupDataFormat(dataFormatDoc);
            dataFormatDoc.setDataLineFormat(new LineFormatRec());
            dataFormatDoc.getDataLineFormat().setLineWeight((short)1);
        }

        private TagLineChartAction()
        {
            super();
        }

    }

    private class TagLogBaseAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            double dBase;
            try
            {
                dBase = Double.parseDouble(attrs.getValue("val"));
                // Bases below 2 are ignored, and the log scale stays off.
                if (dBase < 2D)
                    return;
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                return;
            }
            // The nearest axis ancestor picks the axis. The value axis range is used directly,
            // while category and series ranges may be null and are checked first.
            if (getAncestor().equals("valAx"))
            {
                chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange().setLogScaleUsed(true);
            } else
            if (getAncestor().equals("catAx"))
            {
                if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getValueRange() != null)
                    chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getValueRange().setLogScaleUsed(true);
            } else
            if (getAncestor().equals("serAx") && chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis().getValueRange() != null) 
                chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis().getValueRange().setLogScaleUsed(true);
        }

        private TagLogBaseAction()
        {
            super();
        }

    }

    private class TagLvlAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagLvlAction()
        {
            super();
        }

    }

    private class TagMajorGridlinesAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            AxisDoc axisDoc;
            // Date axes share the category axis. Gridlines under any other parent are ignored.
            if (getParent().equals("catAx") || getParent().equals("dateAx"))
            {
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
            } else
            if (getParent().equals("serAx"))
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
            else
            if (getParent().equals("valAx"))
            {
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
            } else
            {
                return;
            }
            // An existing major line is reused and only made visible, so its format is kept.
            if (axisDoc.getMajorLine() == null)
                axisDoc.setMajorLine(new AxisLineDoc((short)1));
            axisDoc.getMajorLine().setVisible(true);
        }

        private TagMajorGridlinesAction()
        {
            super();
        }

    }

    private class TagMajorTickMarkAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            String val = attrs.getValue("val");
            if (val == null || val.length() == 0)
                return;
            AxisDoc axisDoc;
            if (getParent().equals("catAx") || getParent().equals("dateAx"))
            {
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
            } else
            if (getParent().equals("serAx"))
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
            else
            if (getParent().equals("valAx"))
            {
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
            } else
            {
                return;
            }
            // Mapping: none=0, in=1, out=2, cross=3. An unknown value leaves the tick type as it
            // was.
            if (val.equals("cross"))
                axisDoc.getTickOption().setMajorTickType((byte)3);
            else
            if (val.equals("in"))
                axisDoc.getTickOption().setMajorTickType((byte)1);
            else
            if (val.equals("none"))
                axisDoc.getTickOption().setMajorTickType((byte)0);
            else
            if (val.equals("out"))
                axisDoc.getTickOption().setMajorTickType((byte)2);
            
        }

        private TagMajorTickMarkAction()
        {
            super();
        }

    }

    private class TagMajorTimeUnitAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            short baseUnitXpos = 0;
            String val = attrs.getValue("val");
            // A missing value, days, or any unknown unit gives 0; months gives 1, years 2.
            if (val == null || val.equals("days"))
                baseUnitXpos = 0;
            else
            if (val.equals("months"))
                baseUnitXpos = 1;
            else
            if (val.equals("years"))
                baseUnitXpos = 2;
            AxisDoc axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
            // With no category axis there is nothing to set.
            if (axisDoc == null)
                return;
            // The axis extension record is created on first use, so an existing one keeps its
            // other settings.
            if (axisDoc.getAxisOption() == null)
                axisDoc.setAxisOption(new AxcExtRec());
            axisDoc.getAxisOption().setUnitMajor(baseUnitXpos);
        }

        private TagMajorTimeUnitAction()
        {
            super();
        }

    }


    /**
     * Shared parse state: current chart group, draw order, indices and layout values carried
     * between elements.
     */
    AxisInformation axisInformation;
    ChartDoc chartDoc;

}
