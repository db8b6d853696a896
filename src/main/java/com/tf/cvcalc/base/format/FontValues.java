/*
 * Declares a marker interface with no members.
 */
package com.tf.cvcalc.base.format;

public interface FontValues
{

} // FontValues
