package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.gdi.JDC;

/**
This record specifies the foreground mix mode that the playback device context uses.
 */
public class EMRSetROP2 extends EMRSelectClipPath {
	/**
     * @Override
     */
    public void play(JDC dc) {
	    // iMode comes from EMRSelectClipPath; only the play call differs here.
	    dc.setROP2(iMode);
    }
}
