/*
 * Declares an empty public class with no fields or methods.
 */
package com.tf.thinkdroid.common.oem;

public class LGEDrmManager {
}
