/*
 * Supplies the metafile used when decoding fails, which is null.
 */
package com.tf.common.imageutil.reader;

import com.tf.common.imageutil.mf.MetaFile;

public class TFImageUtil {

    public static MetaFile getUnknownVectorImg() {
        return null;
    }
}
