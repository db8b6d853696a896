/*
 * Image-specific stream info, adding nothing to StreamInfo.
 */
package com.tf.show.image;

public class ImageStreamInfo extends StreamInfo {
    
}
