package com.tf.common.imageutil.mf.emr;

/**
 * Record types of the enhanced metafile.
 */
public interface EMRTypesConstants {

	int EMR_HEADER = 0x01;
	int EMR_EOF = 0x0E;
}
