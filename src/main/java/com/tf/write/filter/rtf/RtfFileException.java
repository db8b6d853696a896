/*
 * Checked exception for RTF read errors, such as unbalanced group ends.
 */
package com.tf.write.filter.rtf;

public class RtfFileException extends Exception {

	public RtfFileException() {
		super();
	}

}
