/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.tf.thinkdroid.show.text;

public class Config {
}
