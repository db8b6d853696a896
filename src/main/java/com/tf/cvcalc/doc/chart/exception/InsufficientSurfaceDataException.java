package com.tf.cvcalc.doc.chart.exception;

/**
 * 
 * This exception will be thrown if there is some issues in preparing Surface/Contour values or no data is inputed for Surface/ Contour chart.
 */
public class InsufficientSurfaceDataException extends ChartException{
}
