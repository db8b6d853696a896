package com.tf.common.imageutil.mf.emr;

/**
 * This record closes any open path bracket in the playback device context.
 */
public class EMRAbortPath extends EMRRecords {   
}
