/*
 * Reads a bit-block-transfer record that may carry a bitmap. On playback it hands JDC the
 * destination and source coordinates, the size, the raster operation and the MetaBMP given to the
 * constructor.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.LittleEndianSerializable;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;

import java.io.IOException;

public final class DIBBitBlt implements MetaFileRecord, LittleEndianSerializable {

    /**
     * Shared with the caller. When the record carries bitmap data, load fills it from the same
     * stream.
     */
    private MetaBMP bmp;

    private int dwRop;
    private int xSrcOrg;
    private int ySrcOrg;
    private int width;
    private int height;
    private int xDestOrg;
    private int yDestOrg;

    private boolean ignoreFlag = false;

    public DIBBitBlt(MetaBMP abmp) {
        bmp = abmp;
    }

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {

        dwRop = stream.readInt();
        ySrcOrg = stream.readWORD();
        xSrcOrg = stream.readWORD();
        height = stream.readWORD();
        // A zero first height word marks the layout without a bitmap. Four more words follow, no
        // bitmap is loaded, and play draws nothing.
        if (height == 0) {
            height = stream.readWORD();
            width = stream.readWORD();
            yDestOrg = stream.readWORD();
            xDestOrg = stream.readWORD();
            ignoreFlag = true;
        } else {
            width = stream.readWORD();
            yDestOrg = stream.readWORD();
            xDestOrg = stream.readWORD();
            // The bitmap header and pixels follow the destination origin directly in the stream.
            bmp.load(stream);
        }
    }

    @Override
    public final void play(JDC jdc) {
        if (!ignoreFlag) {
            jdc.DIBbitBlt(xDestOrg, yDestOrg, width, height, xSrcOrg, ySrcOrg, bmp, dwRop);
        }
    }
}
