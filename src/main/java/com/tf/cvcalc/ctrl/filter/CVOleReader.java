/*
 * Empty subclass of CVReader that adds no fields or methods of its own.
 */
package com.tf.cvcalc.ctrl.filter;

public class CVOleReader extends CVReader {
}
