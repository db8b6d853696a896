/*
 * Describes one chart series: its series record, the link records for title, categories, values
 * and bubble sizes, and optional series-wide formatting. Per-point formats and legend exceptions
 * are kept in lists and are found by a linear search on point index. The optional error bar and
 * trendline records decide whether SeriesDocList files this doc as a plain series, an error bar or
 * a trendline. The clone methods copy every part, so a copy can be attached to a different chart.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.AIRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxErrBarRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxTrendRec;
import com.tf.cvcalc.doc.chart.rec.SerParentRec;
import com.tf.cvcalc.doc.chart.rec.SerToCrtRec;
import com.tf.cvcalc.doc.chart.rec.SeriesRec;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRec;

import java.util.ArrayList;

public class SeriesDoc extends NodeDoc {
    
    private SeriesRec seriesRec;
    private AIRec seriesTitleAIRec;
    private SeriesTextRec legendText;
    private AIRec seriesCategoryAIRec;
    private AIRec seriesValueAIRec;
    private AIRec bubbleSizeAIRec;
    private DataFormatDoc seriesFormat;
    private ArrayList dataFormatList;
    private SerToCrtRec chartGroupIndex;
    /**
     * Stays null until set; isBelongingTheSeries reads it without a null check, so it must be set
     * before that call.
     */
    private SerParentRec seriesErrBarTrendIndex; 
    private SerAuxErrBarRec errorBarFormat;
    private SerAuxTrendRec trendlineFormat;
    private ArrayList legendExceptionList;

    /**
     * Creates the series record, the four link records (each with its own link id) and the chart
     * group record. The legend text, series format, parent record and error bar and trendline
     * records start as null.
     */
    public SeriesDoc(ChartDoc root) {
        super(root);
        
        this.seriesRec = new SeriesRec();
        this.seriesTitleAIRec = new AIRec(AIRec.AI_LINKID_SERIESTITLE);
        this.seriesCategoryAIRec = new AIRec(AIRec.AI_LINKID_SERIESCATEGORY);
        this.seriesValueAIRec = new AIRec(AIRec.AI_LINKID_SERIESVALUES);
        this.bubbleSizeAIRec = new AIRec(AIRec.AI_LINKID_BUBBLE);
        this.dataFormatList = new ArrayList();
        this.chartGroupIndex = new SerToCrtRec();
        this.legendExceptionList = new ArrayList();
    }

    public final void addElementFormat(DataFormatDoc dataFormatElement) {
        this.dataFormatList.add(dataFormatElement);
    }
    
    public final void addLegendException(LegendExceptionDoc excepElement) {
        this.legendExceptionList.add(excepElement);
    }
    
    /**
     * Each record is cloned, and the optional ones are cloned only when non-null. Both lists are
     * rebuilt one element at a time with clone(root), which keeps their order. A source with two
     * data formats and no legend exceptions gives a copy with two cloned formats and an empty
     * exception list.
     */
    public Object clone(ChartDoc root) {
        SeriesDoc seriesElement = new SeriesDoc(root);
        
        seriesElement.seriesRec = (SeriesRec) this.seriesRec.clone();
        seriesElement.seriesTitleAIRec = (AIRec) this.seriesTitleAIRec.clone();
        
        if (this.legendText != null) {
            seriesElement.legendText = (SeriesTextRec) this.legendText.clone();
        }
        
        seriesElement.seriesCategoryAIRec = (AIRec) this.seriesCategoryAIRec.clone();
        seriesElement.seriesValueAIRec = (AIRec) this.seriesValueAIRec.clone();
        seriesElement.bubbleSizeAIRec = (AIRec) this.bubbleSizeAIRec.clone();
        
        if (this.seriesFormat != null) {
            seriesElement.seriesFormat = (DataFormatDoc) this.seriesFormat.clone(root);
        }
        
        for (int i = 0; i < this.dataFormatList.size(); i++) {
            DataFormatDoc obj = (DataFormatDoc) this.dataFormatList.get(i); 
            seriesElement.addElementFormat((DataFormatDoc) obj.clone(root));
        }
        
        seriesElement.chartGroupIndex = (SerToCrtRec) this.chartGroupIndex.clone();
        
        if (this.seriesErrBarTrendIndex != null) {
            seriesElement.seriesErrBarTrendIndex = (SerParentRec) this.seriesErrBarTrendIndex.clone();
        }
        
        if (this.errorBarFormat != null) {
            seriesElement.errorBarFormat = (SerAuxErrBarRec) this.errorBarFormat.clone();
        }
        
        if (this.trendlineFormat != null) {
            seriesElement.trendlineFormat = (SerAuxTrendRec) this.trendlineFormat.clone();
        }
        
        for (int i = 0; i < this.legendExceptionList.size(); i++) {
            LegendExceptionDoc obj = (LegendExceptionDoc) this.legendExceptionList.get(i);
            seriesElement.legendExceptionList.add(obj.clone(root));
        }
        
        return seriesElement;
    }
    
    public final AIRec getBubbleSizeAIRec() {
        return this.bubbleSizeAIRec;
    }
    
    public short getChartFormatIndex() {
        return getSerToCrtRec().getChartGroupIndex();
    }

    /**
     * Returns the live list, so changes a caller makes to it change this series.
     */
    public final ArrayList getDataFormatList() {
        return this.dataFormatList;
    }
    
    /**
     * Returns the first format whose isDataFormatForPoint(index) is true, scanning in insertion
     * order, or null when none matches. When two formats claim the same point, the earlier one
     * added wins.
     */
    public final DataFormatDoc getElementFormatItemAt(int index) {
        int formatLen = getDataFormatList().size();
        
        for (int i = 0; i < formatLen; i++) {
            DataFormatDoc dataFormatElement = (DataFormatDoc) this.dataFormatList.get(i);
            
            if (dataFormatElement.isDataFormatForPoint(index)) {
                return dataFormatElement;
            }
        }
        return null;
    }
    
    public final SerAuxErrBarRec getErrorBarFormat() {
        return this.errorBarFormat;
    }
    
    /**
     * Same first-match search as getElementFormatItemAt, done over the legend exceptions, which
     * match on their legend entry index. Returns null when the list is empty or nothing matches.
     */
    public final LegendExceptionDoc getLegendExceptionAtPoint(int index) {
        int xnCount = getLegendExceptionCount();
        
        for (int i = 0; i < xnCount; i++) {
            LegendExceptionDoc doc = (LegendExceptionDoc) this.legendExceptionList.get(i);
            if (doc.isDataFormatForPoint(index)) {
                return doc;
            }
        }
        
        return null;
    }
    
    public final int getLegendExceptionCount() {
        return this.legendExceptionList.size();
    }
    
    public final ArrayList getLegendExceptionList() {
        return this.legendExceptionList;
    }
    
    public final SeriesTextRec getLegendText() {
        return this.legendText;
    }
    
    public final SerToCrtRec getSerToCrtRec() {
        return this.chartGroupIndex;
    }
    
    public final AIRec getSeriesCategoryAIRec() {
        return this.seriesCategoryAIRec;
    }
    
    public final SerParentRec getSeriesErrBarTrendIndex() {
        return this.seriesErrBarTrendIndex;
    }
    
    public final DataFormatDoc getSeriesFormat() {
        return this.seriesFormat;
    }

    /**
     * Reads the number from the series format, so setSeriesFormat must have been called first.
     */
    public int getSeriesNumber() {
        return getSeriesFormat().getSeriesNumber();
    }
    
    public final SeriesRec getSeriesRec() {
        return this.seriesRec;
    }
    
    public final AIRec getSeriesTitleAIRec() {
        return this.seriesTitleAIRec;
    }
    
    public final AIRec getSeriesValueAIRec() {
        return this.seriesValueAIRec;
    }
    
    public final SerAuxTrendRec getTrendlineFormat() {
        return this.trendlineFormat;
    }

    public short getValueCount() {
        return getSeriesRec().getValueCount();
    }

    /**
     * Without a trendline record there is no equation, so the result is false.
     */
    public boolean hasEquation() {
        boolean rst = false;
        
        if (this.trendlineFormat != null) {
            rst = this.trendlineFormat.isEquationShow();
        }

        return rst;
    }

    /**
     * The parent record's series index is compared with seriesIndex plus one, so passing 0 matches
     * a stored index of 1 and passing 2 matches a stored 3.
     */
    public boolean isBelongingTheSeries(int seriesIndex) {
        return (getSeriesErrBarTrendIndex().getSeriesIndex() == seriesIndex + 1);
    }
    
    /**
     * Presence of the error bar record alone decides this, and SeriesDocList.addSeries checks it
     * before isTrendline.
     */
    public boolean isErrorBar() {
        return (getErrorBarFormat() != null);
    }
    
    public boolean isTrendline() {
        return (getTrendlineFormat() != null);
    }
    
    public final void setBubbleSizeAIRec(AIRec bubbleSizeAIRec) {
        this.bubbleSizeAIRec = bubbleSizeAIRec;
    }
    
    public final void setChartGroupIndex(SerToCrtRec chartGroupIndex) {
        this.chartGroupIndex = chartGroupIndex;
    }
    
    public final void setErrorBarFormat(SerAuxErrBarRec errorbarFormat) {
        this.errorBarFormat = errorbarFormat;
    }
    
    public final void setLegendText(SeriesTextRec legendText) {
        this.legendText = legendText;
    }
    
    public final void setSeriesCategoryAIRec(AIRec seriesCategoryAIRec) {
        this.seriesCategoryAIRec = seriesCategoryAIRec;
    }
    
    public final void setSeriesErrBarTrendIndex(SerParentRec seriesErrBarTrendIndex) {
        this.seriesErrBarTrendIndex = seriesErrBarTrendIndex;
    }
    
    public final void setSeriesFormat(DataFormatDoc seriesFormat) {
        this.seriesFormat = seriesFormat;
    }
    
    public final void setSeriesTitleAIRec(AIRec seriesTitleAIRec) {
        this.seriesTitleAIRec = seriesTitleAIRec;
    }

    public final void setSeriesValueAIRec(AIRec seriesValueAIRec) {
        this.seriesValueAIRec = seriesValueAIRec;
    }

    public final void setTrendlineFormat(SerAuxTrendRec trendlineFormat) {
        this.trendlineFormat = trendlineFormat;
    }
}
