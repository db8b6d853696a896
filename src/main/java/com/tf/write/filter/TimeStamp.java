/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.tf.write.filter;

public class TimeStamp {
}
