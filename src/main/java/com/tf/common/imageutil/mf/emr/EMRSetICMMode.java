package com.tf.common.imageutil.mf.emr;

/**
This record specifies whether an application can use Microsoft® Image Color Matching (ICM) functions
 *  when playing a metafile using the playback device context.
 */
public class EMRSetICMMode extends EMRSelectClipPath {
}
