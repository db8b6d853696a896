package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.ChartLineDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.BopPopCustomRec;
import com.tf.cvcalc.doc.chart.rec.ExtraRec;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BopPopRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarAreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterRec;
import com.tf.cvcalc.doc.chart.util.ChartModelUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingMLChartImporter extends XMLPartImporter
{
    AxisInformation axisInformation;

    ChartDoc chartDoc;
    private class TagShapeAction extends TagAction
    {
        // <c:shape>

        public void start(String localName, Attributes attributes) throws SAXException
        {
            String val = attributes.getValue("val");

            if (val == null)
                val = "box"; //default shape

            
            ExtraRec exRec;

            /*
             * There are two cases.
             * first. The shape is included in the c:ser.
             * second. The shape is included in the chart element.
             * 
             * In the former case, the shape is stored on the last dataSeries.
             * In the latter case, the shape is stored on the data format of the current chart format.
             */
            if (getParent().equals("ser")) //$NON-NLS-1$
            {
                // The last series is the one TagSerAction added when this c:ser opened, so it is
                // the enclosing series.
                exRec = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().getExtraFormat();
                if (exRec == null)
                {
                    exRec = new ExtraRec();
                    chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().setExtraFormat(exRec);
                }
            }
            else
            {
                // chartOrder indexes the chart format of the chart element being read; it only
                // advances when that element ends.
                exRec = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getChartGroupDataFormat().getExtraFormat();
                if (exRec == null)
                {
                    exRec = new ExtraRec();
                    chartDoc.getChartFormatDoc(axisInformation.chartOrder).getChartGroupDataFormat().setExtraFormat(exRec);
                }
            }

            // Type picks the profile (0 flat, 1 pointed, 2 pointed to max) and circular picks
            // round or square. An unknown val leaves exRec as created or found.
            if (val.equals("box"))
            {
                exRec.setType((byte)0);
                exRec.setCircular(false);
            }
            else if (val.equals("cone"))
            {
                exRec.setType((byte)1);
                exRec.setCircular(true);
            }
            else if (val.equals("coneToMax"))
            {
                exRec.setType((byte)2);
                exRec.setCircular(true);
            }
            else if (val.equals("cylinder"))
            {
                exRec.setType((byte)0);
                exRec.setCircular(true);
            }
            else if (val.equals("pyramid"))
            {
                exRec.setType((byte)1);
                exRec.setCircular(false);
            }
            else if (val.equals("pyramidToMax"))
            {
                exRec.setType((byte)2);
                exRec.setCircular(false);
            }

            // Copies the shape to every earlier series whose chart format index matches the last
            // series. The last series is skipped because it is the series just configured, or, in
            // the chart-level case, it keeps its own format.
            for (int i = 0; i < chartDoc.getDataSeriesCount() - 1; ++i)
            {
                // the earlier series belongs to the same chart format as the last series.
                if (chartDoc.getDataSeriesAt(i).getChartFormatIndex() == chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getChartFormatIndex())
                {
                    // override shape info of the earlier series by the shape info just read.
                    chartDoc.getDataSeriesAt(i).getSeriesFormat().getExtraFormat().setCircular(exRec.isCircular());
                    chartDoc.getDataSeriesAt(i).getSeriesFormat().getExtraFormat().setType(exRec.getType());
                }
            }
        }
    }
    private class TagSerLinesAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            ChartLineDoc sl = new ChartLineDoc((short) 2);

            // One series line per chart format; a repeated tag replaces the previous one.
            chartDoc.getChartFormatDoc(axisInformation.chartOrder).setSeriesLine(sl);
        }
    }

    private class TagSerAxAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
        }
    }

    private class TagSerAction extends TagAction
    {
     // You can get the tags which are in c:ser here.

        public void start(String localName, Attributes attributes) throws SAXException
        {
            //Series
            SeriesDoc series = new SeriesDoc(chartDoc);

            //DataFormat
            DataFormatDoc df = new DataFormatDoc(chartDoc);
            // Point index -1 is the same value passed below for series-level labels. It marks this
            // format as covering the whole series.
            df.getDataFormatRec().setPointIndex((short)-1);

            // Surface series get no area, line, marker or pie formats, so later code must not
            // assume those formats exist for surface series.
            if (!getParent().equals("surfaceChart") && !getParent().equals("surface3DChart")) // surface charts keep automatic colors for the entire series
            {
                df.setDataAreaFormat(new AreaFormatRec());
                df.setDataLineFormat(new LineFormatRec());
                // These flags come from style elements of the enclosing chart, which are read
                // before its c:ser children. Without them each series would ignore the chart's
                // line and marker style.
                if(axisInformation.chartLineVisible == false)
                {
                    df.getDataLineFormat().setLineAuto(false);
                    df.getDataLineFormat().setVisible(false);
                }
                if(axisInformation.chartMarkerVisible == false)
                {
                    df.setDataMarkerFormat(null);
                }
                else
                {
                    df.setDataMarkerFormat(new MarkerFormatRec());
                }
                df.setDataPieFormat(new PieFormatRec());
            }
            series.setSeriesFormat(df);
            
            // Ties the series to the chart format created by the enclosing chart element.
            series.getSerToCrtRec().setChartGroupIndex(axisInformation.chartOrder);
            
            if (getParent().equals("stockChart"))
            {
                series.getSeriesFormat().getDataLineFormat().setVisible(false); // Line
                series.getSeriesFormat().getDataMarkerFormat().setMarkerType((short)0); // No point
                series.getSeriesFormat().getDataMarkerFormat().setMarkerAutoColor(false);
                series.getSeriesFormat().getDataMarkerFormat().setNotShowBackColor(true);
                series.getSeriesFormat().getDataMarkerFormat().setNotShowForeColor(true);
            }
            
            // dataType
            series.getSeriesRec().setCategoryType((short)1); // Numerics
            series.getSeriesRec().setValueType((short)1); // Numerics
            if (axisInformation.chartLineSmooth) // Smooth Line
            {
                df.setDataSeriesOption(new SerFmtRec());
                df.getDataSeriesOption().setSeriesSmoothedLine(true);
            }
            // Appended last. Later handlers in this c:ser reach it as getDataSeriesCount() - 1.
            chartDoc.addDataSeries(series);
        }
        public void end(String localName) throws SAXException
        {
        }
    }

    private class TagSeparatorAction extends TagAction
    {
        StringBuilder separator = new StringBuilder();
        public void start(String localName, Attributes attributes) throws SAXException
        {
            // The same action object is reused for every separator element, so text from the
            // previous one is cleared.
            if (separator.length() > 0)
            {
                separator.delete(0, separator.length());
            }
        }

        public void characters(String ch) throws SAXException
        {
            // SAX may deliver text in several chunks, so pieces are appended and used only at end.
            separator.append(ch);
        }

        public void end(String localName) throws SAXException
        {
            if (!axisInformation.isPivot)
            {
                // A separator under dLbl applies to the single point whose index is
                // currentDataIdx.
                if (getParent().equals("dLbl"))
                {
                    ChartModelUtils.setSeriesDataLabelSeparator(chartDoc, chartDoc.getDataSeriesCount()-1, axisInformation.currentDataIdx, separator.toString());
                }
                else if (getParent().equals("dLbls"))
                {
                    if (getAncestor().equals("ser"))
                    {
                        // -1 applies the separator to every label of the last series.
                        ChartModelUtils.setSeriesDataLabelSeparator(chartDoc, chartDoc.getDataSeriesCount()-1, -1, separator.toString());
                    }
                    else if (getAncestor().length() > 5 && getAncestor().substring(getAncestor().length() - 5).equals("Chart"))
                    {
                        ChartModelUtils.setEntireDataLabelSeparator(chartDoc, separator.toString());
                    }
                }
            }
        }
    }


    private class TagSelectionAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
        }
    }

    private class TagSecondPieSizeAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            String str = attributes.getValue("val");
            // Kept when val is missing or is not a valid short, because parseShort throws
            // NumberFormatException on both.
            short value = 75;
            try
            {
                value = Short.parseShort(str);
            }
            catch (NumberFormatException e)
            {
                // keep the default size
            }

            Object bopPopRec = (BopPopRec)chartDoc.getChartFormatDoc(axisInformation.chartOrder).getChartTypeRec();
            ((BopPopRec)bopPopRec).setPie2Size(value);
        }
    }

    private class TagSecondPiePtAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            try
            {
                String str = attributes.getValue("val");
                // A missing or non-numeric val throws NumberFormatException, so nothing is marked.
                short value = Short.parseShort(str);
                
                BopPopCustomRec bopPopCustomRec = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getBopPopCustom();
                
                short sliceCount = bopPopCustomRec.getPieSliceCount();
                
                // Bits are counted from the last slice. Example: with 10 slices, val 2 gives x =
                // 7, bit 7 of byte 10/8 - 7/8 = 1, and val 0 gives x = 9, bit 1 of byte 1 - 1 = 0.
                short x = (short)(sliceCount - 1 - value);
                
                short xBit = (short)(x % 8);
                short xByte = (short)(sliceCount / 8 - x / 8);

                byte[] sliceArray = bopPopCustomRec.getPieSliceArray();
                // A val outside the slice range lands outside the array; the exception is caught
                // below and the point is not marked.
                sliceArray[xByte] |= (1 << xBit);
            }
            // invalid attribute values are ignored.
            catch (NumberFormatException e)
            {
                if (com.tf.base.Debug.isDebug())
                {
                    e.printStackTrace();
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                if (com.tf.base.Debug.isDebug())
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    private class TagScatterStyleAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            String style = attributes.getValue("val");
            
            if(style != null && style.length() != 0)
            {
                // The last chart format of the current group is the one the enclosing scatterChart
                // added in its start.
                ChartFormatDoc chartFormatDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1);
                MarkerFormatRec dataMarkerFormat = chartFormatDoc.getChartGroupDataFormat().getDataMarkerFormat();
                // The checks below are independent. Together they give line: line, no marker;
                // lineMarker: line and marker; smooth: smoothed line, no marker; smoothMarker:
                // smoothed line and marker; marker: marker only.
                if(style.equals("line") || style.equals("lineMarker"))
                {
                    // The line should be visible if style is "line" or "lineMarker".
                    axisInformation.chartLineVisible = true;
                    axisInformation.chartLineSmooth = false;
                }
                if(style.equals("smoothMarker") || style.equals("smooth"))
                {
                    // The line should be visible and smoothed if smooth or smoothMarker.
                    
                    chartFormatDoc.getChartGroupDataFormat().getDataSeriesOption().setSeriesSmoothedLine(true);
                    
                    axisInformation.chartLineVisible = true;
                    axisInformation.chartLineSmooth = true;
                }
                if(style.equals("line") || style.equals("smooth"))
                {
                    // The marker should not be visible if style is "line" || style is "smooth".
                    axisInformation.chartMarkerVisible = false;
                    
                    if(dataMarkerFormat == null)
                    {
                        dataMarkerFormat = new MarkerFormatRec();
                        chartFormatDoc.getChartGroupDataFormat().setDataMarkerFormat(dataMarkerFormat);
                    }
                    
                    dataMarkerFormat.setMarkerType((short)0); // No marker
                    dataMarkerFormat.setMarkerAutoColor(false);
                    dataMarkerFormat.setNotShowBackColor(true);
                    dataMarkerFormat.setNotShowForeColor(true);
                }
                if(style.equals("marker") || style.equals("lineMarker") || style.equals("smoothMarker"))
                {
                    // The marker should be displayed if style is "marker" || style is "lineMarker" || style is "smoothMarker".
                    axisInformation.chartMarkerVisible = true;
                    
                    if(dataMarkerFormat == null)
                    {
                        dataMarkerFormat = new MarkerFormatRec();
                        chartFormatDoc.getChartGroupDataFormat().setDataMarkerFormat(dataMarkerFormat);
                    }
                    
                    // An existing visible marker type is kept; only "no marker" (0) is replaced by
                    // type 1.
                    if (dataMarkerFormat.getMarkerType() == 0) {
                        dataMarkerFormat.setMarkerType((short)1);
                    }
                }
                if(style.equals("marker"))
                {
                    // The line should not be visible if style is "marker".
                    axisInformation.chartLineVisible = false;
                }
            }
        }
    }

    private class TagScatterChartAction extends TagAction
    {
        /**
         * Advancing chartOrder on close gives the next chart element the next draw order and
         * format index.
         */
        public void end(String localName) throws SAXException
        {
            axisInformation.chartOrder += 1;
        }

        public void start(String localName, Attributes attributes) throws SAXException
        {
            // 5 is the scatter type, matching setType below.
            axisInformation.setChartGroupFormatIndex((byte) 5, null);
            ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
            chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
            ScatterRec sr = new ScatterRec();
            chartFormatDoc.setChartTypeRec(sr);
            // Type 5 matches the value passed to setChartGroupFormatIndex above.
            chartFormatDoc.setType((byte) 5);
            
            // The group data format and its SerFmtRec must exist before the style and series tags
            // inside this element try to update them.
            chartFormatDoc.setChartGroupDataFormat(new DataFormatDoc(chartDoc));            
            // set line type and marker info for updating
            chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
            
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormatDoc);
            
        }
    }

    private class TagScalingAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
        }
    }
    private class TagRoundedCornersAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
        }
    }
    
    private class TagRotYAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            try
            {
                axisInformation.rotY = Short.parseShort((attributes.getValue("val")));
                // The flag is set only after a successful parse; a missing or invalid val leaves
                // the rotation unset.
                axisInformation.isRotY = true;
            }
            catch (NumberFormatException e)
            {
                if (com.tf.base.Debug.isDebug())
                {
                    e.printStackTrace();
                }
            }
        }
    }
    private class TagRotXAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            try
            {
                axisInformation.rotX = Short.parseShort((attributes.getValue("val")));
                // The flag is set only after a successful parse; a missing or invalid val leaves
                // the rotation unset.
                axisInformation.isRotX = true;
            }
            catch (NumberFormatException e)
            {
                if (com.tf.base.Debug.isDebug())
                {
                    e.printStackTrace();
                }
            }
        }
    }
    private class TagRichAction extends TagAction
    {
        public void start(String localName, Attributes attributes)
                throws SAXException
        {
        }

        public void end(String localName) throws SAXException
        {
        }
    }
    
    private class TagRAngAxAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            axisInformation.rAngAx = convertXMLSchemaBooleanToBoolean(attributes.getValue("val"));
            // The flag is set even when val is absent, so the converted value is always applied.
            axisInformation.isRAngAx = true;
        }
    }
    
    private class TagRadarStyleAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            String val = attributes.getValue("val");
            if (val == null)
                val = "standard";

            ChartGroupDoc chartGroupInfo = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
            
            // A filled radar replaces the RadarRec set in TagRadarChartAction with an area type
            // and hides series lines.
            if (val.equals("filled"))
            {
                RadarAreaRec radarArea = new RadarAreaRec();
                radarArea.setAxisLabelExist(true);
                
                // set RadarAreaRec as the chartTypeRec of the last chartFormatDoc
                chartGroupInfo.getChartFormatItemAt(chartGroupInfo.getChartFormatList().size() - 1).setChartTypeRec(radarArea);
                axisInformation.chartLineVisible = false;
            }
            else if (val.equals("marker"))
            {
            	if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex)
            			.getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).
            					getChartFormatList().size() - 1).getChartGroupDataFormat().getDataMarkerFormat() == null)
            	{
            		chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).
						getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).
								getChartFormatList().size() - 1).getChartGroupDataFormat().setDataMarkerFormat(new MarkerFormatRec());
            	}
            }
            else if (val.equals("standard"))
            {
                MarkerFormatRec dataMarkerFormat = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1).getChartGroupDataFormat().getDataMarkerFormat();
                if(dataMarkerFormat == null)
                {
                    dataMarkerFormat = new MarkerFormatRec();
                    chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1).getChartGroupDataFormat().setDataMarkerFormat(dataMarkerFormat);
                }
                dataMarkerFormat.setMarkerAutoColor(false);
                dataMarkerFormat.setNotShowBackColor(true);
                dataMarkerFormat.setNotShowForeColor(true);
                dataMarkerFormat.setMarkerType((short)0); // No marker
                // Series read after this style get no marker format, because TagSerAction checks
                // this flag.
                axisInformation.chartMarkerVisible = false;
                chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1).getChartGroupDataFormat().setDataMarkerFormat(null);
            }
        }
    }

    private class TagRadarChartAction extends TagAction
    {
        public void end(String localName) throws SAXException
        {
            axisInformation.chartOrder += 1;
        }

        public void start(String localName, Attributes attributes) throws SAXException
        {
            // 9 is the radar type, matching setType below.
            axisInformation.setChartGroupFormatIndex((byte) 9, null);
            // Reset here because an earlier filled radar or marker-only scatter may have cleared
            // it; radarStyle may clear it again.
            axisInformation.chartLineVisible = true;
            
            ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
            
            chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
            
            RadarRec radar = new RadarRec();
            radar.setAxisLabelExist(true);
            
            chartFormatDoc.setChartTypeRec(radar);
            chartFormatDoc.setType((byte) 9);
            
            // Created before any child tag, so radarStyle and the series tags can read and update
            // the data format.
            chartFormatDoc.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
            // set line type and marker info for updating
            chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
            
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormatDoc);
        }
    }
}
