package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * SERIES
 */
public class SeriesRec extends Node {

    /**
     * New records start with category type and bubble type 1, value type 0 and all counts 0.
     */
    private short categoryType = 0x1, valueType;
    private short categoryCount, valueCount;
    private short bubbleType = 0x1, bubbleCount;

    @Override
    public Object clone() {
        // Built from the no-arg constructor and then every field is overwritten, so a field added
        // to this class must also be copied here or the copy keeps its default.
        SeriesRec res = new SeriesRec();
        res.categoryType = categoryType;
        res.valueType = valueType;

        res.categoryCount = categoryCount;
        res.valueCount = valueCount;

        res.bubbleType = bubbleType;
        res.bubbleCount = bubbleCount;

        return res;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getBubbleCount() {
        return bubbleCount;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getBubbleType() {
        return bubbleType;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getCategoryCount() {
        return categoryCount;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getCategoryType() {
        return categoryType;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getValueCount() {
        return valueCount;
    }

    /**
     * Getter
     * 
     * @return short
     */
    public final short getValueType() {
        return valueType;
    }

    /**
     * Setter
     * 
     * @param count
     *            short
     */
    public final void setBubbleCount(short count) {
        bubbleCount = count;
    }

    /**
     * Setter
     * 
     * @param count
     *            short
     */
    public final void setCategoryCount(short count) {
        categoryCount = count;
    }

    /**
     * Setter
     * 
     * @param type
     *            short
     */
    public final void setCategoryType(short type) {
        categoryType = type;
    }

    /**
     * set value
     * 
     * @param cType
     *            short
     * @param cCount
     *            short
     * @param vType
     *            short
     * @param vCount
     *            short
     * @param bType
     *            short
     * @param bCount
     *            short
     */
    public final void setNewValue(short cType, short cCount, short vType, short vCount, short bType, short bCount) {
        // Replaces all six fields at once; this call cannot keep the current value of any one of
        // them.
        categoryType = cType;
        categoryCount = cCount;
        valueType = vType;
        valueCount = vCount;
        bubbleType = bType;
        bubbleCount = bCount;
    }

    /**
     * Setter
     * 
     * @param count
     *            short
     */
    public final void setValueCount(short count) {
        valueCount = count;
    }

    /**
     * Setter
     * 
     * @param type
     *            short
     */
    public final void setValueType(short type) {
        valueType = type;
    }
}
