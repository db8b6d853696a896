package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.DataLabelDoc;
import com.tf.cvcalc.doc.chart.DefaultTextDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.DataLabelOptionRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.doc.chart.rec.TextRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterRec;
import com.tf.cvcalc.doc.chart.util.ChartModelUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Tag handlers that apply chart settings read from DrawingML:
// data labels, data table borders and keys, bubble and marker options.
public class DrawingMLChartImporter extends XMLPartImporter {

    /**
     * Chart being filled by all tag handlers in this importer.
     */
    ChartDoc         chartDoc;
    /**
     * Parse state shared across handlers, such as the current chart group, the current data point
     * index and the pivot flag.
     */
    AxisInformation  axisInformation;

    private class TagShowLegendKeyAction extends TagAction {
        public void start(String localName, Attributes atts) throws SAXException {
            // <c:showLegendKey ...>
            boolean keyShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
            // This lookup runs before the pivot check, so it happens for pivot charts as well.
            DataLabelDoc dLabelDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex)
                                             .getChartFormatItemAt(0)
                                             .getDataLabelDoc();
            // Data label settings are not applied to pivot charts.
            if (axisInformation.isPivot) {
                return;
            }
            // <c:dLbl><c:showLegendKey/></c:dLbl>
            if (getParent().equals("dLbl")) {
                // Recorded so later handling can tell a point-level legend key setting apart from
                // a series-level one.
                axisInformation.isDLblShowLegendKey = keyShown;
                // The data series count minus one is the series most recently read, so these tags
                // must arrive after their series has been added. currentDataIdx picks the point
                // inside that series.
                ChartModelUtils.setSeriesDataLabelShowLegendKey(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                axisInformation.currentDataIdx, keyShown);
            // <c:dLbls><c:showLegendKey/></c:dLbls>
            } else if (getParent().equals("dLbls")) { // dLbls tag
                if (getAncestor().equals("ser")) { // series tag
                    axisInformation.isDLblsShowLegendKey = keyShown;
                    // Passes -1 instead of currentDataIdx, so the setting is not tied to any
                    // single point.
                    ChartModelUtils.setSeriesDataLabelShowLegendKey(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                    -1, keyShown);
                } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                    // Chart-wide labels are stored on the first format item of the current chart
                    // group, which is created here if the group has no DataLabelDoc yet.
                    if (dLabelDoc == null) {
                        dLabelDoc = new DataLabelDoc(chartDoc);
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex)
                                .getChartFormatItemAt(0)
                                .setDataLabelDoc(dLabelDoc);
                    }
                    if (dLabelDoc.getWrapDefaultTextDoc() == null) {
                        dLabelDoc.setWrapDefaultTextDoc(new DefaultTextDoc(chartDoc));
                        dLabelDoc.getWrapDefaultTextDoc().setTextDoc(new TextDoc(chartDoc));
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().setTextOption(new TextRec());
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().setDataLabelDoc(new DataLabelDoc(chartDoc));
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().getDataLabelDoc().setDataLabelOptionRec( new DataLabelOptionRec());
                    } else if (dLabelDoc.getWrapDefaultTextDoc().getTextDoc() == null) {
                        dLabelDoc.getWrapDefaultTextDoc().setTextDoc(new TextDoc(chartDoc));
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().setTextOption(new TextRec());
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().setDataLabelDoc(new DataLabelDoc(chartDoc));
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().getDataLabelDoc().setDataLabelOptionRec(new DataLabelOptionRec());
                    } else if (dLabelDoc.getWrapDefaultTextDoc().getTextDoc().getTextOption() == null) {
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().setTextOption(new TextRec());
                    }

