/*
 * Atom record carrying a single int index; clone copies the header and that index into a new
 * instance.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class ExObjRefAtom
    extends MAtom
{
    public int index;


    public ExObjRefAtom(MHeader header) {
        super(header);
    }


    @Override
    public Object clone() {
        ExObjRefAtom or = new ExObjRefAtom((MHeader) getHeader().clone());
        or.index = index;

        return or;
    }
}
