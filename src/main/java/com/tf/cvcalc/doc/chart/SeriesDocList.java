/*
 * Sorts a chart's series docs into plain series, error bars and trendlines. It also keeps the data
 * labels and the data label texts, each keyed by series and category index, plus a separate list
 * of text docs. Data labels may wrap a text doc, and the lookups and adds for labels and texts
 * work on both lists together so that a series and category pair resolves to one text. Per-series
 * sub-lists are built by filtering a source list with a type code that selects how each element is
 * cast and tested.
 */
package com.tf.cvcalc.doc.chart;

import java.util.ArrayList;

public class SeriesDocList {
    
    private ArrayList seriesList;
    private ArrayList errorBarList;
    private ArrayList trendLineList;

    private ArrayList dataLabelTextList;
    private ArrayList dataLabelList;
    private ArrayList trendLineAddition;
    
    protected SeriesDocList() {
        this.seriesList = new ArrayList();
        this.errorBarList = new ArrayList();
        this.trendLineList = new ArrayList();
        this.dataLabelTextList = new ArrayList();
        this.dataLabelList = new ArrayList();
        this.trendLineAddition = new ArrayList();
    }
    
    /**
     * BelongsTheSeries에 속하면 doc를 리스트에 추가한다.
     * 
     * @param seriesIndex
     * @param source
     * @param target
     * @param index
     */
    private void addDocIfBelongsTheSeries(int seriesIndex, ArrayList source, ArrayList target, int index, byte type) {
        // The type code fixes the cast: 1 expects SeriesDoc elements, 2 DataLabelDoc elements and
        // 3 TextDoc elements. Code 0, or any code not listed, adds nothing.
        switch (type) {
        case 0: // do nothing
            break;
        case 1:
            SeriesDoc sdoc = (SeriesDoc) source.get(index);
            if (sdoc.isBelongingTheSeries(seriesIndex)) {
                target.add(sdoc);
            }
            break;
        case 2:
            DataLabelDoc dDoc = (DataLabelDoc) source.get(index);
            TextDoc textDoc = dDoc.getWrapTextDoc();
            // A data label without wrapped text is never added, whatever its series.
            if (textDoc != null && textDoc.isBelongingTheSeries(seriesIndex)) {
                target.add(dDoc);
            }
            break;
        case 3:
            TextDoc tDoc = (TextDoc) source.get(index);
            if (tDoc.isBelongingTheSeries(seriesIndex)) {
                target.add(tDoc);
            }
            break;
        }
    }
    
    /**
     * SeriesIndex에 해당하는 부분만을 추려서 새로운 리스트를 만들어서 반환한다.
     * 
     * @param source
     * @param seriesIndex
     * @return
     */
    private ArrayList getPartOfArrayList(ArrayList source, int seriesIndex, byte type) {
        // Returns a new list each time, so changes to it leave the source list untouched; it is
        // empty when nothing matches.
        ArrayList sub = new ArrayList();
        int len = source.size();
        
        for (int i = 0; i < len; i++) {
            addDocIfBelongsTheSeries(seriesIndex, source, sub, i, type);
        }
        
        return sub;
    }

    /**
     * Keeps at most one label for each series and category pair. A label that matches an existing
     * one replaces it at the same position, and otherwise the label is appended at the end.
     */
    protected final void addDataLabelDoc(DataLabelDoc dataLabelDoc) {
        DataLabelDoc oldDataLabelDoc = getDataLabelAt(dataLabelDoc.getSeriesIndex(), dataLabelDoc.getCategoryIndex());
        
        if (oldDataLabelDoc != null) {
            int index = this.dataLabelList.indexOf(oldDataLabelDoc);
            this.dataLabelList.set(index, dataLabelDoc);
        } else {
            this.dataLabelList.add(dataLabelDoc);
        }
    }
    
    /**
     * Both old values are looked up before anything changes. Because getDataLabelTextAt falls back
     * to wrapped text, oldTextDoc may belong to a data label rather than to dataLabelTextList, and
     * the identity check below tells these two cases apart.
     */
    protected final void addDataLabelTextDoc(TextDoc dataLabelTextDoc) {
        DataLabelDoc oldDataLabelDoc = getDataLabelAt(dataLabelTextDoc.getSeriesIndex(), dataLabelTextDoc.getCategoryIndex());
        TextDoc oldTextDoc = getDataLabelTextAt(dataLabelTextDoc.getSeriesIndex(), dataLabelTextDoc.getCategoryIndex());

        if (oldTextDoc != null) {
            if (oldDataLabelDoc != null &&
                oldDataLabelDoc.getWrapTextDoc() == oldTextDoc) {
                // The old text is wrapped by a data label: drop the label and keep the text separately.
                this.dataLabelList.remove(oldDataLabelDoc);
                this.dataLabelTextList.add(dataLabelTextDoc);
            } else {
                // Here the old text came from dataLabelTextList itself, so it is replaced in place
                // and the list order is kept.
                int index = this.dataLabelTextList.indexOf(oldTextDoc);
                this.dataLabelTextList.set(index, dataLabelTextDoc);
            }
        } else {
            this.dataLabelTextList.add(dataLabelTextDoc);
        }
    }
    
    /**
     * The order of checks matters: a doc that has both an error bar record and a trendline record
     * is filed only as an error bar. A doc with neither goes to the plain series list.
     */
    protected final void addSeries(SeriesDoc seriesElement) {
        if (seriesElement.isErrorBar()) {
            this.errorBarList.add(seriesElement);
        } else if (seriesElement.isTrendline()) {
            this.trendLineList.add(seriesElement);
        } else {
            this.seriesList.add(seriesElement);
        }
    }
    
