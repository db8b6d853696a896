/*
 * Declares an empty interface; it has no methods or constants.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

public interface PartImporter {}
