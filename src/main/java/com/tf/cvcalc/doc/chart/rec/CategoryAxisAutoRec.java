/*
 * Carries a record id fixed at 0x856, a zero field, and four short fields that nothing here
 * interprets; they are only stored, read and copied.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * 
 * Its existence represent that the category axis is automatically perform category axis type selection
 */

public class CategoryAxisAutoRec extends Node {

    private short recordID;
    private short zeroField;
    private short field1;
    private short field2;
    private short field3;
    private short field4;

    /**
     * recordID and zeroField are set to constants here, while field1 to field4 start at 0.
     */
    public CategoryAxisAutoRec() {
        recordID = (short) 0x856;
        zeroField = (short) 0x000;
    }

    /**
     * Writes the constant id and zero field back instead of copying them, so values set through
     * setRecordID or setZeroField are not carried into the copy; only the four fields are copied.
     */
    public Object clone() {
        CategoryAxisAutoRec c = new CategoryAxisAutoRec();
        c.recordID = (short) 0x856;
        c.zeroField = (short) 0x000;
        c.field1 = field1;
        c.field2 = field2;
        c.field3 = field3;
        c.field4 = field4;

        return c;
    }

    public short getField1() {
        return field1;
    }

    public short getField2() {
        return field2;
    }

    public short getField3() {
        return field3;
    }

    public short getField4() {
        return field4;
    }

    public short getRecordID() {
        return recordID;
    }

    public short getZeroField() {
        return zeroField;
    }

    public void setField1(short field1) {
        this.field1 = field1;
    }

    public void setField2(short field2) {
        this.field2 = field2;
    }

    public void setField3(short field3) {
        this.field3 = field3;
    }

    public void setField4(short field4) {
        this.field4 = field4;
    }

    /**
     * Accepts any value; the constructor and clone are the only places that put 0x856 back.
     */
    public void setRecordID(short recordID) {
        this.recordID = recordID;
    }

    public void setZeroField(short zeroField) {
        this.zeroField = zeroField;
    }
}
