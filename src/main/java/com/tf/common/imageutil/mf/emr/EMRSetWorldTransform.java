package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.data.Xform;

/**
This record sets a two-dimensional linear transform between world space and page space for
 * the playback device context.
 */
public class EMRSetWorldTransform extends EMRRecords {
	/**
	 * Xform
	 */
	Xform xform;
}
