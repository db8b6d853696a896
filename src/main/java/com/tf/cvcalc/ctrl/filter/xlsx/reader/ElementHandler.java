/*
 * Element handler interface with no methods, implemented by ElementAdapter.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

public interface ElementHandler {}
