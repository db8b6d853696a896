/*
 * Empty class with no fields or methods; it holds no state and does nothing.
 */
package com.tf.cvcalc.ctrl.filter;

public class CVMsoDrawingGroup {
}
