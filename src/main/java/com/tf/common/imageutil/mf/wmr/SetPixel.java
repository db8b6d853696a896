/*
 * Reads a colour reference followed by y and x words. On playback it sets that single pixel
 * through JDC's setPixelV at point (x, y).
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class SetPixel implements MetaFileRecord {

    private MFColor color;
    private int x, y;

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {

        // In the record, the colour comes before the coordinates, and y comes before x.
        color = stream.readColorRef();
        y = stream.readWORD();
        x = stream.readWORD();
    }

    @Override
    public final void play(JDC jdc) {
        jdc.setPixelV(new MFPointF(x, y), color);
    }
}
