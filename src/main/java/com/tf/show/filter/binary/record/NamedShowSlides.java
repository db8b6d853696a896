package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The ids of the slides of a custom show, in order.
 */
public class NamedShowSlides extends MAtom {

    public Integer[] slideIDs;

    public NamedShowSlides(MHeader header) {
        super(header);
    }

    @Override
    public Object clone() {
        NamedShowSlides copy = new NamedShowSlides((MHeader) getHeader().clone());
        copy.slideIDs = slideIDs != null ? slideIDs.clone() : null;
        return copy;
    }
}
