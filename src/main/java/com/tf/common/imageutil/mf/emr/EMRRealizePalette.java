package com.tf.common.imageutil.mf.emr;

/**
This record maps palette entries from the current logical palette to the system palette.
 */
public class EMRRealizePalette extends EMRRecords {
}
