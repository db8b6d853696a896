/*
 * Reads two scaling ratios in y-then-x, denominator-then-numerator order. Play passes them to
 * JDC's scaleViewportExtents x first and numerator first, and toString prints them in read order.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class ScaleViewportExt implements MetaFileRecord {
    private int yDenom;
    private int yNum;
    private int xDenom;
    private int xNum;

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {

        // Reordering these reads would scale by the reciprocal or apply a ratio to the wrong axis.
        yDenom = stream.readWORD();
        yNum = stream.readWORD();
        xDenom = stream.readWORD();
        xNum = stream.readWORD();
    }

    @Override
    public final void play(JDC jdc) {
        jdc.scaleViewportExtents(xNum, xDenom, yNum, yDenom);
    }

    @Override
    public String toString() {
        return "[" + getClass().getName() + "]\t yDenom = " + yDenom + " yNum = " + yNum + " xDenom = " + xDenom + " xNum = " + xNum;
    }
}
