package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The character runs of a master text, as the raw bytes of the atom (m_data).
 */
public class BaseTextPropAtom extends MAtom {

    public BaseTextPropAtom(MHeader header) {
        super(header);
    }
}
