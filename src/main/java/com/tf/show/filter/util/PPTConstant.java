package com.tf.show.filter.util;

/**
 * The marker of the classes that work with the binary presentation format. The record type
 * numbers they use are written out where they are used.
 */
public interface PPTConstant {
}
