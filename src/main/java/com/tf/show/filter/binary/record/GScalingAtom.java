/*
 * Atom record holding four int coordinates x1, x2, y1 and y2.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class GScalingAtom
    extends MAtom
{
    public int x1;
    public int x2;
    public int y1;
    public int y2;


    public GScalingAtom() {
        super(new MHeader(0, 10001, 16L));
    }


    public GScalingAtom(MHeader header) {
        super(header);
    }


    @Override
    public Object clone() {
        // The copy comes from the no-argument constructor, so it gets a fresh MHeader(0, 10001,
        // 16L) rather than a clone of this atom's header.
        GScalingAtom gs = new GScalingAtom();

        gs.x1 = x1;
        gs.y1 = y1;
        gs.x2 = x2;
        gs.y2 = y2;

        return gs;
    }
}
