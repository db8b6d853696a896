/*
 * Atom record whose public fields hold an object's type, subtype, ID, draw aspect and storage
 * reference, plus a linked ExOleObjStg that is set and read through the accessors.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class ExOleObjAtom
    extends MAtom
{
    public int type;
    public int subType;
    public int objID;
    public long drawAspect;
    public int unknown;
    public int objStgDataRef;
    public int isBlank;
    private ExOleObjStg _oleData;


    public ExOleObjAtom(MHeader header) {
        super(header);
    }


    public ExOleObjStg getOleData() {
        return _oleData;
    }


    public void setOleData(ExOleObjStg oleData) {
        _oleData = oleData;
    }
}
