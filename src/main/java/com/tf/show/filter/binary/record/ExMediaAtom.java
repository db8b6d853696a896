package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The atom of a linked or embedded media object: its object id and play flags (loop, rewind, narration).
 */
public class ExMediaAtom extends MAtom {

    public long exObjId;

    public int flags;

    public int unknown;

    public ExMediaAtom(MHeader header) {
        super(header);
    }

    @Override
    public Object clone() {
        ExMediaAtom copy = new ExMediaAtom((MHeader) getHeader().clone());
        copy.exObjId = exObjId;
        copy.flags = flags;
        copy.unknown = unknown;
        return copy;
    }
}
