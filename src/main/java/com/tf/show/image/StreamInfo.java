/*
 * Empty base type for stream information, extended by ImageStreamInfo.
 */
package com.tf.show.image;

public class StreamInfo {
}
