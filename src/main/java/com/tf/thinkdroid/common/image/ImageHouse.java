/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.tf.thinkdroid.common.image;

public class ImageHouse {

}
