/*
 * Reads one word of text alignment flags and passes it unchanged to JDC's setTextAlign on
 * playback. The word is not split into separate flags here.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.LittleEndianSerializable;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class SetTextAlign implements MetaFileRecord, LittleEndianSerializable {
    private int align;

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {
        align = stream.readWORD();
    }

    @Override
    public final void play(JDC jdc) {
        jdc.setTextAlign(align);
    }
}
