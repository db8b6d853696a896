package com.tf.common.imageutil.mf.emr;

/**
This record intersects the current clipping region with the current metaregion and saves
 * the combined region as the current metaregion.
 */
public class EMRSetMetaRgn extends EMRRecords {
}
