/*
 * Declares an empty public class with no fields or methods.
 */
package com.tf.drawing;

public class SplitMenuColors {
}
