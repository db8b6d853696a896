/*
 * Reads one word of extra character spacing and passes it unchanged to JDC's setTextCharacterExtra
 * on playback. No range check happens here.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public class SetTextCharacterExtra implements MetaFileRecord {
    private int extra;

    @Override
    public void load(LittleEndianInputStream stream) throws IOException {
        extra = stream.readWORD();
    }

    @Override
    public void play(JDC jdc) {
        jdc.setTextCharacterExtra(extra);
    }

}
