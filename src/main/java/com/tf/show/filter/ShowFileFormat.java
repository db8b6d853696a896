package com.tf.show.filter;

/**
 * The file formats of presentations: the binary format and the Open XML format.
 */
public enum ShowFileFormat {
	PPT,
	PPTX
}
