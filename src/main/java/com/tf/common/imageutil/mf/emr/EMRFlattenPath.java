package com.tf.common.imageutil.mf.emr;

/**
This record converts the path bracket currently defined in the playback device context
 * into a series of straight-line segments.
 */
public class EMRFlattenPath extends EMRRecords {
}
