package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * EMR_CHORD: read as EMRArc (box, start and end points); only the drawing differs.
 */
public class EMRChord extends EMRArc {

	@Override
	public void play(JDC dc) {
		dc.chord(rclBox, ptlStart, ptlEnd);
	}
}
