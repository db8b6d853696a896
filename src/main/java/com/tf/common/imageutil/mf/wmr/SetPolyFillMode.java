/*
 * Reads one word holding the polygon fill mode and passes it unchanged to JDC's setPolyFillMode on
 * playback. No range check happens here.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class SetPolyFillMode implements MetaFileRecord {
    private int polyFillMode;

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {
        polyFillMode = stream.readWORD();
    }

    @Override
    public final void play(JDC jdc) {
        jdc.setPolyFillMode(polyFillMode);
    }
}
