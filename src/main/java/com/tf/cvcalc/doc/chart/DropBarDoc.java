/*
 * Holds the formatting of a drop bar in a chart: a DropBarRec, a line format and an area format
 * created with the node, and an optional fill-effect format that is null until set. clone copies
 * all of them into a node for another ChartDoc.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.DropBarRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;

public class DropBarDoc extends NodeDoc {
    private DropBarRec m_dropBarOption;
    private LineFormatRec m_dropBarLineFormat;
    private AreaFormatRec m_dropBarAreaFormat;
    private FillEffectFormat m_dropBarFillEffectFormat;
    
    public DropBarDoc(ChartDoc chartDoc) {
        super(chartDoc);
        m_dropBarOption = new DropBarRec();
        // The line format is built with a zero argument, while the other two records use their
        // no-argument constructors.
        m_dropBarLineFormat = new LineFormatRec((short) 0);
        m_dropBarAreaFormat = new AreaFormatRec();
    }
    
    /**
     * The three records made by the constructor are always cloned; the fill effect is cloned only
     * when present, so an unset one stays null in the copy.
     */
    public Object clone( ChartDoc doc ){
        DropBarDoc clone = new DropBarDoc( doc );
        clone.m_dropBarOption = (DropBarRec)m_dropBarOption.clone();
        clone.m_dropBarLineFormat = (LineFormatRec)m_dropBarLineFormat.clone();
        clone.m_dropBarAreaFormat = (AreaFormatRec)m_dropBarAreaFormat.clone();
        
        if (m_dropBarFillEffectFormat != null) {
            clone.m_dropBarFillEffectFormat = (FillEffectFormat) m_dropBarFillEffectFormat.clone();
        }
        
        return clone;
    }
    
    public final AreaFormatRec getDropBarAreaFormat() {
        return m_dropBarAreaFormat;
    }
    
    public FillEffectFormat getDropBarFillEffectFormat() {
        return m_dropBarFillEffectFormat;
    }
    
    public final LineFormatRec getDropBarLineFormat() {
        return m_dropBarLineFormat;
    }
    
    public final DropBarRec getDropBarOption() {
        return m_dropBarOption;
    }
    
    public final void setDropBarAreaFormat(AreaFormatRec m_dropBarAreaFormat) {
        this.m_dropBarAreaFormat = m_dropBarAreaFormat;
    }
    
    public void setDropBarFillEffectFormat(FillEffectFormat m_fillEffectFormat) {
        this.m_dropBarFillEffectFormat = m_fillEffectFormat;
    }
    
    public final void setDropBarLineFormat(LineFormatRec m_dropBarLineFormat) {
        this.m_dropBarLineFormat = m_dropBarLineFormat;
    }
}
