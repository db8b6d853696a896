/*
 * Reads a rounded rectangle stored as corner height, corner width, bottom, right, top and left. It
 * plays it as an MFRectF built in left, top, right, bottom order, plus the two corner sizes.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.data.MFRectF;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class RoundRect implements MetaFileRecord {
    private int top;
    private int left;
    private int bottom;
    private int right;
    private int roundWidth;
    private int roundHeight;

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {

        // These reads must follow the record's field order; play then reorders the fields for the
        // rectangle.
        roundHeight = stream.readWORD();
        roundWidth = stream.readWORD();
        bottom = stream.readWORD();
        right = stream.readWORD();
        top = stream.readWORD();
        left = stream.readWORD();
    }

    @Override
    public final void play(JDC jdc) {
        jdc.roundRect(new MFRectF(left, top, right, bottom), roundWidth, roundHeight);
    }
}
