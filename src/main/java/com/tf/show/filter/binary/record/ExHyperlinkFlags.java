package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The flags of a hyperlink: 1 for an ordinary link, 4 for a jump to a custom show.
 */
public class ExHyperlinkFlags extends MAtom {

    public long flags;

    public ExHyperlinkFlags(MHeader header) {
        super(header);
    }

    @Override
    public Object clone() {
        ExHyperlinkFlags copy = new ExHyperlinkFlags((MHeader) getHeader().clone());
        copy.flags = flags;
        return copy;
    }
}
