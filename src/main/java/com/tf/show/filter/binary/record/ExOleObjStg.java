/*
 * Atom record holding an object ID and a storage reference, plus an id and a byte array that
 * setAttribute assigns together and getId and getOleData return as stored.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class ExOleObjStg
    extends MAtom
{
    public int objID;
    public int objStgDataRef;
    private int _id;
    private byte _data[];


    public ExOleObjStg(MHeader header) {
        super(header);
    }


    public int getId() {
        return _id;
    }


    public byte[] getOleData() {
        return _data;
    }


    public void setAttribute(int id, byte data[]) {
        _id = id;
        _data = data;
    }
}
