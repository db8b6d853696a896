package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.DropBarDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;

/**
 * Reads chart parts of the package into chartDoc; axisInformation carries the group, point and
 * chart-format indexes that the tag handlers share while reading.
 */
public class DrawingMLChartImporter extends XMLPartImporter {
    
    ChartDoc chartDoc;
    
    AxisInformation axisInformation;
    
    /**
     * Handles shape properties by routing them to the chart element named by the enclosing tag.
     */
    private class TagSpPrAction extends TagAction {

        /**
         * Returns the area format of the chart element currently being read,
         * creating it where it is missing. When the flag is set, the element's
         * current fill is cleared. Returns null for unsupported elements.
         */
        private AreaFormatRec getAreaFormat(boolean keepFill) {
            AreaFormatRec area = null;
            // The parent tag alone decides the target. Only title also looks at the ancestor,
            // because the same title tag appears under the chart and under each axis.
            if (getParent().equals("ser")) {
                // Series-level formats always go to the last series added, so that series must
                // exist before its properties are read. With no series the index is -1.
                SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
                if (series.getSeriesFormat() == null) {
                    series.setSeriesFormat(new DataFormatDoc(chartDoc));
                }
                if (series.getSeriesFormat().getDataAreaFormat() == null) {
                    series.getSeriesFormat().setDataAreaFormat(new AreaFormatRec());
                }
                
                area = series.getSeriesFormat().getDataAreaFormat();
                if ( keepFill) {
                    series.getSeriesFormat().setDataFillFormat(null);
                }
            }
            else if (getParent().equals("dPt")) {
                SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
                // currentDataIdx must already hold the index of the point being read.
                DataFormatDoc pointFormat = series.getElementFormatItemAt(axisInformation.currentDataIdx);
                if (pointFormat == null) {
                    pointFormat = makeDataPointFormat(series);
                }
                if (pointFormat.getDataLineFormat() == null) {
                    pointFormat.setDataAreaFormat(new AreaFormatRec());
                }
                
                area = pointFormat.getDataAreaFormat();
                if ( keepFill) {
                    pointFormat.setDataFillFormat(null);
                }
            }
            else if (getParent().equals("chartSpace")) {
                area = chartDoc.getChartPreface().getChartFrame().getFrameAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    chartDoc.getChartPreface().getChartFrame().setFrameAreaFormat(area);
                }
                
                if ( keepFill) {
                    chartDoc.getChartPreface().getChartFrame().setFramePattern(null);
                }
            }
            else if (getParent().equals("plotArea")) {
                // Plot area, floor and walls always use chart group 0, whatever
                // currentChartGroupIndex is.
                area = chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFrameAreaFormat(area);
                }
                
                if ( keepFill) {
                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFramePattern(null);
                }
            }
            else if (getParent().equals("legend")) {
                LegendDoc legendDoc = chartDoc.getLegendDoc();
                if (legendDoc.getFrame().getFrameAreaFormat() == null) {
                    legendDoc.getFrame().setFrameAreaFormat(new AreaFormatRec());
                }
                
                area = legendDoc.getFrame().getFrameAreaFormat();
                
                if ( keepFill) {
                    legendDoc.getFrame().setFramePattern(null);
                }
            }
            else if (getParent().equals("floor")) {
                // The floor is stored in the value axis's 3D format.
                area = chartDoc.getChartGroupAt(0).getValueAxis().get3DAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    chartDoc.getChartGroupAt(0).getValueAxis().set3DAreaFormat(area);
                }
                
                if ( keepFill) {
                    chartDoc.getChartGroupAt(0).getValueAxis().set3DFillFormat(null);
                }
            }
            else if (getParent().equals("backWall") || getParent().equals("sideWall")) {
                // Back wall and side wall share the category axis's 3D record, so whichever is
                // read later writes into the same area format as the earlier one.
                area = chartDoc.getChartGroupAt(0).getCategoryAxis().get3DAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    chartDoc.getChartGroupAt(0).getCategoryAxis().set3DAreaFormat(area);
                }
                
                if ( keepFill) {
                    chartDoc.getChartGroupAt(0).getCategoryAxis().set3DFillFormat(null);
                }
            }
            else if (getParent().equals("title")) {
                // An ancestor other than the four handled here leaves area null.
                if(getAncestor().equals("chart")){
                    area = chartDoc.getChartTitle().getTextFrame().getFrameAreaFormat();
                    if (area == null) {
                        area = new AreaFormatRec();
                        chartDoc.getChartTitle().getTextFrame().setFrameAreaFormat(area);
                        chartDoc.getChartTitle().getTextFrame().setFramePattern(null);
                    }
                }else if (getAncestor().equals("catAx") || getAncestor().equals("dateAx")) {
                    // Axis titles use the group selected by currentChartGroupIndex, so a group at
                    // that index must already exist.
                    FrameDoc frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxisTitle().getTextFrame();
                    area = frame.getFrameAreaFormat();
                    if (area == null) {
                        area = new AreaFormatRec();
                        frame.setFrameAreaFormat(area);
                    }
                    if (keepFill) {
                        frame.setFramePattern(null);
                    }
                }else if (getAncestor().equals("valAx")) {
                    FrameDoc frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle().getTextFrame();
                    area = frame.getFrameAreaFormat();
                    if (area == null) {
                        area = new AreaFormatRec();
                        frame.setFrameAreaFormat(area);
                    }
                    if (keepFill) {
                        frame.setFramePattern(null);
                    }
                }else if (getAncestor().equals("serAx")) {
                    FrameDoc frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxisTitle().getTextFrame();
                    area = frame.getFrameAreaFormat();
                    if (area == null) {
                        area = new AreaFormatRec();
                        frame.setFrameAreaFormat(area);
                    }
                    if (keepFill) {
                        frame.setFramePattern(null);
                    }
                }
            }
            else if (getParent().equals("dLbls") || getParent().equals("dLbl")) {
                short nPointIndex = 0;
                // -1 addresses the label for the whole series, and any other value addresses one
                // point's label.
                if (getParent().equals("dLbls")) nPointIndex = -1;
                else nPointIndex = axisInformation.currentDataIdx;
                
                // The label is looked up on the last series, and a new one is made only when none
                // exists for that series and point.
                TextDoc label = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1, nPointIndex);
                if (label == null) {
                    label = makeDataLabelTextDoc((short) 4, (short) (chartDoc.getDataSeriesCount() - 1), nPointIndex);
                }
                
                area = label.getTextFrame().getFrameAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    label.getTextFrame().setFrameAreaFormat(area);
                }

                if ( keepFill) {
                    label.getTextFrame().setFramePattern(null);
                }
            }
            else if (getParent().equals("upBars") || getParent().equals("downBars")) {
                DropBarDoc dropBar;
                if (getParent().equals("upBars")) {
                    // chartOrder selects which chart format owns the up and down bars.
                    dropBar = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getUpDropBar();
                }
                else {
                    dropBar = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getDownDropBar();
                }
                
                area = dropBar.getDropBarAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    dropBar.setDropBarAreaFormat(area);
                }
                
                if ( keepFill) {
                    dropBar.setDropBarFillEffectFormat(null);
                }
            }
            // Null when the parent tag has no handled area format, so callers must check before
            // writing to it.
            return area;
        }
    }

}
