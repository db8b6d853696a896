package com.tf.cvcalc.doc.chart.exception;

/**
 *
 * This exception will be thrown for general chart errors.
 */
public class ChartException extends Exception {
}
