/*
 * Empty base class of CVFileReader and CVOleReader, with no fields or methods.
 */
package com.tf.cvcalc.ctrl.filter;

public class CVReader {
}
