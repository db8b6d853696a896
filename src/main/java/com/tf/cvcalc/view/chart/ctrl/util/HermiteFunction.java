/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tf.cvcalc.view.chart.ctrl.util;

class HermiteFunction {
}