    public void addTextDoc(TextDoc titleDoc) {
        this.trendLineAddition.add(titleDoc);
    }
    
    /**
     * Counts plain series, error bars and trendlines only; data labels and texts are not included.
     */
    protected int getAllCountsOfSeries() {
        return getSizeOfDataSeries() + getSizeOfErrorBarList() + getSizeOfTrendList();
    }
    
    protected final DataLabelDoc getDataLabelAt(int index) {
        return (DataLabelDoc) this.dataLabelList.get(index);
    }
    
    /**
     * Linear search that returns the first label matching both indices, or null.
     */
    protected final DataLabelDoc getDataLabelAt(int seriesIndex, int categoryIndex) {
        int len = getDataLabelList().size();
        
        for (int i = 0; i < len; i++) {
            DataLabelDoc dataLabelDoc = getDataLabelAt(i);
            
            if (dataLabelDoc.isBelongingTheSeriesAndCategory(seriesIndex, categoryIndex)) {
                return dataLabelDoc;
            }
        }
        
        return null;
    }
    
    protected ArrayList getDataLabelList() {
        return dataLabelList;
    }
    
    protected TextDoc getDataLabelTextAt(int index) {
        // Looks up by series only, passing -1 as the category.
        return getDataLabelTextAt(index, -1);
    }
    
    protected TextDoc getDataLabelTextAt(int seriesIndex, int categoryIndex) {
        // Any category below -1 is raised to -1, so -5 searches the same as -1, while 0 and above
        // pass through unchanged.
        int cIndex = (categoryIndex >= -1) ? categoryIndex : -1;
        int len = getDataLabelTextList().size();
        
        for (int i = 0; i < len; i++) {
            TextDoc oDoc = getDataLabelTextByOrder(i);

            if (oDoc.isBelongingTheSeriesAndCategory(seriesIndex, cIndex)) {
                return oDoc;
            }
        }
        
        // Fall back to the text wrapped by a matching data label.
        DataLabelDoc dDoc = getDataLabelAt(seriesIndex, cIndex);
        
        if (dDoc != null) {
            return dDoc.getWrapTextDoc();
        }
        
        return null;
    }
    
    protected final TextDoc getDataLabelTextByOrder(int index) {
        return (TextDoc) this.dataLabelTextList.get(index);
    }
    
    protected final ArrayList getDataLabelTextList() {
        return this.dataLabelTextList;
    }
    
    protected final SeriesDoc getErrorBarDoc(int index) {
        return (SeriesDoc) this.errorBarList.get(index);
    }
    
    protected ArrayList getErrorBarList() {
        return this.errorBarList;
    }
    
    protected final ArrayList getErrorBarListAt(int index) {
        return getPartOfArrayList(this.errorBarList, index, (byte) 1);
    }
    
    protected final SeriesDoc getSeriesAt(int index) {
        // An empty list gives null; with at least one series, an index out of range throws from
        // ArrayList.get.
        if (this.seriesList.size() == 0) {
            return null;
        }
        
        return (SeriesDoc) this.seriesList.get(index);
    }
    
    protected ArrayList getSeriesList() {
        return this.seriesList;
    }
    
    protected int getSizeOfDataSeries() {
        return this.seriesList.size();
    }

    protected int getSizeOfErrorBarList() {
        return this.errorBarList.size();
    }
    
    protected int getSizeOfTrendList() {
        return this.trendLineList.size();
    }
    
    /**
     * Returns the first text doc whose attached info has link variable 1 equal to type, or null
     * when none has.
     */
    public TextDoc getTextDoc(int type) {
        int len = this.trendLineAddition.size();
        
        for (int i = 0; i < len; i++) {
            TextDoc tDoc = (TextDoc) this.trendLineAddition.get(i);
            
            if (tDoc.getAttachedInfo().getLinkVariable1() == type) {
                return tDoc;
            }
        }
        
        return null;
    }
    
    protected TextDoc getTextDocByOrder(int index) {
        return (TextDoc) this.trendLineAddition.get(index);
    }
    
    public ArrayList getTextDocList() {
        return this.trendLineAddition;
    }

    protected final SeriesDoc getTrendLineDoc(int index) {
        return (SeriesDoc) this.trendLineList.get(index);
    }
    
    /**
     * Matching uses equals, not identity. Returns the position of the first equal trendline, or -1
     * when there is none.
     */
    protected int getTrendLineIndex(SeriesDoc doc) {
        int len = this.trendLineList.size();
        
        for (int i =0; i < len; i++) {
            SeriesDoc element = (SeriesDoc) this.trendLineList.get(i);
            if (doc.equals(element)) {
                return i;
            }
        }
        
        return -1;
    }
    
    protected ArrayList getTrendLineList() {
        return this.trendLineList;
    }
    
    /**
     * Filters trendlines with type code 1, keeping those whose parent record points at series
     * index plus one.
     */
    protected final ArrayList getTrendLineListAt(int index) {
        return getPartOfArrayList(this.trendLineList, index, (byte) 1);
    }
    
    /**
     * Removes only the first occurrence, and does nothing when the doc is absent.
     */
    protected void removeDataLabel(DataLabelDoc doc) {
        this.dataLabelList.remove(doc);
    }
    
    protected void removeDataLabelText(TextDoc doc) {
        this.dataLabelTextList.remove(doc);
    }    
}
