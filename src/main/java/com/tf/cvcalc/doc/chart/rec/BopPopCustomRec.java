package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * 
 * This record specifies the bar of pie or pie of pie categories to be placed in the second chart. This also specifies how
 * these categories will be subsumed into a single category. One pie slice exists for all the categories not explicitly
 * listed in the categories that are in the second chart. This pie slice cannot be deleted or moved. If all the categories
 * are listed as moving to the secondary chart, then the value in the first chart of the single category will be 0.
 */

public class BopPopCustomRec extends Node {

    //The number of entries in the pie slice array
    private short sliceCount;

    //The array of pie slice.
    //Each slice specifies MovabilityStatus which shows if the corresponding category is to be subsumed into other categories.
    private byte[] pieSlices;

    public BopPopCustomRec() {
    }

    /**
     * Stores the array by reference. The count and the array length are kept separately and never
     * checked against each other.
     */
    public BopPopCustomRec(short count, byte[] pieSlices) {
        sliceCount = count;
        this.pieSlices = pieSlices;
    }

    /**
     * Needs a non-null slice array. The array is copied, so the clone's slices change
     * independently of this record's.
     */
    public Object clone() {
        byte[] pie = new byte[pieSlices.length];
        System.arraycopy(pieSlices, 0, pie, 0, pieSlices.length);

        BopPopCustomRec c = new BopPopCustomRec(sliceCount, pie);

        return c;
    }

    public final byte[] getPieSliceArray() {
        return pieSlices;
    }

    public final short getPieSliceCount() {
        return sliceCount;
    }

    /**
     * The slice count is not updated here.
     */
    public final void setPieSliceArray(byte[] v) {
        pieSlices = v;
    }

    public final void setPieSliceCount(short v) {
        sliceCount = v;
    }
}
