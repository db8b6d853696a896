/*
 * Declares an interface with no constants or methods, so implementing it adds nothing.
 */
package com.tf.cvcalc.ctrl.filter.chart;

public interface CHVHeaderConstants {
}
