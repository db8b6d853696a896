package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The atom of the sound collection: the largest sound id in use.
 */
public class SoundCollAtom extends MAtom {

    public int refID;

    public SoundCollAtom(MHeader header) {
        super(header);
    }

    @Override
    public Object clone() {
        SoundCollAtom copy = new SoundCollAtom((MHeader) getHeader().clone());
        copy.refID = refID;
        return copy;
    }
}
