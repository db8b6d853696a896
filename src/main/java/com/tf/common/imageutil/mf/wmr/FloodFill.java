/*
 * Fulfils the metafile record contract, but both load and play throw InternalError. This record
 * reads no bytes and draws nothing; a caller that reaches it gets an error.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public class FloodFill implements MetaFileRecord {

    @Override
    public void load(LittleEndianInputStream stream) throws IOException {
        throw new InternalError("Badly shrinked");

    }

    @Override
    public void play(JDC jdc) {
        throw new InternalError("Badly shrinked");
    }

}
