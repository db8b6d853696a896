/*
 * Reads the break count and then the break extra. On playback it passes them to JDC's
 * setTextJustification in the opposite order, extra first.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public class SetTextJustification implements MetaFileRecord {

    private int nBreakExtra;
    private int nBreakCount;

    @Override
    public void load(LittleEndianInputStream stream) throws IOException {

        // In the stream the count comes first; this order differs from the argument order used in
        // play.
        nBreakCount = stream.readWORD();
        nBreakExtra = stream.readWORD();

    }

    @Override
    public void play(JDC jdc) {
        jdc.setTextJustification(nBreakExtra, nBreakCount);

    }

}
