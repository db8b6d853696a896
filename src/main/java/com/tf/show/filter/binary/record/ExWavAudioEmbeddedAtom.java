package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The atom of an embedded wave sound: the id of its sound in the sound collection and its length.
 */
public class ExWavAudioEmbeddedAtom extends MAtom {

    public int soundID;

    public int soundLength;

    public ExWavAudioEmbeddedAtom(MHeader header) {
        super(header);
    }

    @Override
    public Object clone() {
        ExWavAudioEmbeddedAtom copy = new ExWavAudioEmbeddedAtom((MHeader) getHeader().clone());
        copy.soundID = soundID;
        copy.soundLength = soundLength;
        return copy;
    }
}
