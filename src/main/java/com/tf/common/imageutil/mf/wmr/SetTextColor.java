/*
 * Reads a 32-bit colour with readInt and passes it unchanged to JDC's setTextColor on playback. No
 * masking or conversion to a colour object happens here.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.LittleEndianSerializable;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class SetTextColor implements MetaFileRecord, LittleEndianSerializable {
    private int color;

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {
        color = stream.readInt();
    }

    @Override
    public final void play(JDC jdc) {
        jdc.setTextColor(color);
    }
}
