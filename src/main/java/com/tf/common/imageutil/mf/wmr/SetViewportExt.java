/*
 * Reads the y extent and then the x extent, and passes them x first to JDC's setViewportExt on
 * playback. toString prints both for debugging.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class SetViewportExt implements MetaFileRecord {
    private int yExt;
    private int xExt;

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {
        // The record stores y before x, so swapping these reads would exchange the axes.
        yExt = stream.readWORD();
        xExt = stream.readWORD();
    }

    @Override
    public final void play(JDC jdc) {
        jdc.setViewportExt(xExt, yExt);
    }

    @Override
    public String toString() {
        return "[" + getClass().getName() + "]\t yExt = " + yExt + " xExt = " + xExt;
    }
}
