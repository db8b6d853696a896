/*
 * Wraps a SeriesDoc together with its position in the chart's series order and forwards category
 * queries to it: getCategoryCount returns the series record's value count. clone deep-copies the
 * series against the target ChartDoc while keeping the same index.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.AIRec;

public class IndexedDataSeriesDoc extends NodeDoc {

    private SeriesDoc m_dataSeriesDoc;
    private int m_seriesIndex;

    public IndexedDataSeriesDoc(ChartDoc chartDoc, int seriesIndex, SeriesDoc dataSeries) {
        super(chartDoc);
        m_seriesIndex = seriesIndex;
        m_dataSeriesDoc = dataSeries;
    }
    
    public Object clone(ChartDoc doc) {
        return new IndexedDataSeriesDoc(doc, getSeriesIndex(), (SeriesDoc) getDataSeriesDoc().clone(doc));
    }

    public int getCategoryCount() {
        return getDataSeriesDoc().getSeriesRec().getValueCount();
    }
    
    public SeriesDoc getDataSeriesDoc() {
        return m_dataSeriesDoc;
    }
    
    public AIRec getSeriesCategoryAIRec(){
        return getDataSeriesDoc().getSeriesCategoryAIRec();
    }
    
    public int getSeriesIndex() {
        return m_seriesIndex;
    }

}
