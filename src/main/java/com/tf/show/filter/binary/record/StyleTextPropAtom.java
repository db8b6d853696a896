package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The paragraph and character runs of a text, as the raw bytes of the atom (m_data).
 */
public class StyleTextPropAtom extends MAtom {

    public StyleTextPropAtom(MHeader header) {
        super(header);
    }
}
