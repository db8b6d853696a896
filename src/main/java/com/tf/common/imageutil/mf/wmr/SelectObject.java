/*
 * Reads one word as an object handle and, on playback, passes it unchanged to JDC's selectObject.
 * toString shows the handle for debugging.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class SelectObject implements MetaFileRecord {
    private int handle;

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {
        handle = stream.readWORD();
    }

    @Override
    public final void play(JDC jdc) {
        jdc.selectObject(handle);
    }

    @Override
    public String toString() {
        return "[SelectObject] handle = " + handle;
    }
}
