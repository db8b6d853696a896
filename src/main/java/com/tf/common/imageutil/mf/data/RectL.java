/*
 * Declares an empty class with no fields or methods.
 */
package com.tf.common.imageutil.mf.data;

public class RectL {
}
