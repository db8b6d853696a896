/*
 * Reads one word holding the stretch mode and passes it unchanged to JDC's setStretchBltMode on
 * playback. The class is not final, unlike most records here.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public class SetStretchBltMode implements MetaFileRecord {
    private int stretchBltMode;

    @Override
    public void load(LittleEndianInputStream stream) throws IOException {
        stretchBltMode = stream.readWORD();
    }

    @Override
    public void play(JDC jdc) {
        jdc.setStretchBltMode(stretchBltMode);
    }

}
