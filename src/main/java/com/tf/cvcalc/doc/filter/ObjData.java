/*
 * Holds a record type, a grbit flag word and a sub-record byte array. The only constructor sets
 * all three, and getters read them; the array is stored as passed, not copied.
 */
package com.tf.cvcalc.doc.filter;

public class ObjData {
    public short getType() {
        return type;
    }

    public short getGrbit() {
        return grbit;
    }

    public byte[] getSubRecord() {
        return subRecord;
    }

    short type = 0x001e;
    short grbit = (short)0x6011;

    byte[] subRecord;

    public ObjData(short type, short grbit, byte[] subRecord) {
        this.type = type;
        this.grbit = grbit;
        this.subRecord = subRecord;
    }
}
