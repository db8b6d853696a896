/*
 * Declares an empty class with no fields or methods.
 */
package com.tf.cvcalc.doc.util;

public class BooleanSeriesCollector {
}
