/*
 * Collects the records that describe a chart data label: a DataLabelRec, an ordered list of
 * SecondBeginRecs, optional wrapper parent, begin and end records and a label option record, plus
 * a wrapped TextDoc and DefaultTextDoc. The series and category a label belongs to come from the
 * wrapped TextDoc, so getSeriesIndex, getCategoryIndex and isBelongingTheSeriesAndCategory depend
 * on setWrapTextDoc having been called. A GelFrameRec can be held in a separate temporary slot.
 * clone rebuilds the node for another ChartDoc.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.DataLabelOptionRec;
import com.tf.cvcalc.doc.chart.rec.DataLabelRec;
import com.tf.cvcalc.doc.chart.rec.GelFrameRec;
import com.tf.cvcalc.doc.chart.rec.SecondBeginRec;
import com.tf.cvcalc.doc.chart.rec.WrapperBeginRec;
import com.tf.cvcalc.doc.chart.rec.WrapperEndRec;
import com.tf.cvcalc.doc.chart.rec.WrapperParentRec;

import java.util.ArrayList;

public class DataLabelDoc extends NodeDoc {

    private DataLabelRec dataLabelRec;
    /**
     * Raw list holding SecondBeginRec entries in the order setSecondBeginRec added them;
     * getSecondBeginRec casts on read, so only SecondBeginRec objects may go in, including through
     * the list returned by getSecondBeginRecs.
     */
    private ArrayList secondBeginRecs;
    
    private WrapperParentRec wrapperParentRec;
    private WrapperBeginRec wrapperBeginRec;
    private DataLabelOptionRec dataLabelOptionRec;
    private WrapperEndRec wrapperEndRec;
    private TextDoc wrapTextDoc;
    private DefaultTextDoc wrapDefaultTextDoc;
    private GelFrameRec tempGelFrameRec;

    public DataLabelDoc(ChartDoc chartDoc) {
        super(chartDoc);
        secondBeginRecs = new ArrayList();
        dataLabelRec = new DataLabelRec();
    }

    /**
     * The copy's list starts empty from the constructor and each SecondBeginRec is cloned and
     * appended in the original order, so both nodes hold separate records at the same positions;
     * the wrapped text nodes are cloned against the target chartDoc.
     */
    public Object clone(ChartDoc chartDoc) {
        DataLabelDoc clone = new DataLabelDoc(chartDoc);

        if (dataLabelRec != null) {
            clone.dataLabelRec = (DataLabelRec) dataLabelRec.clone();
        }
        
        if (secondBeginRecs.size() > 0) {
            int size = secondBeginRecs.size();
            for (int i = 0; i < size; i++){
                clone.setSecondBeginRec((SecondBeginRec) getSecondBeginRec(i).clone()); 
            }
        }
        
        if (wrapperParentRec != null) {
            clone.wrapperParentRec = (WrapperParentRec) wrapperParentRec.clone();
        }
        
        if (wrapperBeginRec != null) {
            clone.wrapperBeginRec = (WrapperBeginRec) wrapperBeginRec.clone();
        }
        
        if (dataLabelOptionRec != null) {
            clone.dataLabelOptionRec = (DataLabelOptionRec) dataLabelOptionRec.clone();
        }
        
        if (wrapperEndRec != null) {
            clone.wrapperEndRec = (WrapperEndRec) wrapperEndRec.clone();
        }
        
        if (wrapTextDoc != null) {
            clone.wrapTextDoc = (TextDoc) wrapTextDoc.clone(chartDoc);
        }
        
        if (wrapDefaultTextDoc != null) {
            clone.wrapDefaultTextDoc = (DefaultTextDoc) wrapDefaultTextDoc.clone(chartDoc);
        }

        return clone;
    }
    
    /**
     * Requires a wrapped TextDoc; with none set this call fails on null, whereas
     * isBelongingTheSeriesAndCategory returns false.
     */
    public short getCategoryIndex() {
        return getWrapTextDoc().getCategoryIndex();
    }
    
    public DataLabelOptionRec getDataLabelOptionRec() {
        return dataLabelOptionRec;
    }

    public DataLabelRec getDataLabelRec() {
        return dataLabelRec;
    }
    
    public SecondBeginRec getSecondBeginRec(int index) {
        return (SecondBeginRec) secondBeginRecs.get(index);
    }
    
    public ArrayList getSecondBeginRecs() {
        return secondBeginRecs;
    }

    public short getSeriesIndex() {
        return getWrapTextDoc().getSeriesIndex();
    }

    public GelFrameRec getTempGelFrameRec() {
        return tempGelFrameRec;
    }

    public DefaultTextDoc getWrapDefaultTextDoc() {
        return wrapDefaultTextDoc;
    }

    public TextDoc getWrapTextDoc() {
        return wrapTextDoc;
    }

    public WrapperBeginRec getWrapperBeginRec() {
        return wrapperBeginRec;
    }

    public WrapperEndRec getWrapperEndRec() {
        return wrapperEndRec;
    }

    public WrapperParentRec getWrapperParentRec() {
        return wrapperParentRec;
    }
    
    /**
     * Checks for a wrapped TextDoc first, so a label without one belongs to no series or category.
     */
    public boolean isBelongingTheSeriesAndCategory(int seriesIndex, int categoryIndex) {
        return getWrapTextDoc() != null && getWrapTextDoc().isBelongingTheSeriesAndCategory(seriesIndex, categoryIndex);
    }

    public void setDataLabelOptionRec(DataLabelOptionRec dataLabelOptionRec) {
        this.dataLabelOptionRec = dataLabelOptionRec;
    }
    
    /**
     * Appends rather than replaces; adding the same record twice stores it twice.
     */
    public void setSecondBeginRec(SecondBeginRec rec) {
        secondBeginRecs.add(rec);
    }

    public void setTempGelFrameRec(GelFrameRec tempGelFrameRec) {
        this.tempGelFrameRec = tempGelFrameRec;
    }

    public void setWrapDefaultTextDoc(DefaultTextDoc wrapDefaultTextDoc) {
        this.wrapDefaultTextDoc = wrapDefaultTextDoc;
    }

    public void setWrapTextDoc(TextDoc wrapTextDoc) {
        this.wrapTextDoc = wrapTextDoc;
    }

    public void setWrapperBeginRec(WrapperBeginRec wrapperBeginRec) {
        this.wrapperBeginRec = wrapperBeginRec;
    }

    public void setWrapperEndRec(WrapperEndRec wrapperEndRec) {
        this.wrapperEndRec = wrapperEndRec;
    }

    public void setWrapperParentRec(WrapperParentRec wrapperParentRec) {
        this.wrapperParentRec = wrapperParentRec;
    }
}
