/*
 * Adds a trend-error index to the indexed series, both fixed at construction.
 */
package com.tf.cvcalc.doc.chart;

public class IndexedTrendErrorDoc extends IndexedDataSeriesDoc {
    private int trendErrorIndex;
    
    public IndexedTrendErrorDoc(ChartDoc chartDoc, int seriesIndex, int trendErrorIndex, SeriesDoc trendErrorSeriesDoc) {
        super(chartDoc, seriesIndex, trendErrorSeriesDoc);
        this.trendErrorIndex = trendErrorIndex;
    }
    
    /**
     * Overridden so the copy keeps its trend-error index; the inherited clone would return a plain
     * IndexedDataSeriesDoc without it.
     */
    public Object clone(ChartDoc doc) {
        return new IndexedTrendErrorDoc(doc, getSeriesIndex(), getTrendErrorIndex(), (SeriesDoc) getDataSeriesDoc().clone(doc));
    }

    public int getTrendErrorIndex() {
        return trendErrorIndex;
    }

}
