/*
 * Declares no members. It serves only as a common type that image formats such as TFPictureBoard
 * implement.
 */
package com.tf.common.imageutil;

public interface IImageFormat {
}
