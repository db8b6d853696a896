package com.tf.write.filter.rtf;

/**
 * Constants for control words in RTF 
 */

public interface RtfControlWordConstants {
	
}
