/*
 * Describes one selected chart item as an item id plus group, chart format, axis, series and
 * category indices, each starting at -1. The constructor fills in only the id, so the four shared
 * constants carry their id and -1 for every index. The getters read the fields back, and toString
 * prints them one per line.
 */
package com.tf.cvcalc.doc.chart.util;

import com.tf.cvcalc.doc.chart.constant.IChartItem;

public class ChartItemSelection implements IChartItem {
    /**
     * The ids 2, 102, 4 and 6 are fixed here; an instance built with the same byte is a separate
     * object, so compare by getItemID rather than by reference.
     */
    public static final ChartItemSelection CHART     = new ChartItemSelection((byte) 2);
    public static final ChartItemSelection CONTEXT   = new ChartItemSelection((byte) 102);
    public static final ChartItemSelection LEGEND    = new ChartItemSelection((byte) 4);
    public static final ChartItemSelection DATATABLE = new ChartItemSelection((byte) 6);

    /**
     * -1 marks a value that has not been set; the constructor replaces only this field.
     */
    private byte itemID = -1;              // item id
    private short groupIndex = -1;         // chart group index
    private short chartFormatIndex = -1;   // chart format index
    private byte axisType = -1;            // axis type 
    private int seriesIndex = -1;          // series index
    private int categoryIndex = -1;        // category index
    @SuppressWarnings("unused")
    private byte barType = -1;             // bar type

    public ChartItemSelection(byte type) {
        itemID = type;
    }

    public byte getAxisType() {
        return axisType;
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public short getChartFormatIndex() {
        return chartFormatIndex;
    }

    public short getGroupIndex() {
        return groupIndex;
    }

    public byte getItemID() {
        return itemID;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    /**
     * Prints every field except the bar type, with each field after the id on its own line after a
     * "-- " prefix.
     */
    public String toString() {
        return new StringBuffer().append("Chart Item Selection id : " + getItemID()).append(
                             "\n-- group index : " + getGroupIndex()).append(
                                 "\n-- chart format index : " + getChartFormatIndex()).append(
                                     "\n-- axis type : " + getAxisType()).append(
                                         "\n-- series index : " + getSeriesIndex()).append(
                                             "\n-- category index : " + getCategoryIndex()).toString();
    }
}

/* vim: set et sw=4 ts=4: */
