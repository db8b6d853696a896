package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.gdi.JDC;

/**
This record specifies a pie-slice-shaped outline, drawn by using the current pen, and filled by using the current brush.
 */
public class EMRPie extends EMRArc {
	/**
	 * @Override
	 */
	public void play(JDC dc) {
		// Reuses the box and endpoints read by EMRArc.load; only the drawing call differs.
		dc.pie(rclBox,  ptlStart, ptlEnd);
	}
}
