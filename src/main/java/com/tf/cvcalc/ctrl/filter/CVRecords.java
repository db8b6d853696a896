/*
 * Empty marker interface; it declares no members.
 */
package com.tf.cvcalc.ctrl.filter;

public interface CVRecords {
}
