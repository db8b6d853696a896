package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.AxisLineDoc;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartLineDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.DropBarDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;

/**
 * Imports a DrawingML chart part into a ChartDoc, creating the chart records that the parsed
 * elements refer to as they are needed.
 */
public class DrawingMLChartImporter extends XMLPartImporter {

    /**
     * Parse position shared across tag actions: the current chart group, chart order and data
     * point index are read from here.
     */
    AxisInformation axisInformation;
    ChartDoc chartDoc;
    /**
     * Cleared whenever shape properties turn up under an element that has no line format target,
     * so no line settings are applied for it.
     */
    protected boolean hasLineFormatInformation;

    /**
     * Handles shape properties (spPr) and routes their line settings to the chart element named by
     * the enclosing tag.
     */
    private class TagSpPrAction extends XMLPartImporter.TagAction
    {
        /*
         * Finds (or creates) the line format of the chart element that owns the
         * current shape properties and applies the parsed line settings to it.
         */
        private void processLineFormatInformation()
        {
            LineFormatRec lrec = null;

            // Series, trend lines and error bars are always addressed as the last entry of their
            // list, so the element being parsed must already have been added; with an empty list
            // the index is -1.
            if( getParent().equals("ser") )
            {
                SeriesDoc sdoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
                // Each level is created on demand so that repeated spPr tags for the same element
                // refine one record instead of replacing it.
                if( sdoc.getSeriesFormat()==null )
                {
                    sdoc.setSeriesFormat( new DataFormatDoc(chartDoc) );
                }
                if( sdoc.getSeriesFormat().getDataLineFormat()==null )
                {
                    sdoc.getSeriesFormat().setDataLineFormat( new LineFormatRec() );
                }
                lrec = sdoc.getSeriesFormat().getDataLineFormat();
            }
            else if ( getParent().equals("trendline") )
            {
                SeriesDoc sdoc = chartDoc.getTrendLineDoc( chartDoc.getTrendLineList().size() - 1 );
                if( sdoc.getSeriesFormat()==null )
                {
                    sdoc.setSeriesFormat( new DataFormatDoc(chartDoc) );
                }
                if( sdoc.getSeriesFormat().getDataLineFormat()==null )
                {
                    sdoc.getSeriesFormat().setDataLineFormat( new LineFormatRec() );
                }
                lrec = sdoc.getSeriesFormat().getDataLineFormat();
            }
            else if ( getParent().equals("errBars") )
            {
                SeriesDoc sdoc = chartDoc.getErrorBarDoc( chartDoc.getErrorBarList().size() - 1 );
                if( sdoc.getSeriesFormat()==null )
                {
                    sdoc.setSeriesFormat( new DataFormatDoc(chartDoc) );
                }
                if( sdoc.getSeriesFormat().getDataLineFormat()==null )
                {
                    sdoc.getSeriesFormat().setDataLineFormat( new LineFormatRec() );
                }
                lrec = sdoc.getSeriesFormat().getDataLineFormat();

                // When the error bar before the last one belongs to the same series, it receives
                // the same line settings too. For example, with error bars for series 2, 2 in the
                // list, both entries get them; with 1, 2 only the last one does.
                if( chartDoc.getErrorBarList().size() > 1 ) {

                	if( chartDoc.getErrorBarDoc( chartDoc.getErrorBarList().size() - 2).getSeriesNumber() == sdoc.getSeriesNumber()){
                		SeriesDoc sdoc2 = chartDoc.getErrorBarDoc( chartDoc.getErrorBarList().size() - 2 );

                		if( sdoc2.getSeriesFormat()==null )
                		{
                			sdoc2.setSeriesFormat( new DataFormatDoc(chartDoc) );
                		}
                		if( sdoc2.getSeriesFormat().getDataLineFormat()==null )
                		{
                			sdoc2.getSeriesFormat().setDataLineFormat( new LineFormatRec() );
                		}
                		setupLineFormatValue(sdoc2.getSeriesFormat().getDataLineFormat());
                	}

                }
            }
            else if( getParent().equals("dPt") )
            {
                SeriesDoc sdoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
                // The point is chosen by currentDataIdx, which must already hold the index of the
                // dPt being parsed.
                DataFormatDoc ddoc = sdoc.getElementFormatItemAt( axisInformation.currentDataIdx );
                if( ddoc == null )
                {
                    ddoc = makeDataPointFormat(sdoc);
                }
                if( ddoc.getDataLineFormat()==null )
                {
                    ddoc.setDataLineFormat( new LineFormatRec() );
                }
                lrec = ddoc.getDataLineFormat();
            }
            else if( getParent().equals("chartSpace") )
            {
                // Shape properties directly under chartSpace format the frame of the whole chart.
                lrec = chartDoc.getChartPreface().getChartFrame().getFrameLineFormat();

                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    chartDoc.getChartPreface().getChartFrame().setFrameLineFormat(lrec);
                }
            }
            else if( getParent().equals("plotArea") )
            {
                // The plot area frame always comes from chart group 0, whatever the current chart
                // group is.
                lrec = chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameLineFormat();

                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFrameLineFormat(lrec);
                }
            }
            else if( getParent().equals("legend") )
            {
                LegendDoc ldoc = chartDoc.getLegendDoc();
                if( ldoc.getFrame().getFrameLineFormat() == null )
                {
                    ldoc.getFrame().setFrameLineFormat( new LineFormatRec() );
                }
                lrec = ldoc.getFrame().getFrameLineFormat();
            }
            else if ( getParent().equals("floor") )
            {
                // The floor is stored as the 3D line of the value axis in chart group 0.
                if( chartDoc.getChartGroupAt(0).getValueAxis().get3DLine() == null )
                {
                    chartDoc.getChartGroupAt(0).getValueAxis().set3DLine( new AxisLineDoc((short)3) );
                }
                lrec = chartDoc.getChartGroupAt(0).getValueAxis().get3DLine().getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    chartDoc.getChartGroupAt(0).getValueAxis().get3DLine().setLineFormat(lrec);
                }
            }
            else if (getParent().equals("backWall") ||
                     getParent().equals("sideWall") )
            {
                // Back wall and side wall share the category axis's 3D line, so both write into
                // the same line record.
                if( chartDoc.getChartGroupAt(0).getCategoryAxis().get3DLine() == null )
                {
                    chartDoc.getChartGroupAt(0).getCategoryAxis().set3DLine( new AxisLineDoc((short)3) );
                }
                lrec = chartDoc.getChartGroupAt(0).getCategoryAxis().get3DLine().getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    chartDoc.getChartGroupAt(0).getCategoryAxis().get3DLine().setLineFormat(lrec);
                }
            }
            else if( getParent().equals("title") )
            {
                // A title directly under chart is the chart title; any other title is an axis
                // title chosen by the axis element that encloses it.
                if( getAncestor().equals("chart") )
                {
                    lrec = chartDoc.getChartTitle().getTextFrame().getFrameLineFormat();

                    if( lrec == null )
                    {
                        lrec = new LineFormatRec();

                        chartDoc.getChartTitle().getTextFrame().setFrameLineFormat(lrec);
                    }
                }
                else
                {
                    TextDoc tdoc = null;
                    // Category and date axes share the category axis title of the current chart
                    // group.
                    if( getAncestor().equals("catAx") || getAncestor().equals("dateAx") )
                    {
                        tdoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxisTitle();
                        if( tdoc == null )
                        {
                            tdoc = new TextDoc(chartDoc);
                            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxisTitle(tdoc);
                        }
                    }
                    else if( getAncestor().equals("valAx") )
                    {
                        tdoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle();
                        if( tdoc == null )
                        {
                            tdoc = new TextDoc(chartDoc);
                            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxisTitle(tdoc);
                        }
                    }
                    else if( getAncestor().equals("serAx") )
                    {
                        tdoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxisTitle();
                        if( tdoc == null )
                        {
                            tdoc = new TextDoc(chartDoc);
                            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setSeriesAxisTitle(tdoc);
                        }
                    }
                    else
                    {
                        // A title under any other ancestor has no line target, so nothing is
                        // applied.
                        hasLineFormatInformation = false;
                        return;
                    }
                    // An axis title created just above has no frame yet, so one is added before
                    // its line format is read.
                    if( tdoc.getTextFrame() == null )
                    {
                        tdoc.setTextFrame( new FrameDoc(chartDoc) );
                    }

                    FrameDoc fdoc = tdoc.getTextFrame();

                    lrec = fdoc.getFrameLineFormat();
                    if( lrec == null )
                    {
                        lrec = new LineFormatRec();

                        fdoc.setFrameLineFormat(lrec);
                    }
               }
            }
            else if( getParent().equals("catAx") ||
                     getParent().equals("valAx") ||
                     getParent().equals("serAx") ||
                     getParent().equals("dateAx") )
            {
                AxisLineDoc axisLineDoc = null;
                // catAx and dateAx both map to the category axis of the current chart group.
                if( getParent().equals("catAx") || getParent().equals("dateAx") )
                {
                    axisLineDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisLine();
                }
                else if( getParent().equals("valAx") )
                {
                    axisLineDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getAxisLine();
                }
                else if( getParent().equals("serAx") )
                {
                    axisLineDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis().getAxisLine();
                }
                else
                {
                    hasLineFormatInformation = false;
                    return;
                }

                // When a new axis line is created it is attached to the same axis it was looked up
                // on.
                if( axisLineDoc == null )
                {
                    axisLineDoc = new AxisLineDoc((short)0);

                    if( getParent().equals("catAx") || getParent().equals("dateAx") )
                    {
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().setAxisLine(axisLineDoc);
                    }
                    else if( getParent().equals("valAx") )
                    {
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().setAxisLine(axisLineDoc);
                    }
                    else if( getParent().equals("serAx") )
                    {
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis().setAxisLine(axisLineDoc);
                    }
                }

                if( axisLineDoc.getLineFormat() == null )
                {
                    axisLineDoc.setLineFormat( new LineFormatRec() );
                }

                lrec = axisLineDoc.getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    axisLineDoc.setLineFormat(lrec);
                }
            }
            else if( getParent().equals( "majorGridlines" ) )
            {
                AxisDoc adoc = null;
                // Gridlines are placed by the enclosing axis; any other ancestor, dateAx included,
                // clears the flag and applies nothing.
                if( getAncestor().equals("catAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
                }
                else if( getAncestor().equals("valAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
                }
                else if( getAncestor().equals("serAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
                }
                else
                {
                    hasLineFormatInformation = false;
                    return;
                }

                // The major line is created on first use so later gridline settings have a place
                // to go.
                if( adoc.getMajorLine() == null )
                {
                    adoc.setMajorLine( new AxisLineDoc( (short)1 ) );
                }

                if( adoc.getMajorLine().getLineFormat() == null )
                {
                    lrec = new LineFormatRec();
                }
                else
                {
                    lrec = adoc.getMajorLine().getLineFormat();
                }
            }
            else if( getParent().equals( "minorGridlines" ) )
            {
                AxisDoc adoc = null;
                if( getAncestor().equals("catAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
                }
                else if( getAncestor().equals("valAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
                }
                else if( getAncestor().equals("serAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
                }
                else
                {
                    hasLineFormatInformation = false;
                    return;
                }

                // The minor line is created on first use in the same way as the major line.
                if( adoc.getMinorLine() == null )
                {
                    adoc.setMinorLine( new AxisLineDoc( (short)2 ) );
                }

                if( adoc.getMinorLine().getLineFormat() == null )
                {
                    lrec = new LineFormatRec();
                }
                else
                {
                    lrec = adoc.getMinorLine().getLineFormat();
                }
            }
            else if( getParent().equals("dLbls") ||
                     getParent().equals("dLbl") )
            {
                // -1 addresses the labels of the whole series, otherwise a single point
                short datalabelIndex = -1;
                if( getParent().equals("dLbl") )
                {
                    datalabelIndex = axisInformation.currentDataIdx;
                }

                // Looks up an existing label text first so that repeated formatting goes into one
                // record.
                TextDoc tdoc = chartDoc.getDataLabelTextAt( chartDoc.getDataSeriesCount()-1,
                		datalabelIndex );
                if( tdoc == null )
                {
                    // The series index is narrowed to short, so the number of series has to fit
                    // that range.
                    tdoc = makeDataLabelTextDoc(
                    		(short) 4, (short) ( chartDoc.getDataSeriesCount()-1 ), datalabelIndex );
                }

                // The label text is expected to carry a frame, since its frame line format is read
                // without a check.
                lrec = tdoc.getTextFrame().getFrameLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    tdoc.getTextFrame().setFrameLineFormat(lrec);
                }
            }
            else if( getParent().equals("hiLowLines") )
            {
                // High-low lines, series lines and drop lines come from the chart format selected
                // by chartOrder; that ChartLineDoc must already exist, since it is used without a
                // null check.
                ChartLineDoc cdoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getHighLowLine();

                lrec = cdoc.getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    cdoc.setLineFormat(lrec);
                }
            }
            else if( getParent().equals("serLines") )
            {
                ChartLineDoc cdoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getSeriesLine();

                lrec = cdoc.getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    cdoc.setLineFormat(lrec);
                }
            }
            else if( getParent().equals("dropLines") )
            {
                ChartLineDoc cdoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getDropLine();

                lrec = cdoc.getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    cdoc.setLineFormat(lrec);
                }
            }
            else if( getParent().equals("upBars") ||
                     getParent().equals("downBars") )
            {
                DropBarDoc ddoc = null;

                // Up and down bars each have their own line format in the same chart format.
                if( getParent().equals("upBars") )
                {
                    ddoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getUpDropBar();
                }
                else
                {
                    ddoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getDownDropBar();
                }

                lrec = ddoc.getDropBarLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    ddoc.setDropBarLineFormat(lrec);
                }
            }
            else if( getParent().equals("dTable") )
            {
                // The data table uses the frame of its legend; no line record is created here.
                lrec = chartDoc.getDataTable().getDataTableLegend().getFrame().getFrameLineFormat();
            }
            else
            {
                // Any parent without a line format target clears the flag and returns before
                // anything is applied.
                hasLineFormatInformation = false;
                return;
            }

            // Every branch that reaches this point has chosen the line record that should take the
            // parsed settings.
            setupLineFormatValue( lrec );
        }
    }
}
