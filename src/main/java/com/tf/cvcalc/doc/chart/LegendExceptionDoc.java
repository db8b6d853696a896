/*
 * Pairs a legend exception record with optional text, and matches itself to a point by the
 * record's legend entry index.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.LegendXnRec;

public class LegendExceptionDoc extends NodeDoc {

    private LegendXnRec legendXnRecord;
    private TextDoc legendXnText;

    public LegendExceptionDoc(ChartDoc root) {
        super(root);
        this.legendXnRecord = new LegendXnRec();
    }
    
    /**
     * The record is always cloned; the text is cloned only when present, so a copy of a doc
     * without text also has none.
     */
    public Object clone(ChartDoc root) {
        LegendExceptionDoc doc = new LegendExceptionDoc(root);
        
        doc.legendXnRecord = (LegendXnRec) this.legendXnRecord.clone();
        
        if (this.legendXnText != null) {
            doc.legendXnText = (TextDoc) this.legendXnText.clone(root);
        }
        
        return doc;
    }

    public final LegendXnRec getLegendXnRecord() {
        return this.legendXnRecord;
    }

    public final TextDoc getLegendXnText() {
        return this.legendXnText;
    }

    /**
     * True when the stored legend entry index equals index; for example, a record holding 3
     * matches only point 3.
     */
    public boolean isDataFormatForPoint(int index) {
        return getLegendXnRecord().getLegendEntryIndex() == index;
    }
    
    public final void setLegendXnText(TextDoc legendXnText) {
        this.legendXnText = legendXnText;
    }
}
