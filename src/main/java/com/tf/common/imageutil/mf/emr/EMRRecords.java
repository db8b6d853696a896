/*
 * Base record that reads only its 32-bit size into nSize and draws nothing. Subclasses call load
 * here first, then bound their own reads using nSize.
 */
package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public class EMRRecords implements MetaFileRecord {
    int nSize;

    public int getSize() { return nSize;}

    public void load(LittleEndianInputStream in) throws IOException {
        nSize = in.readDWORD();
    }
    
    /** Records that change nothing on playback keep this. */
    public void play(JDC dc) {
    }

   
}
