/*
 * Stands as a record type whose load and play both throw InternalError at once, so reaching either
 * stops processing instead of reading or drawing anything.
 */
package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.LittleEndianSerializable;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

public final class EMRExtTextOut implements MetaFileRecord, LittleEndianSerializable {

    public final void load(LittleEndianInputStream in) throws IOException {    	
    	throw new InternalError("Badly shrinked");
    	
    }

    public final void play(JDC dc) {
    	throw new InternalError("Badly shrinked");
    }

    
}