                    dLabelDoc.getWrapDefaultTextDoc().getTextDoc().getTextOption().setKeyShown(keyShown);
                    ChartModelUtils.setVisibleEntireDataLabelLegendKey(chartDoc, true);
                }
            }
        }
    }

    private class TagShowHorzBorderAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <showHorzBorder ...> // (data table,value)
           boolean border = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
           // The chart must already have a data table, because this writes into its option record
           // directly.
           chartDoc.getDataTable().getDataTableOption().setHorizontalBorder(border);
        }
    }

    private class TagShowValAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <showVal ...> // (data label, value)
            if (axisInformation.isPivot) {
                return;
            }
            boolean valShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
            // <c:dLbl><c:showVal/></c:dLbl>
            if (getParent().equals("dLbl")) {
                // Applies to the single point at currentDataIdx in the latest series.
                ChartModelUtils.setSeriesDataLabelShowValue(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                            axisInformation.currentDataIdx, valShown);
            // <c:dLbls><c:showVal/></c:dLbls>
            } else if (getParent().equals("dLbls")) { // dLbls tag
                if (getAncestor().equals("ser")) { // series tag
                    ChartModelUtils.setSeriesDataLabelShowValue(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                -1, valShown);
                } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                    // Chart-level labels apply to the whole chart, not to one series.
                    ChartModelUtils.setVisibleEntireDataLabelValue(chartDoc, valShown);
                }
            }
        }
    }

    private class TagShowSerNameAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showSerName ...>
            if (axisInformation.isPivot) {
                return;
            }
            boolean serNameShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
            // <c:dLbl><c:showSerName/></c:dLbl>
            if (getParent().equals("dLbl")) {
                ChartModelUtils.setSeriesDataLabelShowSeriesName(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                 axisInformation.currentDataIdx, serNameShown);
            // <c:dLbls><c:showSerName/></c:dLbls>
            } else if (getParent().equals("dLbls")) { // dLbls tag
                if (getAncestor().equals("ser")) { // series tag
                    ChartModelUtils.setSeriesDataLabelShowSeriesName(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                     -1, serNameShown);
                } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                    // Chart-level setting, the same pattern as showVal.
                    ChartModelUtils.setVisibleEntireDataLabelSeriesName(chartDoc, serNameShown);
                }
            }
        }
    }

    private class TagShowPercentAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showPercent ...>
            if (axisInformation.isPivot) {
                return;
            }
            boolean percentShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));

            // <c:dLbl><c:showPercent/></c:dLbl>
            if (getParent().equals("dLbl")) {
                ChartModelUtils.setSeriesDataLabelShowPercent(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                              axisInformation.currentDataIdx, percentShown);
            // <c:dLbls><c:showPercent/></c:dLbls>
            } else if (getParent().equals("dLbls")) { // dLbls tag
                if (getAncestor().equals("ser")) { // series tag
                    ChartModelUtils.setSeriesDataLabelShowPercent(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                  -1, percentShown);
                 } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                    // Chart-level setting, the same pattern as showVal.
                    ChartModelUtils.setVisibleEntireDataLabelPercent(chartDoc, percentShown);
                }
            }
        }
    }

    private class TagShowNegBubblesAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
           boolean bubbles = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
           // The last format item of the current chart group must hold a ScatterRec, or the cast
           // throws ClassCastException.
           ChartGroupDoc doc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
           ((ScatterRec)doc.getChartFormatItemAt(doc.getChartFormatList().size()-1).getChartTypeRec())
                                                                                   .setNegativeBubblesShown(bubbles);
        }
    }

    private class TagShowOutlineAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showOutline ...> // (data table, value)
           boolean border = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
           // Needs an existing data table, as with the other data table flags.
           chartDoc.getDataTable().getDataTableOption().setBorderOutline(border);
        }
    }

    private class TagShowLeaderLinesAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showLeaderLines ...> is ignored.
        }
    }

    private class TagShowKeysAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showKeys ...> // (data table, value)
           boolean keys = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
           // Needs an existing data table, as with the other data table flags.
           chartDoc.getDataTable().getDataTableOption().setShowSeriesKey(keys);
        }
    }

    private class TagShowDLblsOverMaxAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showDLblsOverMax ...>
            if (axisInformation.isPivot) {
                return;
            }
        }
    }

    private class TagShowCatNameAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
             if (axisInformation.isPivot) {
                 return;
             }
             boolean catNameShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));

             // <c:dLbl><c:showCatName/></c:dLbl>
             if (getParent().equals("dLbl")) {
                 ChartModelUtils.setSeriesDataLabelShowCategoryName(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                    axisInformation.currentDataIdx, catNameShown);
             // <c:dLbls><c:showCatName/></c:dLbls>
             } else if (getParent().equals("dLbls")) { // dLbls tag
                 if (getAncestor().equals("ser")) { // series tag
                     ChartModelUtils.setSeriesDataLabelShowCategoryName(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                        -1, catNameShown);
                 } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                     // Chart-level setting, the same pattern as showVal.
                     ChartModelUtils.setVisibleEntireDataLabelCategoryName(chartDoc, catNameShown);
                 }
             }
        }
   }

    private class TagShowBubbleSizeAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showBubbleSize ...>
            if (axisInformation.isPivot) {
                return;
            }
            boolean bubbleSizeShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));

            // <c:dLbl><c:showBubbleSize/></c:dLbl>
            if (getParent().equals("dLbl")) {
                 ChartModelUtils.setSeriesDataLabelShowBubbleSize(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                  axisInformation.currentDataIdx, bubbleSizeShown);

             // <c:dLbls><c:showBubbleSize/></c:dLbls>
             } else if (getParent().equals("dLbls")) { // dLbls tag
                 if (getAncestor().equals("ser")) { // series tag
                     ChartModelUtils.setSeriesDataLabelShowBubbleSize(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                      -1, bubbleSizeShown);
                 } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                      // Chart-level setting, the same pattern as showVal.
                      ChartModelUtils.setVisibleEntireDataLabelBubbleSize(chartDoc, bubbleSizeShown);
                 }
             }
        }
    }

    private class TagSideWallAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:sideWall ...> is ignored.
        }
    }

    private class TagShowVertBorderAction extends TagAction {
        public void start(String localName, Attributes atts)
                throws SAXException {
           // <c:showVertBorder ...> // (data table,value)
           boolean border = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
           // Needs an existing data table, as with the other data table flags.
           chartDoc.getDataTable().getDataTableOption().setVerticalBorder(border);
        }
    }

    private class TagSizeAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:size ...>
            short absoSize = 100;
            try {
                // A missing or non-numeric val makes parseShort throw NumberFormatException, and
                // the size then stays at 100.
                int iTempSize = (int) Short.parseShort(atts.getValue("val"));
                // The size is scaled by 20, so val="5" gives 100.
                absoSize = (short) (iTempSize * 20);
            } catch(NumberFormatException nfe) {
            }

            SeriesDoc serDoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
            DataFormatDoc dataFormat = null;
            // Only series-level and point-level sizes are applied. Any other ancestor returns
            // before anything is changed.
            if (getAncestor().equals("ser")) {
                // <c:ser>
                dataFormat = (serDoc).getSeriesFormat();
                if (dataFormat == null) {
                    dataFormat = new DataFormatDoc(chartDoc);
                    serDoc.setSeriesFormat(dataFormat);
                }
            } else if (getAncestor().equals("dPt")) {
                // <c:dPt>
        		dataFormat = serDoc.getElementFormatItemAt(axisInformation.currentDataIdx);
                // No format exists yet for this point index, so one is created for it through
                // makeDataPointFormat.
                if (dataFormat == null) {
                    dataFormat = makeDataPointFormat(serDoc);
                }
            } else {
                return;
            }

            // A marker record is needed before its color, type and size can be set.
            if (dataFormat.getDataMarkerFormat() == null) {
                dataFormat.setDataMarkerFormat( new MarkerFormatRec() );
            }
            // Automatic markers are switched to a manual default color, with a type picked from
            // the series position. Markers that already have a manual color keep their own type.
            if (dataFormat.getDataMarkerFormat().isMarkerAutoColor()) {
                setMarkerFormatManualDefaultColor(dataFormat);

                // Marker type cycles with the series index
                switch ( ((chartDoc.getDataSeriesCount()-1) % 9) ) {
                    case 0:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 2 );
                        break;
                    case 1:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 1 );
                        break;
                    case 2:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 3 );
                        break;
                    case 3:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 4 );
                        break;
                    case 4:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 5 );
                        break;
                    case 5:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 8 );
                        break;
                    case 6:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 9 );
                        break;
                    case 7:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 6 );
                        break;
                    case 8:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 7 );
                        break;
                 }
            }
            // The size is set whether or not the marker was automatic.
            dataFormat.getDataMarkerFormat().setMarkerSize((short) (absoSize));
        }
    }

    private class TagSizeRepresentsAction extends TagAction {
        public void start(String localName, Attributes atts)
            throws SAXException {

    	   String value = atts.getValue("val");
    	   ChartGroupDoc doc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);

           // Anything other than "w", including a missing val, is treated as area (1).
           if( value != null && value.equals("w") ) {
                // <c:sizeRepresents val="w" /> // bubble size is the width
                ((ScatterRec)
                    doc.getChartFormatItemAt(doc.getChartFormatList().size()-1).getChartTypeRec()).setSize( (short) 2 );
            } else {
                // <c:sizeRepresents val="area" /> // bubble size is the area
                ((ScatterRec)
                    doc.getChartFormatItemAt(doc.getChartFormatList().size()-1).getChartTypeRec()).setSize( (short) 1 );
            }
        }
    }
}
