/*
 * Pairs a DefaultTextRec with the TextDoc it applies to, and reads the default font index and
 * auto-scaling flag from that TextDoc's font record.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.DefaultTextRec;

public class DefaultTextDoc extends NodeDoc {
    private DefaultTextRec textIdentifier;

    private TextDoc textDoc;

    public DefaultTextDoc(ChartDoc chartDoc) {
        this(chartDoc, new DefaultTextRec(), new TextDoc(chartDoc));
    }

    public DefaultTextDoc(ChartDoc chartDoc, DefaultTextRec textIdentifier, TextDoc textDoc) {
        super(chartDoc);
        this.textIdentifier = textIdentifier;
        this.textDoc = textDoc;
    }

    /**
     * Starts from the one-argument constructor, whose fresh records are then replaced by clones of
     * this node's, with the TextDoc cloned against the target chartDoc.
     */
    public Object clone(ChartDoc chartDoc) {
        DefaultTextDoc tempObj = new DefaultTextDoc(chartDoc);
        tempObj.textIdentifier = (DefaultTextRec) textIdentifier.clone();
        tempObj.textDoc = (TextDoc) textDoc.clone(chartDoc);
        return tempObj;
    }

    public short getDefaultFontIndex() {
        return textDoc.getFontxRec().getFontIndex();
    }

    public final TextDoc getTextDoc() {
        return textDoc;
    }

    public final DefaultTextRec getTextIdentifier() {
        return textIdentifier;
    }

    public boolean isFontAutoScaling() {
        return textDoc.getFontxRec().isFontAutoScaling();
    }

    public final void setTextDoc(TextDoc textDoc) {
        this.textDoc = textDoc;
    }
}
