/*
 * Reads one word holding the mapping mode and passes it to JDC's setMapMode on playback. toString
 * names the mode for debugging.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class SetMapMode implements MetaFileRecord {
    private int mapMode;

    @Override
    public final void load(LittleEndianInputStream stream) throws IOException {
        mapMode = stream.readWORD();
    }

    @Override
    public final void play(JDC jdc) {
        jdc.setMapMode(mapMode);
    }

    @Override
    public String toString() {
        String[] arr = { "MM_NOT_USED", "MM_TEXT", "MM_LOMETRIC", "MM_HIMETRIC", "MM_LOENGLISH", "MM_HIENGLISH", "MM_TWIPS", "MM_ISOTROPIC",
                "MM_ANISOTROPIC" };
        // The mode number is the array index, so only modes 0 to 8 print. Mode 8 gives
        // MM_ANISOTROPIC( 8 ), and any other value throws ArrayIndexOutOfBoundsException.
        return "[" + getClass().getName() + "]\t mapMode = " + arr[mapMode] + "( " + mapMode + " )";
    }
}
