/*
 * Requires implementers to supply clone and a short cell-format index.
 */
package com.tf.cvcalc.base.util;

public interface ICcObj extends ICcConstants {
	Object clone();

	short getCellFormatIndex();
}
