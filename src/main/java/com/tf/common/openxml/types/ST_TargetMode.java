/*
 * Lists the two relationship target modes; getDefault returns Internal.
 */
package com.tf.common.openxml.types;

/**
 * OOXML TargetMode type.
 * 
 */
public enum ST_TargetMode {

	Internal, External;

	public ST_TargetMode getDefault() {
		return Internal;
	}
}
