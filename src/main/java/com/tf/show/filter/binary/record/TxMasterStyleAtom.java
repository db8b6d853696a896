package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The text styles of a master for one text type (the header instance), as the raw bytes of the atom (m_data).
 */
public class TxMasterStyleAtom extends MAtom {

    public TxMasterStyleAtom(MHeader header) {
        super(header);
    }
}
