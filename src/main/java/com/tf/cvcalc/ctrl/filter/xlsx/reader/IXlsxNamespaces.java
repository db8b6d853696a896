/*
 * Declares an empty interface with no constants or methods.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

public interface IXlsxNamespaces {}
