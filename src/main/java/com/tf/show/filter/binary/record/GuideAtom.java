/*
 * Atom record holding a type and a position; the default constructor builds its header with 8L,
 * and the header constructor forces length 8 through setLength.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class GuideAtom
    extends MAtom
{
    public int type;
    public int position;


    public GuideAtom() {
        super(new MHeader(0, 1019, 8L));
    }


    public GuideAtom(MHeader header) {
        super(header);
        setLength(8L);
    }
}
