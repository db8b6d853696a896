/*
 * Reads one word holding the binary raster operation and passes it unchanged to JDC's setROP2 on
 * playback. No range check happens here.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class SetROP2 implements MetaFileRecord {

    private int rop2;

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {
        rop2 = stream.readWORD();
    }

    @Override
    public final void play(JDC jdc) {
        jdc.setROP2(rop2);
    }
}
