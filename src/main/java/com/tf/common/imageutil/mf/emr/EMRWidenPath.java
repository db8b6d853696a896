package com.tf.common.imageutil.mf.emr;

/**
This record redefines the current path as the area that would be painted if the path were stroked using the pen currently selected into the playback device context.
 */
public class EMRWidenPath extends EMRRecords {    
}
