package com.tf.write.filter.rtf;

/**
 * Constants for RTF 
 */
public interface RtfConstants {

}
