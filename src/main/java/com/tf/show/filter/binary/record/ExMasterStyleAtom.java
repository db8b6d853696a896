package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The extended bullet styles of a master, as the raw bytes of the atom (m_data).
 */
public class ExMasterStyleAtom extends MAtom {

    public ExMasterStyleAtom(MHeader header) {
        super(header);
    }
}
