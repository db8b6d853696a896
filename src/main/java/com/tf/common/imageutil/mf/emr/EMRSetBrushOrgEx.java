package com.tf.common.imageutil.mf.emr;

/*
This record defines the brush origin that GDI assigns to the next brush an application selects. 
 */
public class EMRSetBrushOrgEx extends EMRSetViewportOrgEx {
}
