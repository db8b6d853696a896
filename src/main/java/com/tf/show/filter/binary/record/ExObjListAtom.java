package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The atom of the external object list: the largest object id in use.
 */
public class ExObjListAtom extends MAtom {

    public int ObjectID;

    public ExObjListAtom(MHeader header) {
        super(header);
    }

    @Override
    public Object clone() {
        ExObjListAtom copy = new ExObjListAtom((MHeader) getHeader().clone());
        copy.ObjectID = ObjectID;
        return copy;
    }
}
