package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * EMR_ARCTO: read as EMRArc (box, start and end points); only the drawing differs.
 */
public class EMRArcTo extends EMRArc {

	@Override
	public void play(JDC dc) {
		dc.arcTo(rclBox, ptlStart, ptlEnd);
	}
}
