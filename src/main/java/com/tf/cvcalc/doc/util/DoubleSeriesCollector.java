/*
 * Declares a class with no fields or methods, so its instances hold no state.
 */
package com.tf.cvcalc.doc.util;

public class DoubleSeriesCollector {}
