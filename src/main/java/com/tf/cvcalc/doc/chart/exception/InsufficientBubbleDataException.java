package com.tf.cvcalc.doc.chart.exception;

/**
 * 
 * This exception will be thrown if there is some issues in preparing Bubble values or no data is inputed for Bubble chart.
 */

public class InsufficientBubbleDataException extends ChartException{
}
